/*
 * Maps each animation name to the integer resource identifier that Android resource lookups
 * expect, so code names an animation by constant rather than by raw number.
 */
package com.garnevex.youji;

public final class R$anim {
    /**
     * Each id packs the app package byte 0x7F, the type byte 0x04 and an entry index: 2130968576
     * is 0x7F040000, entry 0, and stand_list is 2130968592, 0x7F040010, entry 16.
     */
    public static final int alpha_in = 2130968576;
    public static final int alpha_out = 2130968577;
    public static final int base_stay_orig = 2130968578;
    public static final int discerning_list = 2130968579;
    public static final int discerning_start_list = 2130968580;
    public static final int down_up_in = 2130968581;
    public static final int down_up_out = 2130968582;
    public static final int fade_in = 2130968583;
    public static final int fade_out = 2130968584;
    public static final int rotate_down = 2130968585;
    public static final int rotate_downloading = 2130968586;
    public static final int rotate_up = 2130968587;
    public static final int slide_in_from_bottom = 2130968588;
    public static final int slide_in_from_top = 2130968589;
    public static final int slide_out_to_bottom = 2130968590;
    public static final int slide_out_to_top = 2130968591;
    public static final int stand_list = 2130968592;
}
