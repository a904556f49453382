/*
 * Carries a single integer count of messages from a check.
 */
package com.garnevex.youji.bean;

public class CheckNewMsgData {

    public int message_count;

}
