/*
 * Holds one comment-list response: the comments, a count, and an error code and message.
 */
package com.garnevex.youji;

import com.garnevex.youji.bean.Comment;

import java.util.ArrayList;

public class CommentActivity$CommentJson {
	public ArrayList<Comment> data;
	public int count;
	public int error_code;
	public String error_msg;
}
