/*
 * Holds a record's ids, wechat_id, times, money and status, all as strings.
 */
package com.garnevex.youji.bean;

import java.io.Serializable;

public class Tixian implements Serializable {

    public String id, user_id, wechat_id, ctime,format_ctime,money,status;
}
