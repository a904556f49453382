/*
 * Holds a user's profile fields, all as strings, plus a message_count string and one nested
 * Message.
 */
package com.garnevex.youji.bean;

public class MsgItem {

    public String id, name, gender, type, logo, wechat_id, login,
            nick, telphone, email, identity, level, remark, description, longitude, latitude,
            score, travel_fund, profession_id, hobby,
            message_count, country_id, province_id, city_id, area_id;
    public Message message;

}
