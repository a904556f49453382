/*
 * Holds a user's profile fields as strings, including password and coordinates, plus wealth as the
 * only double.
 */
package com.garnevex.youji.bean;

public class UserDetail {

    public String id, name, gender, type, logo, wechat_id,password, nick, login,
            telphone, email, identity, level, remark, description,
            score, travel_fund, profession_id, hobby,
            country_id, province_id, city_id, area_id,longitude, latitude;

    public double wealth;

}
