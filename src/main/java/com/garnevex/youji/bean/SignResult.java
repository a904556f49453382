/*
 * Holds sign-in state, all as strings. Every field except today and dates starts as an empty
 * string. Reading one of them before assignment gives "", while today and dates give null.
 */
package com.garnevex.youji.bean;

import java.util.List;

public class SignResult {
    //开启标志
    public String open_flag = "";
    //兑现标志
    public String exchange_flag = "";
    //已签到数量
    public String already_sign_count = "";
    //完成连续签到次数还需要签到数量
    public String remain_sign_count = "";
    //帐户可钱
    public String money = "";
    //目标金额
    public String target_money = "";
    //今天的日期
    public String today;
    //连续签到标志
    public String continue_flag = "";
    //兑现签到数量
    public String exchange_sign_count = "";

    public List<String> dates;
}
