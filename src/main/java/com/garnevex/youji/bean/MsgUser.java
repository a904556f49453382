/*
 * Holds one user's profile fields exactly as received, every one of them a String. Numeric-looking
 * values such as score, travel_fund, coordinates and area ids must be parsed by callers before any
 * arithmetic.
 */
package com.garnevex.youji.bean;

public class MsgUser {


    public String id;
    public String name;
    public String gender;
    public String type;
    public String logo;
    public String login;
    public String wechat_id;
    public String nick;
    public String telphone;
    public String email;
    public String identity;
    public String level;
    public String remark;
    public String description;
    public String longitude;
    public String latitude;
    public String score;
    public String travel_fund;
    public String profession_id;
    public String hobby;
    public String country_id;
    public String province_id;
    public String city_id;
    public String area_id;

}
