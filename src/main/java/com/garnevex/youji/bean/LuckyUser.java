/*
 * Holds one user's id, name, logo, and a count kept as a string.
 */
package com.garnevex.youji.bean;

public class LuckyUser {


    public String id;
    public String name;
    public String logo;
    //抽奖次数
    public String draw_count;
}
