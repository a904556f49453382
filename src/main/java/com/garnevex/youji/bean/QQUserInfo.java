/*
 * Holds a user profile response: an int ret code, message, nickname, gender, several avatar URLs
 * and two more status strings.
 */
package com.garnevex.youji.bean;

public class QQUserInfo {


    public String msg;
    public String gender;
    public String figureurl;
    public String is_yellow_year_vip;
    public String yellow_vip_level;
    public String figureurl_1;
    public String figureurl_2;
    public String figureurl_qq_1;
    public String figureurl_qq_2;
    public String nickname;
    public int ret;

}
