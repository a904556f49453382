/*
 * Holds content text, long start and end times, and two integer counters.
 */
package com.garnevex.youji.bean;

public class ChoujinagRule {
    public String content;
    public long start_time;
    public long end_time;
    public int lucky_draw_times;
    public int surplus_lucky_draw_times;
}
