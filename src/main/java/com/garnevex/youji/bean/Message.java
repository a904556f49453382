/*
 * Holds one message: id, receiver and sender ids, formatted time and content.
 */
package com.garnevex.youji.bean;

public class Message {

    public String id, recv_uid, send_uid, format_ctime,content;
}
