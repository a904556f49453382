/*
 * Holds one order: goods details, prices kept as strings, adult and child counts, contact, refund
 * fields, status and the offered payment methods.
 */
package com.garnevex.youji.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class Order implements Serializable {
    public String id;
    public String code;
    public String goods_face;
    public String goods_title;
    public String show_ctime;
    public String show_status;
    public String show_status_color;
    /**
     * Starts as an empty string so it can be shown before assignment without a null check.
     */
    public String goods_unit="";
    public Contact contact;
    public int child_count;
    public int count;
    public double travel_fund_used;
    public String goods_price;
    public String price;
    /**
     * Starts at 1 and keeps that value until something assigns another type.
     */
    public int pay_type=1; // 支付方式
    public String refund_rule;
    public int refund;
    public String refund_time;
    public String googs_time, unit_tip, googs_show_time, goods_description;
    public int status;
    public String ctime;
    public String confirm_user_count;
    public String goods_url;

    public ArrayList<PayType> pay_methods;

    public String mFrom;

    /**
     * Holds one payment option as a display name and int type. It is an inner, non-static class,
     * so each instance keeps a reference to an enclosing Order.
     */
    public class PayType implements Serializable{
        public String name;
        public int type;
    }
}
