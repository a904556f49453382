/*
 * Maps dimension names to integer resource identifiers of type 0x08; the size itself comes from a
 * resource lookup with the id, and this class holds only the ids. Declarations are alphabetical,
 * but the ids form five alphabetical runs of their own, so a field's value cannot be inferred from
 * its position.
 */
package com.garnevex.youji;

/**
 * Values are ids, not sizes: title_bar_height is 2131230749, and using that int as a pixel count
 * would size a view by the id rather than by the dimension it names.
 */
public final class R$dimen {
    /**
     * Subtracting the base 2131230720 (0x7F080000) gives the entry: act_item_img_height is
     * 2131230727 - 2131230720 = 7, while activity_horizontal_margin just below is entry 6, a run
     * of one between the runs 0 to 5 and 7 to 32.
     */
    public static final int act_item_img_height = 2131230727;
    public static final int activity_horizontal_margin = 2131230726;
    /**
     * activity_vertical_margin, entry 33 (0x21), opens the run 33 to 76, which proceeds by name
     * through album_line_width and the camera ids down to scanning_status_view_text_total_size.
     */
    public static final int activity_vertical_margin = 2131230753;
    /**
     * album_item_height is entry 0; its run 0 to 5 continues with canlender_day_height,
     * canlender_width and the three home ids, ending at home_head_item_height.
     */
    public static final int album_item_height = 2131230720;
    public static final int album_line_width = 2131230754;
    /**
     * article_res_left, entry 77 (0x4D), opens the last run, 77 to 110, which goes by name down to
     * updatebar_height.
     */
    public static final int article_res_left = 2131230797;
    public static final int article_res_space = 2131230798;
    public static final int camera_right_margin_right = 2131230755;
    public static final int camera_roate_num_text_size = 2131230756;
    public static final int camera_time_tv_height = 2131230757;
    public static final int camera_time_tv_margin_bottom = 2131230758;
    public static final int camera_time_tv_width = 2131230759;
    public static final int canlender_day_height = 2131230721;
    public static final int canlender_width = 2131230722;
    public static final int channel_titlebarheight = 2131230760;
    /**
     * clack_margin_bottom is entry 8 in the run 7 to 32, which reaches title_bar_textsize at entry
     * 32, 0x7F080020.
     */
    public static final int clack_margin_bottom = 2131230728;
    public static final int clack_margin_left = 2131230729;
    public static final int clack_margin_right = 2131230730;
    public static final int click_height = 2131230731;
    public static final int click_layout_width = 2131230732;
    public static final int click_width = 2131230733;
    public static final int clock_height = 2131230761;
    public static final int clock_width = 2131230762;
    public static final int clock_width_normal = 2131230763;
    /**
     * The default indicator dimensions occupy entries 79 through 91, 0x7F08004F to 0x7F08005B, in
     * name order.
     */
    public static final int default_circle_indicator_radius = 2131230799;
    public static final int default_circle_indicator_stroke_width = 2131230800;
    public static final int default_line_indicator_gap_width = 2131230801;
    public static final int default_line_indicator_line_width = 2131230802;
    public static final int default_line_indicator_stroke_width = 2131230803;
    public static final int default_title_indicator_clip_padding = 2131230804;
    public static final int default_title_indicator_footer_indicator_height = 2131230805;
    public static final int default_title_indicator_footer_indicator_underline_padding = 2131230806;
    public static final int default_title_indicator_footer_line_height = 2131230807;
    public static final int default_title_indicator_footer_padding = 2131230808;
    public static final int default_title_indicator_text_size = 2131230809;
    public static final int default_title_indicator_title_padding = 2131230810;
    public static final int default_title_indicator_top_padding = 2131230811;
    public static final int discern_right_bottom_img_margin_left = 2131230764;
    public static final int discern_right_middle_img_margin_left = 2131230765;
    public static final int discern_right_top_img_margin_left = 2131230766;
    public static final int edit_album_header_height = 2131230812;
    public static final int edit_album_padding = 2131230813;
    public static final int edit_face_img_height = 2131230814;
    public static final int face_date_margin_top = 2131230734;
    public static final int face_date_text_size = 2131230735;
    public static final int face_line_margin_bottom = 2131230736;
    public static final int face_line_view_margin_bottom = 2131230737;
    public static final int face_name_margin_bottom = 2131230738;
    public static final int face_name_margin_left = 2131230739;
    public static final int face_name_margin_top = 2131230767;
    public static final int face_name_text_size = 2131230740;
    public static final int face_play_btn_height = 2131230768;
    public static final int face_play_btn_width = 2131230769;
    public static final int goods_item_left_margin = 2131230770;
    public static final int gridview_item_margin = 2131230815;
    public static final int gridview_item_spacing = 2131230816;
    public static final int header_footer_left_right_padding = 2131230817;
    public static final int header_footer_top_bottom_padding = 2131230818;
    public static final int home_guide_hole_top = 2131230723;
    public static final int home_guide_img_top = 2131230724;
    public static final int home_head_item_height = 2131230725;
    public static final int home_header_padding_left = 2131230771;
    /**
     * hour_length (entry 21) and hour_length_normal (entry 52) sit in different runs although
     * their names are adjacent; minute_length (24) and minute_length_normal (65) are split the
     * same way.
     */
    public static final int hour_length = 2131230741;
    public static final int hour_length_normal = 2131230772;
    public static final int img_padding = 2131230819;
    public static final int indicator_corner_radius = 2131230820;
    public static final int indicator_internal_padding = 2131230821;
    public static final int indicator_right_padding = 2131230822;
    public static final int item_world_img = 2131230742;
    public static final int landscape_pic_margin_left = 2131230773;
    public static final int landscape_pic_margin_right = 2131230774;
    public static final int left_item_draw_padding = 2131230775;
    public static final int left_item_height = 2131230776;
    public static final int left_item_margin_left = 2131230777;
    public static final int left_login_margin_bottom = 2131230778;
    public static final int left_login_margin_top = 2131230779;
    public static final int left_text_textsize_normal = 2131230780;
    public static final int left_text_textsize_selected = 2131230781;
    public static final int main_home_app_marginleft = 2131230782;
    public static final int main_home_app_text_size = 2131230783;
    public static final int message_dialog_margin_left = 2131230743;
    public static final int middle_laser_speed_every_time = 2131230784;
    public static final int minute_length = 2131230744;
    public static final int minute_length_normal = 2131230785;
    public static final int music_item_height = 2131230786;
    public static final int music_text_size = 2131230787;
    public static final int navigation_detail_discern_margin_bottom = 2131230788;
    public static final int navigation_detail_discern_margin_right = 2131230789;
    public static final int navigation_detail_panoram_margin_bottom = 2131230790;
    public static final int navigation_detail_panoram_margin_right = 2131230791;
    public static final int normal_btn_height = 2131230823;
    public static final int order_divider_size = 2131230824;
    public static final int order_text_size = 2131230825;
    public static final int pen_width = 2131230792;
    /**
     * photo_date_width is entry 25 while photo_date_width2 is entry 73, so a shared name prefix
     * says nothing about how close two ids are.
     */
    public static final int photo_date_width = 2131230745;
    public static final int photo_date_width2 = 2131230793;
    public static final int photos_name_width = 2131230746;
    public static final int robot_margin_left = 2131230794;
    public static final int scanning_status_view_margin_to_rect = 2131230795;
    public static final int scanning_status_view_text_total_size = 2131230796;
    public static final int score_item_logo_width = 2131230826;
    public static final int select_photo_img_margin = 2131230827;
    public static final int share_text_size = 2131230747;
    public static final int share_title_text_size = 2131230748;
    public static final int title_bar_height = 2131230749;
    public static final int title_bar_padding_left = 2131230750;
    public static final int title_bar_padding_top = 2131230751;
    public static final int title_bar_textsize = 2131230752;
    public static final int title_divier_height = 2131230828;
    public static final int updatebar_content_height = 2131230829;
    /**
     * updatebar_height is entry 110, 0x7F08006E, the highest; the five runs together cover every
     * entry from 0 to 110, one per declaration.
     */
    public static final int updatebar_height = 2131230830;
}
