/*
 * Holds one listing as public fields with bean-style getters and setters, and
 * Article.getArtFromAct reads its id, title, face, detail URL, comment type, type, show_footer and
 * description. Fields marked @Expose are the ones a Gson instance set to require that annotation
 * will read and write. Such an instance skips the unmarked fields, which then keep their defaults.
 * Being Serializable, it can go through Java object serialization along with its ActType list.
 */
package com.garnevex.youji.bean;

import com.google.gson.annotations.Expose;
import com.garnevex.common.local.bean.User;

import java.io.Serializable;
import java.util.ArrayList;

public class Act implements Serializable {
    @Expose
    public int type;
    @Expose
    public String face, face_md, detail_url, title, name, price, show_time, show_tip;
    @Expose
    public int id, confirm_user_count;
    @Expose
    public int show_footer;
    @Expose
    public String comment_type;

    /**
     * Starts as an empty string rather than null, so callers can read it before anything assigns
     * it.
     */
    @Expose
    public String mAimId = "";

    public double mPreferentialPrice;

    @Expose
    public int preferential = 0;

    @Expose
    public int has_bonus = 0;

    //优惠码
    @Expose
    public String mPromoCode = "";

    //文章描述
    @Expose
    public String description = "";

    @Expose
    public String origi_site = "";

    public String status;

    public String club_name;

    public String user_count = "";

    public String club_log = "";

    public ArrayList<ActType> types;

    public User user;

    public String feature;

    public String period_id = "";

    public String start_place_name = "";

    public String template_travel_id = "";

    public String template_period_id = "";

    public String lead_phone = "";

    public double adult_price;

    public long begin_time;


    @Expose
    public String tag_logo = "";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the raw field with no conversion, so a null stays null. Article.getArtFromAct passes
     * this value as the article URL.
     */
    public String getDetail_url() {
        return detail_url;
    }

    public int getShow_footer() {
        return show_footer;
    }

    public void setShow_footer(int show_footer) {
        this.show_footer = show_footer;
    }

    public void setDetail_url(String detail_url) {
        this.detail_url = detail_url;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }


    public void setFace(String face) {
        this.face = face;
    }

    public void setShow_time(String showTime) {
        this.show_time = showTime;
    }

    public void setShow_tip(String showTip) {
        this.show_tip = showTip;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFace() {
        return face;
    }

    public String getShow_time() {
        return show_time;
    }

    public String getComment_type() {
        return comment_type;
    }

    public void setComment_type(String comment_type) {
        this.comment_type = comment_type;
    }

    public String getShow_tip() {
        return show_tip;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

}
