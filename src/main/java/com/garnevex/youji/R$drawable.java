/*
 * Maps each drawable name to a fixed int ID, one public static final int per name, so other code
 * can refer to an image by field name instead of by a raw number. The class holds nothing else
 * except an empty public constructor, so there is no state to share, nothing to initialize and no
 * call order to keep. Read in line order, the values climb by exactly one from 2130837504, with a
 * single field placed outside that run, and as a result no two fields share a value. Fields are
 * sorted by name in character order, so numbered frame series with two-digit suffixes do not line
 * up numerically with their IDs.
 */
package com.garnevex.youji;

/**
 * The class is final, so it cannot be extended, and every field is static, so callers read values
 * straight from the class without making an instance. Each field is a compile-time constant, so
 * Java copies its value into every class that reads it. A number changed here does not reach
 * classes built against the old value until those classes are rebuilt. Being constants, the fields
 * can also serve as case labels in a switch over a drawable ID.
 */
public final class R$drawable {
    /**
     * Lowest value in the table and the base of the run. Down to today_bg, the field k places
     * below this one holds 2130837504 plus k. For example, arrow is sixteen places down and holds
     * 2130837520. Below transparent the offset shifts by one, as described there.
     */
    public static final int about_icon = 2130837504;
    public static final int act_btn_bg = 2130837505;
    public static final int act_icon_normal = 2130837506;
    public static final int act_icon_selected = 2130837507;
    public static final int act_item_bottom = 2130837508;
    public static final int act_left_flag = 2130837509;
    public static final int act_preferential_ic = 2130837510;
    public static final int act_time_tv = 2130837511;
    public static final int activity_alert_ic = 2130837512;
    public static final int add_icon = 2130837513;
    public static final int add_photos = 2130837514;
    public static final int addr_bg = 2130837515;
    public static final int album_footer_space_line = 2130837516;
    public static final int album_item_text_bg = 2130837517;
    public static final int album_new_flag = 2130837518;
    public static final int arror_icon = 2130837519;
    public static final int arrow = 2130837520;
    public static final int arrow_icon = 2130837521;
    public static final int article_resource_flag = 2130837522;
    public static final int article_resource_text_left = 2130837523;
    public static final int award_icon = 2130837524;
    public static final int aword_jf_bg = 2130837525;
    public static final int back = 2130837526;
    public static final int back_select_photo = 2130837527;
    public static final int back_w = 2130837528;
    public static final int back_w_new = 2130837529;
    public static final int back_x = 2130837530;
    public static final int background_backlayout_selector = 2130837531;
    public static final int backlayout_shadow = 2130837532;
    /**
     * ballute1 to ballute5 hold 2130837533 through 2130837537 in suffix order. With one-digit
     * suffixes, character order and numeric order agree, so each frame's ID equals ballute1 plus
     * its suffix minus one; ballute5 is 2130837533 plus 4. This does not hold for the two-digit
     * series further down.
     */
    public static final int ballute1 = 2130837533;
    public static final int ballute2 = 2130837534;
    public static final int ballute3 = 2130837535;
    public static final int ballute4 = 2130837536;
    public static final int ballute5 = 2130837537;
    public static final int big_img = 2130837538;
    public static final int bonus_ic = 2130837539;
    /**
     * bow1 to bow5 take 2130837540 to 2130837544, and bow_after_1 to bow_after_6 follow at once
     * with 2130837545 to 2130837550. They follow because the digit characters sort before the
     * underscore, so every bowN name comes before every bow_after name.
     */
    public static final int bow1 = 2130837540;
    public static final int bow2 = 2130837541;
    public static final int bow3 = 2130837542;
    public static final int bow4 = 2130837543;
    public static final int bow5 = 2130837544;
    public static final int bow_after_1 = 2130837545;
    public static final int bow_after_2 = 2130837546;
    public static final int bow_after_3 = 2130837547;
    public static final int bow_after_4 = 2130837548;
    public static final int bow_after_5 = 2130837549;
    public static final int bow_after_6 = 2130837550;
    /**
     * The two box fields are adjacent at 2130837551 and 2130837552, which places them directly
     * after bow_after_6 at 2130837550, with no value skipped between the series.
     */
    public static final int box1 = 2130837551;
    public static final int box2 = 2130837552;
    public static final int brower_count_icon = 2130837553;
    public static final int browse_commit = 2130837554;
    public static final int bubble = 2130837555;
    public static final int camera_icon = 2130837556;
    public static final int camera_time_tv_bg = 2130837557;
    public static final int cancel_uploading_bg = 2130837558;
    public static final int checkbox_bg = 2130837559;
    public static final int checkbox_contribute = 2130837560;
    public static final int checked_icon = 2130837561;
    public static final int choujiang_bg = 2130837562;
    public static final int choujiang_btn_selector = 2130837563;
    public static final int choujiang_normal = 2130837564;
    public static final int choujiang_pressed = 2130837565;
    public static final int circle = 2130837566;
    public static final int circle_friends = 2130837567;
    public static final int clear_text = 2130837568;
    public static final int clear_text_icon = 2130837569;
    public static final int click_center_bg = 2130837570;
    public static final int click_text = 2130837571;
    public static final int clock_bg = 2130837572;
    public static final int close = 2130837573;
    public static final int close_icon = 2130837574;
    public static final int close_sign_icon = 2130837575;
    public static final int coin = 2130837576;
    public static final int collect_ic = 2130837577;
    public static final int collect_icon = 2130837578;
    public static final int collected_ic = 2130837579;
    public static final int comment = 2130837580;
    public static final int comment_count_icon = 2130837581;
    public static final int comment_edit_bg = 2130837582;
    public static final int comment_send_bg = 2130837583;
    public static final int comments = 2130837584;
    public static final int commit_edit_text = 2130837585;
    public static final int contribute_cb_selector = 2130837586;
    public static final int contribute_check = 2130837587;
    public static final int contribute_checked = 2130837588;
    public static final int contribution_icon = 2130837589;
    public static final int contribution_use_bg = 2130837590;
    public static final int couples = 2130837591;
    public static final int create = 2130837592;
    public static final int create_album_icon = 2130837593;
    /**
     * create_album_icon at 2130837593 is followed by its _normal and _pressed variants and then
     * create_album_text. create_icon_normal comes only after those, at 2130837597, because
     * "create_a" sorts before "create_i". The normal and pressed album icons are one apart, at
     * 2130837594 and 2130837595.
     */
    public static final int create_album_icon_normal = 2130837594;
    public static final int create_album_icon_pressed = 2130837595;
    public static final int create_album_text = 2130837596;
    public static final int create_icon_normal = 2130837597;
    public static final int create_icon_pressed = 2130837598;
    /**
     * cupid1 to cupid7 take 2130837599 to 2130837605 in suffix order, since all seven suffixes are
     * single digits. Any cupid frame's ID is therefore cupid1 plus its suffix minus one.
     */
    public static final int cupid1 = 2130837599;
    public static final int cupid2 = 2130837600;
    public static final int cupid3 = 2130837601;
    public static final int cupid4 = 2130837602;
    public static final int cupid5 = 2130837603;
    public static final int cupid6 = 2130837604;
    public static final int cupid7 = 2130837605;
    public static final int customization_msg_bg = 2130837606;
    public static final int customization_play = 2130837607;
    public static final int dash = 2130837608;
    public static final int date_bg = 2130837609;
    public static final int date_text_bg = 2130837610;
    public static final int day_icon = 2130837611;
    public static final int default_ptr_flip = 2130837612;
    public static final int default_ptr_rotate = 2130837613;
    public static final int delete = 2130837614;
    public static final int delete_list_item = 2130837615;
    public static final int detail_eye = 2130837616;
    public static final int detail_share_normal = 2130837617;
    public static final int dialog_check_code_bg = 2130837618;
    public static final int discern_back = 2130837619;
    public static final int discern_icon = 2130837620;
    public static final int discern_left = 2130837621;
    public static final int discern_red_right_top = 2130837622;
    public static final int discern_retake_btn_bg = 2130837623;
    /**
     * Character order puts discerning_10 through discerning_19 between discerning_1 and
     * discerning_2. So discerning_1 is 2130837624, discerning_10 is 2130837625, and discerning_2
     * is 2130837635. Adding an index to discerning_1 gives the frame with that numeric position
     * only for index 0: discerning_1 plus 1 is discerning_10, not discerning_2.
     */
    public static final int discerning_1 = 2130837624;
    public static final int discerning_10 = 2130837625;
    public static final int discerning_11 = 2130837626;
    public static final int discerning_12 = 2130837627;
    public static final int discerning_13 = 2130837628;
    public static final int discerning_14 = 2130837629;
    public static final int discerning_15 = 2130837630;
    public static final int discerning_16 = 2130837631;
    public static final int discerning_17 = 2130837632;
    public static final int discerning_18 = 2130837633;
    public static final int discerning_19 = 2130837634;
    /**
     * discerning_2 is discerning_1 plus 11 (2130837635). discerning_20 through discerning_24 sit
     * at 2130837636 to 2130837640, directly after it, before discerning_3 at 2130837641. That is
     * because "2" followed by a digit sorts after a bare "2" but before "3".
     */
    public static final int discerning_2 = 2130837635;
    public static final int discerning_20 = 2130837636;
    public static final int discerning_21 = 2130837637;
    public static final int discerning_22 = 2130837638;
    public static final int discerning_23 = 2130837639;
    public static final int discerning_24 = 2130837640;
    public static final int discerning_3 = 2130837641;
    public static final int discerning_4 = 2130837642;
    public static final int discerning_5 = 2130837643;
    public static final int discerning_6 = 2130837644;
    public static final int discerning_7 = 2130837645;
    public static final int discerning_8 = 2130837646;
    public static final int discerning_9 = 2130837647;
    /**
     * The 24 numbered discerning frames run from 2130837624 to 2130837647, and this field takes
     * the next value, 2130837648. "list" sorts after every digit. Nothing in this class links this
     * constant to the numbered fields above it; it is just another int.
     */
    public static final int discerning_list = 2130837648;
    /**
     * discerning_start_1 to discerning_start_9 take 2130837649 to 2130837657. Their single-digit
     * suffixes keep numeric order, so discerning_start_1 plus 8 is discerning_start_9. The series
     * comes after discerning_list because "l" sorts before "s", and discerning_start_list follows
     * at 2130837658.
     */
    public static final int discerning_start_1 = 2130837649;
    public static final int discerning_start_2 = 2130837650;
    public static final int discerning_start_3 = 2130837651;
    public static final int discerning_start_4 = 2130837652;
    public static final int discerning_start_5 = 2130837653;
    public static final int discerning_start_6 = 2130837654;
    public static final int discerning_start_7 = 2130837655;
    public static final int discerning_start_8 = 2130837656;
    public static final int discerning_start_9 = 2130837657;
    public static final int discerning_start_list = 2130837658;
    public static final int ditu = 2130837659;
    public static final int dot_bg = 2130837660;
    public static final int dot_bg_red = 2130837661;
    public static final int drag_robot = 2130837662;
    public static final int drag_text = 2130837663;
    public static final int drop_down_arrow = 2130837664;
    public static final int edit_album_bg = 2130837665;
    public static final int edit_album_head_dot_bg = 2130837666;
    public static final int edit_face = 2130837667;
    public static final int edit_face_header_bg = 2130837668;
    public static final int edit_guide_center = 2130837669;
    public static final int edit_icon = 2130837670;
    public static final int edit_list_item = 2130837671;
    public static final int edit_location_pen = 2130837672;
    public static final int edit_text_bg = 2130837673;
    public static final int edit_theme = 2130837674;
    public static final int exchange_btn_bg = 2130837675;
    public static final int exchange_cancel_bg = 2130837676;
    public static final int exchange_commit_bg = 2130837677;
    public static final int exit_icon = 2130837678;
    public static final int eyes = 2130837679;
    public static final int face_bottom_bg = 2130837680;
    public static final int face_cover_img = 2130837681;
    public static final int face_line = 2130837682;
    public static final int face_play_icon = 2130837683;
    public static final int face_selected_bg = 2130837684;
    public static final int face_selected_tag = 2130837685;
    public static final int feed_back_icon = 2130837686;
    public static final int flag_left_item_world = 2130837687;
    public static final int float_icon = 2130837688;
    public static final int fragment_set_icon = 2130837689;
    public static final int frends_icon = 2130837690;
    public static final int fund_header_bg = 2130837691;
    /**
     * The four game_..._list constants take 2130837692 to 2130837695. game_bow_after_list comes
     * before game_bow_list because, after the shared "game_bow_", the letter "a" sorts before "l".
     * Their order therefore differs from the order of the bow and bow_after frame series, which
     * sort the other way.
     */
    public static final int game_ballute_list = 2130837692;
    public static final int game_bow_after_list = 2130837693;
    public static final int game_bow_list = 2130837694;
    public static final int game_cupid_list = 2130837695;
    public static final int get_aword_btn_bg = 2130837696;
    /**
     * The gold_ic suffixes skip numbers (0001, 0007, 0009, ...), but the IDs do not. The fourteen
     * fields from gold_ic_0001 to gold_ic_0046 take 2130837697 through 2130837710 with no gaps, so
     * a suffix never equals an offset: gold_ic_0046 is gold_ic_0001 plus 13. Zero padding keeps
     * character and numeric order the same here. gold_ic_list follows at 2130837711.
     */
    public static final int gold_ic_0001 = 2130837697;
    public static final int gold_ic_0007 = 2130837698;
    public static final int gold_ic_0009 = 2130837699;
    public static final int gold_ic_0019 = 2130837700;
    public static final int gold_ic_0025 = 2130837701;
    public static final int gold_ic_0027 = 2130837702;
    public static final int gold_ic_0029 = 2130837703;
    public static final int gold_ic_0031 = 2130837704;
    public static final int gold_ic_0033 = 2130837705;
    public static final int gold_ic_0035 = 2130837706;
    public static final int gold_ic_0037 = 2130837707;
    public static final int gold_ic_0039 = 2130837708;
    public static final int gold_ic_0045 = 2130837709;
    public static final int gold_ic_0046 = 2130837710;
    public static final int gold_ic_list = 2130837711;
    public static final int gongxi = 2130837712;
    public static final int gowith_add_img = 2130837713;
    public static final int gowith_add_img_unenable = 2130837714;
    public static final int gowith_dash = 2130837715;
    public static final int gowith_del_bg = 2130837716;
    public static final int gowith_edit_ic = 2130837717;
    public static final int gowith_icon = 2130837718;
    public static final int gowith_img_del_ic = 2130837719;
    public static final int gowith_invalid = 2130837720;
    public static final int grid = 2130837721;
    public static final int grid_half = 2130837722;
    /**
     * The normal and selected guidance dots sit at 2130837723 and 2130837724, just before the five
     * guidance images. The image IDs run from 2130837725 for guidance_img_1 to 2130837729 for
     * guidance_img_5, so guidance_img_n is 2130837724 plus n.
     */
    public static final int guidance_dot_bg_normal = 2130837723;
    public static final int guidance_dot_bg_selected = 2130837724;
    public static final int guidance_img_1 = 2130837725;
    public static final int guidance_img_2 = 2130837726;
    public static final int guidance_img_3 = 2130837727;
    public static final int guidance_img_4 = 2130837728;
    public static final int guidance_img_5 = 2130837729;
    public static final int guide_album_background = 2130837730;
    public static final int guide_loading = 2130837731;
    public static final int half_round = 2130837732;
    public static final int head_logined = 2130837733;
    public static final int head_normal = 2130837734;
    public static final int heart_icon = 2130837735;
    public static final int home_collect = 2130837736;
    public static final int home_collected = 2130837737;
    public static final int home_face_default = 2130837738;
    public static final int home_guide_text = 2130837739;
    public static final int home_head_selector = 2130837740;
    public static final int home_word_item_bg = 2130837741;
    public static final int hongbao_ic = 2130837742;
    public static final int hongbao_open_bg = 2130837743;
    public static final int hongbao_open_bg_bottom = 2130837744;
    public static final int hongbao_sure_bg = 2130837745;
    public static final int hongbao_total = 2130837746;
    /**
     * hongbaoing_1 to hongbaoing_6 take 2130837747 through 2130837752 in numeric order.
     * loading_hongbao_list, further down at 2130837799, is a separate constant that sorts under
     * "l", not next to these frames.
     */
    public static final int hongbaoing_1 = 2130837747;
    public static final int hongbaoing_2 = 2130837748;
    public static final int hongbaoing_3 = 2130837749;
    public static final int hongbaoing_4 = 2130837750;
    public static final int hongbaoing_5 = 2130837751;
    public static final int hongbaoing_6 = 2130837752;
    public static final int hotword_textview_bg = 2130837753;
    public static final int huawei_ic = 2130837754;
    public static final int i_know_bg = 2130837755;
    public static final int ic_act_count = 2130837756;
    public static final int ic_act_time = 2130837757;
    public static final int ic_arrow_down = 2130837758;
    public static final int ic_arrow_up = 2130837759;
    public static final int ic_launcher = 2130837760;
    public static final int ic_location = 2130837761;
    public static final int ic_location_travel = 2130837762;
    public static final int ic_menu_location = 2130837763;
    public static final int ic_more_bg = 2130837764;
    public static final int ic_play_music = 2130837765;
    public static final int ic_play_music_pause = 2130837766;
    public static final int ic_praise = 2130837767;
    public static final int ic_praised = 2130837768;
    public static final int ic_recognise = 2130837769;
    public static final int ic_recognize_alert = 2130837770;
    public static final int ic_share_w = 2130837771;
    public static final int ic_to_detail = 2130837772;
    public static final int ic_travelnote_time = 2130837773;
    public static final int ic_youji_contribute = 2130837774;
    public static final int ic_youji_contributed = 2130837775;
    public static final int ic_youji_del = 2130837776;
    public static final int ic_youji_edit = 2130837777;
    public static final int ic_youji_more = 2130837778;
    /**
     * icon (2130837779) comes after every ic_ field because the underscore sorts before the
     * lowercase "o". That is also why the whole ic_ block, from ic_act_count at 2130837756 to
     * ic_youji_more at 2130837778, sits between i_know_bg and icon.
     */
    public static final int icon = 2130837779;
    public static final int indicator_arrow = 2130837780;
    public static final int indicator_bg_bottom = 2130837781;
    public static final int indicator_bg_top = 2130837782;
    public static final int invitation_code_icon = 2130837783;
    public static final int invitation_code_normal_icon = 2130837784;
    public static final int jifen_icon = 2130837785;
    public static final int jijin = 2130837786;
    public static final int landscape_background = 2130837787;
    public static final int left_header_bg = 2130837788;
    public static final int left_line = 2130837789;
    public static final int left_menu_bottom = 2130837790;
    public static final int left_top_icon = 2130837791;
    public static final int left_windmill = 2130837792;
    public static final int letter = 2130837793;
    public static final int light_corners_1px = 2130837794;
    public static final int light_hollow_bg = 2130837795;
    public static final int light_rect_stroke = 2130837796;
    public static final int line = 2130837797;
    public static final int line_dash = 2130837798;
    public static final int loading_hongbao_list = 2130837799;
    public static final int loading_icon = 2130837800;
    public static final int loading_img = 2130837801;
    public static final int loadingh5_bg = 2130837802;
    public static final int loadingh5_picture = 2130837803;
    public static final int login_bg = 2130837804;
    public static final int login_letter = 2130837805;
    public static final int login_qq = 2130837806;
    public static final int login_qq_bg = 2130837807;
    public static final int login_weixin_bg = 2130837808;
    public static final int logo = 2130837809;
    public static final int lyjj_icon = 2130837810;
    public static final int me_head_bg = 2130837811;
    public static final int menu_icon = 2130837812;
    public static final int msg_icon = 2130837813;
    public static final int msp_demo_title = 2130837814;
    public static final int msp_demo_title_bg = 2130837815;
    public static final int msp_icon = 2130837816;
    public static final int music_icon = 2130837817;
    public static final int music_stop = 2130837818;
    public static final int my_contribution_icon = 2130837819;
    public static final int my_fragment_bg = 2130837820;
    public static final int my_fragment_bg2 = 2130837821;
    public static final int my_hongbao_ic = 2130837822;
    public static final int my_icon_normal = 2130837823;
    public static final int my_icon_selected = 2130837824;
    public static final int new_bg = 2130837825;
    public static final int no_data = 2130837826;
    public static final int no_data_ic = 2130837827;
    public static final int no_discern_result = 2130837828;
    public static final int no_net_ic = 2130837829;
    public static final int no_net_icon = 2130837830;
    public static final int no_network = 2130837831;
    public static final int normal = 2130837832;
    public static final int normal_bg = 2130837833;
    public static final int normal_photo = 2130837834;
    public static final int normal_praise = 2130837835;
    public static final int novice_guide_alert = 2130837836;
    public static final int num_add_sub_bg = 2130837837;
    public static final int num_jia = 2130837838;
    public static final int num_jian = 2130837839;
    public static final int on_arrow = 2130837840;
    public static final int open_icon = 2130837841;
    public static final int order_icon = 2130837842;
    public static final int order_left = 2130837843;
    public static final int order_un_pay = 2130837844;
    public static final int pan_anecdotes = 2130837845;
    public static final int parents_children = 2130837846;
    public static final int pay_cb_checked = 2130837847;
    public static final int pay_cb_default = 2130837848;
    public static final int pay_checkbox_bg = 2130837849;
    public static final int pay_success_flag = 2130837850;
    public static final int pay_weixin = 2130837851;
    public static final int pay_zhifubao = 2130837852;
    public static final int pen = 2130837853;
    public static final int pen_face = 2130837854;
    public static final int phone = 2130837855;
    public static final int phone_btn_bg = 2130837856;
    public static final int photo_def_bg = 2130837857;
    public static final int photo_tag_normal = 2130837858;
    public static final int photo_tag_selected = 2130837859;
    public static final int picture = 2130837860;
    public static final int picture_right = 2130837861;
    public static final int play = 2130837862;
    public static final int play_bottom_bg = 2130837863;
    public static final int point_bg = 2130837864;
    public static final int popup_box_clear = 2130837865;
    public static final int popup_bt_bg = 2130837866;
    public static final int praise = 2130837867;
    public static final int preferential_ic = 2130837868;
    public static final int progress_style = 2130837869;
    public static final int progressbar = 2130837870;
    public static final int qiubite = 2130837871;
    public static final int qq = 2130837872;
    public static final int qq_icon = 2130837873;
    public static final int ranking_flag = 2130837874;
    public static final int red_left_bottom = 2130837875;
    public static final int red_left_top = 2130837876;
    public static final int red_right_bottom = 2130837877;
    public static final int refresh = 2130837878;
    public static final int refresh_bg = 2130837879;
    public static final int refresh_play = 2130837880;
    public static final int return_homepager = 2130837881;
    public static final int right_top_right = 2130837882;
    public static final int robot_cancel_bg = 2130837883;
    /**
     * Twenty robot_in frames take 2130837884 to 2130837903 in the character order 1, 10 to 19, 2,
     * 20, 3 to 9. robot_in_2 is robot_in_1 plus 11, robot_in_20 is plus 12, and robot_in_9 is plus
     * 19. robot_in_list follows at 2130837904.
     */
    public static final int robot_in_1 = 2130837884;
    public static final int robot_in_10 = 2130837885;
    public static final int robot_in_11 = 2130837886;
    public static final int robot_in_12 = 2130837887;
    public static final int robot_in_13 = 2130837888;
    public static final int robot_in_14 = 2130837889;
    public static final int robot_in_15 = 2130837890;
    public static final int robot_in_16 = 2130837891;
    public static final int robot_in_17 = 2130837892;
    public static final int robot_in_18 = 2130837893;
    public static final int robot_in_19 = 2130837894;
    public static final int robot_in_2 = 2130837895;
    public static final int robot_in_20 = 2130837896;
    public static final int robot_in_3 = 2130837897;
    public static final int robot_in_4 = 2130837898;
    public static final int robot_in_5 = 2130837899;
    public static final int robot_in_6 = 2130837900;
    public static final int robot_in_7 = 2130837901;
    public static final int robot_in_8 = 2130837902;
    public static final int robot_in_9 = 2130837903;
    public static final int robot_in_list = 2130837904;
    /**
     * The robot_out series repeats the robot_in layout: twenty frames in the same character order,
     * then a list constant. Each robot_out field is therefore its robot_in counterpart plus 21.
     * For example, robot_out_2 is 2130837916 against robot_in_2 at 2130837895, and robot_out_list
     * is 2130837925 against 2130837904.
     */
    public static final int robot_out_1 = 2130837905;
    public static final int robot_out_10 = 2130837906;
    public static final int robot_out_11 = 2130837907;
    public static final int robot_out_12 = 2130837908;
    public static final int robot_out_13 = 2130837909;
    public static final int robot_out_14 = 2130837910;
    public static final int robot_out_15 = 2130837911;
    public static final int robot_out_16 = 2130837912;
    public static final int robot_out_17 = 2130837913;
    public static final int robot_out_18 = 2130837914;
    public static final int robot_out_19 = 2130837915;
    public static final int robot_out_2 = 2130837916;
    public static final int robot_out_20 = 2130837917;
    public static final int robot_out_3 = 2130837918;
    public static final int robot_out_4 = 2130837919;
    public static final int robot_out_5 = 2130837920;
    public static final int robot_out_6 = 2130837921;
    public static final int robot_out_7 = 2130837922;
    public static final int robot_out_8 = 2130837923;
    public static final int robot_out_9 = 2130837924;
    public static final int robot_out_list = 2130837925;
    /**
     * Sixteen robot_stand frames take 2130837926 to 2130837941 in the order 1, 10 to 16, 2 to 9.
     * So robot_stand_2 is robot_stand_1 plus 8, not plus 1. The offset differs from the robot_in
     * and robot_out series because there are fewer two-digit suffixes. robot_stand_list follows at
     * 2130837942.
     */
    public static final int robot_stand_1 = 2130837926;
    public static final int robot_stand_10 = 2130837927;
    public static final int robot_stand_11 = 2130837928;
    public static final int robot_stand_12 = 2130837929;
    public static final int robot_stand_13 = 2130837930;
    public static final int robot_stand_14 = 2130837931;
    public static final int robot_stand_15 = 2130837932;
    public static final int robot_stand_16 = 2130837933;
    public static final int robot_stand_2 = 2130837934;
    public static final int robot_stand_3 = 2130837935;
    public static final int robot_stand_4 = 2130837936;
    public static final int robot_stand_5 = 2130837937;
    public static final int robot_stand_6 = 2130837938;
    public static final int robot_stand_7 = 2130837939;
    public static final int robot_stand_8 = 2130837940;
    public static final int robot_stand_9 = 2130837941;
    public static final int robot_stand_list = 2130837942;
    public static final int rotating_arrow = 2130837943;
    public static final int ruhrzuo = 2130837944;
    public static final int rule_btn_bg = 2130837945;
    public static final int rule_dot_bg = 2130837946;
    public static final int rule_dot_icon = 2130837947;
    public static final int rule_icon = 2130837948;
    public static final int scan_icon = 2130837949;
    public static final int scanning_line = 2130837950;
    public static final int score_icon = 2130837951;
    public static final int score_is_done_icon = 2130837952;
    public static final int score_money_icon = 2130837953;
    public static final int score_title_left_icon = 2130837954;
    public static final int search_bottom_bg = 2130837955;
    public static final int search_edittext_bg = 2130837956;
    public static final int search_icon = 2130837957;
    public static final int seekbar_thumb = 2130837958;
    public static final int select_city_bg = 2130837959;
    public static final int select_text_edit = 2130837960;
    public static final int set_icon = 2130837961;
    public static final int set_item_right_icon = 2130837962;
    public static final int shading = 2130837963;
    public static final int share = 2130837964;
    public static final int share_btn_bg = 2130837965;
    public static final int share_footer = 2130837966;
    public static final int share_img_bg = 2130837967;
    public static final int share_list_item = 2130837968;
    public static final int share_qq_icon = 2130837969;
    public static final int share_weixin_friends = 2130837970;
    public static final int share_weixin_icon = 2130837971;
    public static final int share_zone_qq = 2130837972;
    public static final int shoufa_126 = 2130837973;
    public static final int sigin_day_bg = 2130837974;
    public static final int sign_btn_bg = 2130837975;
    public static final int sign_btn_bg2 = 2130837976;
    public static final int sign_btn_normal = 2130837977;
    public static final int sign_btn_pressed = 2130837978;
    public static final int sign_btn_selector = 2130837979;
    public static final int sign_dialog_bg = 2130837980;
    public static final int sign_in_icon = 2130837981;
    public static final int signin_bg = 2130837982;
    public static final int slide = 2130837983;
    public static final int smal_img_warning = 2130837984;
    public static final int small_pause_ic = 2130837985;
    public static final int small_play_ic = 2130837986;
    public static final int space = 2130837987;
    public static final int space_icon = 2130837988;
    public static final int stamp_down_icon = 2130837989;
    public static final int stamp_up_icon = 2130837990;
    /**
     * stand1 to stand8 take 2130837991 to 2130837998 in suffix order. These fields sort under "s",
     * so they are unrelated in position to the robot_stand fields, which sit under "r" more than
     * fifty values earlier.
     */
    public static final int stand1 = 2130837991;
    public static final int stand2 = 2130837992;
    public static final int stand3 = 2130837993;
    public static final int stand4 = 2130837994;
    public static final int stand5 = 2130837995;
    public static final int stand6 = 2130837996;
    public static final int stand7 = 2130837997;
    public static final int stand8 = 2130837998;
    public static final int start_experience_bg = 2130837999;
    public static final int start_youji_btn_bg = 2130838000;
    public static final int submit_btn_bg = 2130838001;
    public static final int success_icon = 2130838002;
    public static final int switch_city_icon = 2130838003;
    public static final int switch_one_bg = 2130838004;
    public static final int text_bg = 2130838005;
    public static final int text_bottom = 2130838006;
    public static final int text_center = 2130838007;
    public static final int text_clear_ic = 2130838008;
    public static final int text_down = 2130838009;
    public static final int text_edit01 = 2130838010;
    public static final int text_right = 2130838011;
    public static final int text_select_theme = 2130838012;
    public static final int text_select_title = 2130838013;
    public static final int text_theme = 2130838014;
    public static final int text_top = 2130838015;
    public static final int theme_contribute = 2130838016;
    public static final int theme_contribute_checked = 2130838017;
    public static final int theme_contribute_ic = 2130838018;
    public static final int theme_icon = 2130838019;
    public static final int tidy_in_bg = 2130838020;
    public static final int tixian_btn_bg = 2130838021;
    public static final int toast_bg = 2130838022;
    public static final int today_bg = 2130838023;
    /**
     * This field breaks the plus-one run. today_bg at 2130838023 is followed in value by travel at
     * 2130838024, and transparent instead takes 2130838069, one past youji_upload_bg. From travel
     * onward, each field's value is one less than its count of places below about_icon would
     * suggest; travel is 520 places down but holds 2130837504 plus 519.
     */
    public static final int transparent = 2130838069;
    public static final int travel = 2130838024;
    public static final int travel_attention_bg = 2130838025;
    public static final int travel_attention_ic = 2130838026;
    public static final int travel_attention_ic_selector = 2130838027;
    public static final int travel_attentioned_ic = 2130838028;
    public static final int txian_result_ic = 2130838029;
    public static final int under_arrow = 2130838030;
    public static final int upload_bmp_bg = 2130838031;
    public static final int upload_btn_bg = 2130838032;
    public static final int upload_failed_ic = 2130838033;
    public static final int uploaded_ic = 2130838034;
    public static final int uploading_bg = 2130838035;
    public static final int uploading_icon = 2130838036;
    public static final int user_icon = 2130838037;
    public static final int web_progress = 2130838038;
    public static final int weixin_icon = 2130838039;
    public static final int welcom_icon_bottom = 2130838040;
    public static final int welcom_img_bg = 2130838041;
    public static final int welcome_img = 2130838042;
    public static final int welcome_img_yj = 2130838043;
    public static final int white_left_bottom = 2130838044;
    public static final int white_left_top = 2130838045;
    public static final int white_radius = 2130838046;
    public static final int white_right_bottom = 2130838047;
    public static final int white_right_top = 2130838048;
    public static final int win_header_bg = 2130838049;
    public static final int win_nick_bg = 2130838050;
    public static final int world_icon_normal = 2130838051;
    public static final int world_icon_selected = 2130838052;
    public static final int world_normal_bg = 2130838053;
    public static final int world_shaow_bg = 2130838054;
    public static final int x = 2130838055;
    public static final int xuzhi = 2130838056;
    public static final int youiji_del_ic = 2130838057;
    public static final int youji_btn_selector = 2130838058;
    public static final int youji_header_normal = 2130838059;
    public static final int youji_icon = 2130838060;
    public static final int youji_icon_normal = 2130838061;
    public static final int youji_icon_selected = 2130838062;
    public static final int youji_item_share = 2130838063;
    public static final int youji_light = 2130838064;
    public static final int youji_pause_ic = 2130838065;
    public static final int youji_play_bottom = 2130838066;
    public static final int youji_play_progress = 2130838067;
    /**
     * Last field in the run. From 2130837504 to 2130838068 there are 565 values, and the table has
     * 565 fields besides transparent, each taking one of them. With transparent at 2130838069,
     * every field's ID is distinct.
     */
    public static final int youji_upload_bg = 2130838068;

    /**
     * Public no-argument constructor with an empty body. The class declares no instance fields, so
     * an instance carries nothing; every use goes through the static constants above.
     */
    public R$drawable() {
    }
}
