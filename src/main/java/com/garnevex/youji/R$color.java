/*
 * Maps color names to integer resource identifiers of type 0x0C; a resource lookup with an id
 * yields the color itself, which this class does not hold. Passing an id where an ARGB color is
 * expected would use the id's own bits as the color: black here is 2131492868, 0x7F0C0004, not an
 * opaque black.
 */
package com.garnevex.youji;

/**
 * The constants only work while they match the resource table packaged with the app; an id with no
 * matching entry makes a Resources lookup throw Resources.NotFoundException, and a shifted one
 * resolves to a different resource.
 */
public final class R$color {
    /**
     * background_color is entry 0, 0x7F0C0000, and each declaration through yellow adds exactly
     * one, so a field's entry equals its offset in this run: theme_color is 2131492940 -
     * 2131492864 = 76, 0x4C.
     */
    public static final int background_color = 2131492864;
    public static final int background_color_detail = 2131492865;
    public static final int background_color_detail_popu = 2131492866;
    public static final int bg_new = 2131492867;
    public static final int black = 2131492868;
    public static final int black999 = 2131492869;
    public static final int black_60 = 2131492870;
    public static final int black_70 = 2131492871;
    public static final int black_overlay = 2131492872;
    public static final int blue = 2131492873;
    public static final int circle_color = 2131492874;
    public static final int collect_text_selected_color = 2131492875;
    public static final int commit_text_hight_color = 2131492876;
    public static final int commit_text_low_color = 2131492877;
    public static final int commit_text_title_low_color = 2131492878;
    public static final int contributed = 2131492879;
    /**
     * The nine default indicator colors hold entries 16 through 24 and keep the same one-per-line
     * step as their neighbors.
     */
    public static final int default_circle_indicator_fill_color = 2131492880;
    public static final int default_circle_indicator_page_color = 2131492881;
    public static final int default_circle_indicator_stroke_color = 2131492882;
    public static final int default_line_indicator_selected_color = 2131492883;
    public static final int default_line_indicator_unselected_color = 2131492884;
    public static final int default_title_indicator_footer_color = 2131492885;
    public static final int default_title_indicator_selected_color = 2131492886;
    public static final int default_title_indicator_text_color = 2131492887;
    public static final int default_underline_indicator_selected_color = 2131492888;
    public static final int detail_des_color = 2131492889;
    public static final int detail_des_color2 = 2131492890;
    public static final int detail_more_color = 2131492891;
    public static final int detail_more_color2 = 2131492892;
    public static final int detail_name_color = 2131492893;
    public static final int detail_name_color2 = 2131492894;
    public static final int detail_title_color = 2131492895;
    public static final int detail_title_color2 = 2131492896;
    public static final int divider = 2131492897;
    public static final int divider_common = 2131492898;
    public static final int edit_normal_line_bg = 2131492899;
    public static final int edit_select_line_bg = 2131492900;
    public static final int fenleibar_text_normal = 2131492901;
    public static final int footbar_normal_bg_color = 2131492902;
    public static final int footbar_select_bg_color = 2131492903;
    public static final int gray = 2131492904;
    public static final int gray93 = 2131492905;
    public static final int gray_4a = 2131492906;
    public static final int gray_text = 2131492907;
    public static final int guide_bg = 2131492908;
    public static final int half_black = 2131492909;
    public static final int home_text_selected_color = 2131492910;
    public static final int left_menu_background_color = 2131492911;
    public static final int left_menu_bg_color = 2131492912;
    public static final int left_menu_text_color_normal = 2131492913;
    public static final int left_menu_text_color_selected = 2131492914;
    public static final int left_text_login_color = 2131492915;
    public static final int left_text_normal_color = 2131492916;
    public static final int light = 2131492917;
    public static final int line = 2131492918;
    public static final int line_color = 2131492919;
    public static final int line_detail = 2131492920;
    public static final int main_home_app_text_color = 2131492921;
    public static final int main_home_bg = 2131492922;
    public static final int navpage = 2131492923;
    public static final int normal_color = 2131492924;
    public static final int offline_text_selected_color = 2131492925;
    public static final int order_divider_color = 2131492926;
    public static final int order_item_bg = 2131492927;
    public static final int order_other = 2131492928;
    public static final int order_payed = 2131492929;
    public static final int order_text_color = 2131492930;
    public static final int pink = 2131492931;
    public static final int red = 2131492932;
    public static final int result_points = 2131492933;
    public static final int scrollbar_thumb_vertical_color = 2131492934;
    public static final int set_text_selected_color = 2131492935;
    public static final int share_text_selected_color = 2131492936;
    public static final int text_hint_color = 2131492937;
    public static final int text_hint_regist_color = 2131492938;
    public static final int textcolor_action_tab = 2131492939;
    public static final int theme_color = 2131492940;
    public static final int title_bar_bg = 2131492941;
    public static final int title_bar_text_color = 2131492942;
    public static final int title_bar_text_color_select = 2131492943;
    public static final int title_color = 2131492944;
    public static final int title_divider = 2131492945;
    public static final int title_nomal = 2131492946;
    public static final int title_select = 2131492947;
    public static final int top_bar_color = 2131492948;
    public static final int topbar_bg_bmp_browse = 2131492949;
    /**
     * transparent is entry 86, 0x7F0C0056; as with every id here, the color it names must be
     * resolved before drawing, since the int itself is not a zero-alpha value.
     */
    public static final int transparent = 2131492950;
    public static final int underline_bg_color = 2131492951;
    public static final int underline_user_menu_color = 2131492952;
    public static final int viewfinder_cornercolor = 2131492953;
    public static final int viewfinder_mask = 2131492954;
    /**
     * The eight vpi__ colors hold entries 91 to 98, 0x7F0C005B to 0x7F0C0062.
     */
    public static final int vpi__background_holo_dark = 2131492955;
    public static final int vpi__background_holo_light = 2131492956;
    public static final int vpi__bright_foreground_disabled_holo_dark = 2131492957;
    public static final int vpi__bright_foreground_disabled_holo_light = 2131492958;
    public static final int vpi__bright_foreground_holo_dark = 2131492959;
    public static final int vpi__bright_foreground_holo_light = 2131492960;
    public static final int vpi__bright_foreground_inverse_holo_dark = 2131492961;
    public static final int vpi__bright_foreground_inverse_holo_light = 2131492962;
    /**
     * white is entry 99 (0x7F0C0063) and yellow, the last name in alphabetical order, is entry 100
     * (0x7F0C0064).
     */
    public static final int white = 2131492963;
    public static final int yellow = 2131492964;
    /**
     * comment_send_btn_textcolor sorts before many names above yet comes after yellow with entry
     * 101, 0x7F0C0065; the three ids from here on, 101 to 103, continue the numbering instead of
     * slotting into the alphabetical run.
     */
    public static final int comment_send_btn_textcolor = 2131492965;
    public static final int commit_textcolor = 2131492966;
    /**
     * gowith_at_textcolor holds the highest id in the class, 2131492967, which is the base
     * 2131492864 plus 103, 0x7F0C0067.
     */
    public static final int gowith_at_textcolor = 2131492967;
}
