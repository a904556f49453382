/*
 * Holds one message's fields together with a nested MsgUser profile.
 */
package com.garnevex.youji.bean;

public class MsgDetailItem {

    public String id;
    public String recv_uid;
    public String send_uid;
    public String content;
    public String format_ctime;

    public MsgUser user;

}
