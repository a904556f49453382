/*
 * Holds a user profile response: an error code and message, openid and unionid, nickname, int sex,
 * province, city, country, an avatar URL and a privilege list.
 */
package com.garnevex.youji.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class WeixinUserInfo implements Serializable {

    public int errcode;
    public String errmsg;
    public String openid;


    public String unionid;

    public String nickname;

    public int sex;
    public String province;
    public String city;
    public String country;
    public String headimgurl;
    public ArrayList<String> privilege;

}
