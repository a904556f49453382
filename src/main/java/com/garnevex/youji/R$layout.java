/*
 * Maps each layout name to a fixed int ID, the form in which Android layout resources are
 * referenced from code. The class is only a table with no methods and no state beyond its
 * constants, so callers read a field such as activity_main and use the number where a layout ID is
 * expected. Every field is public static final int, which makes it a compile-time constant that
 * the Java compiler copies into each class that uses it, rather than reading it from here at run
 * time.
 */
package com.garnevex.youji;

/**
 * Declared final, so no subclass can add or shadow entries. Its 204 fields are listed in name
 * order and no two share a value, so an ID seen at run time traces back to exactly one name here.
 */
public final class R$layout {
    /**
     * Values start at 2130903040 and rise by exactly one per line, so an entry's value is that
     * base plus its position: activity_main, the 28th field, is 2130903040 + 27 = 2130903067.
     * Because the values are inlined into callers at compile time, changing one here does not
     * reach classes already compiled against the old number until they are rebuilt.
     */
    public static final int act_item = 2130903040;
    public static final int act_item_new = 2130903041;
    /**
     * The activity_ entries form one unbroken run of 54 IDs, from 2130903042 for activity_about to
     * 2130903095 for activity_world_detail.
     */
    public static final int activity_about = 2130903042;
    public static final int activity_add_location = 2130903043;
    /**
     * activity_add_location2 is a separate resource from activity_add_location, one ID higher, so
     * code that picks between them gets a different layout, not a variant of the same one.
     */
    public static final int activity_add_location2 = 2130903044;
    public static final int activity_album = 2130903045;
    public static final int activity_browse_big_img = 2130903046;
    public static final int activity_browse_bmp = 2130903047;
    public static final int activity_camera = 2130903048;
    public static final int activity_camera_result = 2130903049;
    public static final int activity_change_theme = 2130903050;
    public static final int activity_comment = 2130903051;
    public static final int activity_custom_act = 2130903052;
    public static final int activity_draw = 2130903053;
    public static final int activity_edit_album = 2130903054;
    public static final int activity_edit_face = 2130903055;
    public static final int activity_edit_text = 2130903056;
    public static final int activity_feedback = 2130903057;
    public static final int activity_fragment_container = 2130903058;
    public static final int activity_fund = 2130903059;
    public static final int activity_gowith_to_where = 2130903060;
    public static final int activity_guidance = 2130903061;
    public static final int activity_guidance2 = 2130903062;
    public static final int activity_home = 2130903063;
    public static final int activity_imgs = 2130903064;
    public static final int activity_invitation_code = 2130903065;
    public static final int activity_login = 2130903066;
    public static final int activity_main = 2130903067;
    public static final int activity_msg_detail = 2130903068;
    public static final int activity_my_collection = 2130903069;
    public static final int activity_my_contribution = 2130903070;
    public static final int activity_my_hongbao = 2130903071;
    public static final int activity_my_order = 2130903072;
    public static final int activity_mymsg = 2130903073;
    public static final int activity_pay_success = 2130903074;
    public static final int activity_play = 2130903075;
    public static final int activity_public_gowith = 2130903076;
    public static final int activity_register = 2130903077;
    public static final int activity_rule = 2130903078;
    public static final int activity_score = 2130903079;
    public static final int activity_score_detail = 2130903080;
    public static final int activity_search = 2130903081;
    public static final int activity_select_music = 2130903082;
    public static final int activity_select_photo = 2130903083;
    public static final int activity_select_photo_normal = 2130903084;
    public static final int activity_select_theme = 2130903085;
    public static final int activity_set = 2130903086;
    public static final int activity_share = 2130903087;
    public static final int activity_switch_city = 2130903088;
    public static final int activity_tixian = 2130903089;
    public static final int activity_tixian_result = 2130903090;
    public static final int activity_upload_bmp = 2130903091;
    public static final int activity_vertical_play = 2130903092;
    public static final int activity_webview = 2130903093;
    public static final int activity_welcome = 2130903094;
    public static final int activity_world_detail = 2130903095;
    /**
     * Names after the activity_ run keep the same one-step numbering, so add_score_toast_layout
     * continues straight on at 2130903096.
     */
    public static final int add_score_toast_layout = 2130903096;
    public static final int award_header = 2130903097;
    public static final int canlender = 2130903098;
    public static final int clock_layout = 2130903099;
    public static final int comment_item = 2130903100;
    public static final int contribution_img_child = 2130903101;
    public static final int contribution_img_child_item = 2130903102;
    public static final int contribution_img_group = 2130903103;
    public static final int create_album_hide_layout = 2130903104;
    public static final int dash_layout = 2130903105;
    public static final int day_photos_gridview_layout = 2130903106;
    public static final int day_photos_item_title = 2130903107;
    /**
     * The dialog_ entries hold twelve consecutive IDs, 2130903108 through 2130903119; the three
     * dialog_upload_ names at the end are distinct resources with neighbouring values, so swapping
     * one constant for another compiles cleanly but shows a different layout.
     */
    public static final int dialog_check_code = 2130903108;
    public static final int dialog_common = 2130903109;
    public static final int dialog_exchange = 2130903110;
    public static final int dialog_exchange_fund = 2130903111;
    public static final int dialog_hongbao = 2130903112;
    public static final int dialog_img = 2130903113;
    public static final int dialog_sign_in = 2130903114;
    public static final int dialog_surfaceview = 2130903115;
    public static final int dialog_update_app = 2130903116;
    public static final int dialog_upload_cancel = 2130903117;
    public static final int dialog_upload_error = 2130903118;
    public static final int dialog_upload_success = 2130903119;
    public static final int discern_img_layout = 2130903120;
    public static final int discern_title_view = 2130903121;
    public static final int divider = 2130903122;
    public static final int divider_bottom = 2130903123;
    public static final int divider_order = 2130903124;
    public static final int edit_album_head = 2130903125;
    public static final int edit_album_item = 2130903126;
    public static final int footbar_homepage = 2130903127;
    /**
     * The fragment_ entries span sixteen IDs, 2130903128 to 2130903143; fragment_container here is
     * a separate ID from activity_fragment_container at 2130903058, despite the shared word in the
     * name.
     */
    public static final int fragment_act = 2130903128;
    public static final int fragment_act_join = 2130903129;
    public static final int fragment_act_join_pre = 2130903130;
    public static final int fragment_container = 2130903131;
    public static final int fragment_feedback = 2130903132;
    public static final int fragment_guidance1 = 2130903133;
    public static final int fragment_guidance2 = 2130903134;
    public static final int fragment_home_youji = 2130903135;
    public static final int fragment_imgs = 2130903136;
    public static final int fragment_listview = 2130903137;
    public static final int fragment_listview_top = 2130903138;
    public static final int fragment_my = 2130903139;
    public static final int fragment_order_detail = 2130903140;
    public static final int fragment_search = 2130903141;
    public static final int fragment_world = 2130903142;
    public static final int fragment_youji = 2130903143;
    public static final int fund_rule = 2130903144;
    public static final int gallery_item = 2130903145;
    public static final int gallery_test = 2130903146;
    public static final int game_view = 2130903147;
    public static final int gowith_img_item = 2130903148;
    public static final int gridview_normal = 2130903149;
    public static final int guide_album_layout = 2130903150;
    public static final int header_home_youji = 2130903151;
    public static final int header_view_photos = 2130903152;
    public static final int home_title_bar = 2130903153;
    public static final int imageview_normal = 2130903154;
    /**
     * The item_ entries are the largest run after activity_, thirty-four IDs from 2130903155 to
     * 2130903188.
     */
    public static final int item_act_advertisement = 2130903155;
    public static final int item_act_show = 2130903156;
    public static final int item_act_type_tv = 2130903157;
    public static final int item_album = 2130903158;
    public static final int item_album_youji = 2130903159;
    public static final int item_area = 2130903160;
    public static final int item_aword = 2130903161;
    public static final int item_choujiang = 2130903162;
    public static final int item_container_select_photos = 2130903163;
    public static final int item_discern_result = 2130903164;
    public static final int item_face_select = 2130903165;
    public static final int item_gowith = 2130903166;
    public static final int item_history = 2130903167;
    public static final int item_hongbao = 2130903168;
    public static final int item_hotword = 2130903169;
    public static final int item_left_menu = 2130903170;
    public static final int item_msg = 2130903171;
    public static final int item_msg_detail = 2130903172;
    public static final int item_music = 2130903173;
    public static final int item_my_menu = 2130903174;
    public static final int item_order_list = 2130903175;
    /**
     * item_photos_select and item_photos_select_normal, like activity_select_photo and its _normal
     * form, are distinct IDs one apart, so each pair names two layouts.
     */
    public static final int item_photos_select = 2130903176;
    public static final int item_photos_select_normal = 2130903177;
    public static final int item_score = 2130903178;
    public static final int item_score_detail = 2130903179;
    public static final int item_search_result = 2130903180;
    public static final int item_set = 2130903181;
    public static final int item_system_album_list = 2130903182;
    public static final int item_tixian = 2130903183;
    public static final int item_travelnote_advertisement = 2130903184;
    public static final int item_travelnote_home = 2130903185;
    public static final int item_world = 2130903186;
    public static final int item_world_new = 2130903187;
    public static final int item_youji_comment_header = 2130903188;
    public static final int layout_360 = 2130903189;
    public static final int left_layout = 2130903190;
    public static final int left_menu = 2130903191;
    public static final int list_foot_bar = 2130903192;
    public static final int listview_normal = 2130903193;
    /**
     * Five loading names take 2130903194 to 2130903198, each a distinct resource; loading_h5_2 is
     * its own ID, not an alias of loading_h5.
     */
    public static final int loading = 2130903194;
    public static final int loading_h5 = 2130903195;
    public static final int loading_h5_2 = 2130903196;
    public static final int loading_layout = 2130903197;
    public static final int loading_no_data = 2130903198;
    public static final int main_hide_layout = 2130903199;
    public static final int no_login = 2130903200;
    public static final int num_check_big = 2130903201;
    public static final int num_check_big_new = 2130903202;
    /**
     * The photo_ template names sit at 2130903203 to 2130903207 and are separate from the
     * template_ entries further down, which have their own IDs 2130903226 to 2130903230.
     */
    public static final int photo_date_template = 2130903203;
    public static final int photo_footer_template = 2130903204;
    public static final int photo_header_template = 2130903205;
    public static final int photo_landscape_template = 2130903206;
    public static final int photo_portrait_template = 2130903207;
    public static final int photos_title_bar = 2130903208;
    public static final int popu_hongbao = 2130903209;
    public static final int popup_box = 2130903210;
    public static final int popuview_del_msg = 2130903211;
    public static final int popuwiew_camera_scan = 2130903212;
    public static final int protocol_activity = 2130903213;
    /**
     * The two pull_to_refresh_header entries differ only in the last word of their names and take
     * IDs 2130903214 and 2130903215.
     */
    public static final int pull_to_refresh_header_horizontal = 2130903214;
    public static final int pull_to_refresh_header_vertical = 2130903215;
    public static final int robot_layout = 2130903216;
    public static final int roundprogressbar_view = 2130903217;
    public static final int route_inputs = 2130903218;
    public static final int saparate = 2130903219;
    public static final int score_detail_submit = 2130903220;
    public static final int score_item_img = 2130903221;
    public static final int score_item_tv = 2130903222;
    public static final int share_layout = 2130903223;
    public static final int tab_collect_item = 2130903224;
    public static final int tab_viwe = 2130903225;
    public static final int template_footer_view = 2130903226;
    public static final int template_header_landscape_view = 2130903227;
    public static final int template_header_view = 2130903228;
    public static final int template_landscape_view = 2130903229;
    public static final int template_portrait_view = 2130903230;
    public static final int theme_gridview_item = 2130903231;
    public static final int title_bar_normal = 2130903232;
    /**
     * top_bar_ and topbar_homepage sort apart because the underscore orders before letters, so
     * topbar_homepage, 2130903238, follows the five top_bar_ IDs 2130903233 to 2130903237.
     */
    public static final int top_bar_fund = 2130903233;
    public static final int top_bar_new = 2130903234;
    public static final int top_bar_normal = 2130903235;
    public static final int top_bar_search = 2130903236;
    public static final int top_bar_theme = 2130903237;
    public static final int topbar_homepage = 2130903238;
    public static final int update_bar = 2130903239;
    public static final int view_no_net = 2130903240;
    public static final int webview = 2130903241;
    public static final int win_layout = 2130903242;
    /**
     * The last entry, 2130903243, is 2130903040 + 203, which confirms 204 fields with no gaps or
     * repeats in the sequence.
     */
    public static final int world_head_view = 2130903243;
}
