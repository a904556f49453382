/*
 * Assigns each custom XML attribute name its integer resource identifier, type 0x01 under the app
 * package 0x7F, with entries from 0 to 75. Fields are declared by name while the ids follow
 * another order, so a field's position says nothing about its value.
 */
package com.garnevex.youji;

/**
 * Every field is a compile-time constant, so Java copies its value into each class that reads it;
 * such a class keeps the old value until it is compiled again.
 */
public final class R$attr {
    /**
     * border_color is 0x7F01000B and border_width, declared after it, is 0x7F01000A: entry 11
     * comes before entry 10 in source order.
     */
    public static final int border_color = 2130771979;
    public static final int border_width = 2130771978;
    /**
     * bottom (entry 7) and right (entry 6) reuse names that platform attributes also have; the
     * package byte 0x7F keeps these ids apart from the platform ones, whose package byte is 0x01.
     */
    public static final int bottom = 2130771975;
    /**
     * centered has the lowest id, 2130771968 = 0x7F010000; every other id is this base plus its
     * entry, as with fillColor, 2130771987 = base + 19.
     */
    public static final int centered = 2130771968;
    public static final int chv_x = 2130771972;
    public static final int chv_y = 2130771973;
    public static final int ci_animator = 2130771983;
    public static final int ci_animator_reverse = 2130771984;
    public static final int ci_drawable = 2130771985;
    public static final int ci_drawable_unselected = 2130771986;
    public static final int ci_height = 2130771981;
    public static final int ci_margin = 2130771982;
    public static final int ci_width = 2130771980;
    public static final int clipPadding = 2130772024;
    public static final int color_chv = 2130771977;
    public static final int cpi_radius = 2130771989;
    public static final int dhiv_hratio = 2130771992;
    public static final int expanded_etv = 2130771993;
    public static final int fadeDelay = 2130772036;
    public static final int fadeLength = 2130772037;
    public static final int fades = 2130772035;
    public static final int fillColor = 2130771987;
    public static final int footerColor = 2130772025;
    public static final int footerIndicatorHeight = 2130772028;
    public static final int footerIndicatorStyle = 2130772027;
    public static final int footerIndicatorUnderlinePadding = 2130772029;
    public static final int footerLineHeight = 2130772026;
    public static final int footerPadding = 2130772030;
    public static final int gapWidth = 2130771996;
    public static final int linePosition = 2130772031;
    public static final int lineWidth = 2130771995;
    public static final int max = 2130772021;
    public static final int minLines = 2130771994;
    public static final int pageColor = 2130771988;
    /**
     * The ptr ids fill entries 29 to 47 but not by name: ptrAdapterViewBackground, first
     * alphabetically, is entry 45, while ptrRefreshableViewBackground is entry 29.
     */
    public static final int ptrAdapterViewBackground = 2130772013;
    public static final int ptrAnimationStyle = 2130772009;
    public static final int ptrDrawable = 2130772003;
    public static final int ptrDrawableBottom = 2130772015;
    public static final int ptrDrawableEnd = 2130772005;
    public static final int ptrDrawableStart = 2130772004;
    public static final int ptrDrawableTop = 2130772014;
    public static final int ptrHeaderBackground = 2130771998;
    public static final int ptrHeaderSubTextColor = 2130772000;
    public static final int ptrHeaderTextAppearance = 2130772007;
    public static final int ptrHeaderTextColor = 2130771999;
    public static final int ptrListViewExtrasEnabled = 2130772011;
    public static final int ptrMode = 2130772001;
    public static final int ptrOverScroll = 2130772006;
    public static final int ptrRefreshableViewBackground = 2130771997;
    public static final int ptrRotateDrawableWhilePulling = 2130772012;
    public static final int ptrScrollingWhileRefreshingEnabled = 2130772010;
    public static final int ptrShowIndicator = 2130772002;
    public static final int ptrSubHeaderTextAppearance = 2130772008;
    public static final int radio_chv = 2130771976;
    public static final int right = 2130771974;
    public static final int roundColor = 2130772016;
    public static final int roundProgressColor = 2130772017;
    public static final int roundWidth = 2130772018;
    public static final int selectedBold = 2130772032;
    public static final int selectedColor = 2130771969;
    public static final int snap = 2130771990;
    public static final int strokeColor = 2130771991;
    public static final int strokeWidth = 2130771970;
    /**
     * style (entry 55), max (53), textColor (51) and textSize (52) also repeat platform attribute
     * names and are likewise distinct from the platform ids.
     */
    public static final int style = 2130772023;
    public static final int textColor = 2130772019;
    public static final int textIsDisplayable = 2130772022;
    public static final int textSize = 2130772020;
    public static final int titlePadding = 2130772033;
    public static final int topPadding = 2130772034;
    public static final int unselectedColor = 2130771971;
    public static final int vpiCirclePageIndicatorStyle = 2130772038;
    public static final int vpiIconPageIndicatorStyle = 2130772039;
    public static final int vpiLinePageIndicatorStyle = 2130772040;
    /**
     * vpiTabPageIndicatorStyle is entry 74 (0x7F01004A) yet is declared after
     * vpiTitlePageIndicatorStyle, entry 73; the last entry, 75, belongs to
     * vpiUnderlinePageIndicatorStyle.
     */
    public static final int vpiTabPageIndicatorStyle = 2130772042;
    public static final int vpiTitlePageIndicatorStyle = 2130772041;
    public static final int vpiUnderlinePageIndicatorStyle = 2130772043;
}
