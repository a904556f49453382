/*
 * Holds one comment, its author, and a parent comment's id and author.
 */
package com.garnevex.youji.bean;

import com.garnevex.common.local.bean.User;

public class Comment {
    public String content, id, user_id,puser_id,pid;
    public String format_ctime;
    public User user,puser;

    public Comment() {

    }

    /**
     * Sets only id, user_id, content and pid; user, puser, puser_id and format_ctime stay null.
     */
    public Comment(String comment_id, String comment_userId, String comment_content, String pid) {
        this.id = comment_id;
        this.user_id = comment_userId;
        this.content = comment_content;
        this.pid = pid;
    }
}
