/*
 * Holds the detail fields of one listing: times, counts and places as display strings, and prices
 * and fund amounts as doubles. Unlike Act, preferential here is a double that starts at 0.0.
 */
package com.garnevex.youji.bean;

public class ActDetail {
    public String id;
    public String title;
    public int has_bonus=0;
    public double preferential=0.0;
    public String start_time;
    public String time;
    public String tip;
    public String face;
    public String recommend;
    public String show_gather_time;
    public String show_return_time;
    public String show_start_time;
    public String gather_time;
    public String return_time;
    public double user_travel_fund;
    public double travel_fund;
    public String level, already_user_count, confirm_user_count, start_place, gather_address, destination, spots, trip, cost, user_count;
    public double price, single_room_difference, child_price;

}
