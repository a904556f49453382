/*
 * Maps each named array resource to its integer identifier; a Resources lookup with that id
 * returns the array's items, which live in the resources and not in this class.
 */
package com.garnevex.youji;

public final class R$array {
    /**
     * Ids rise in declaration order from 0x7F0A0000 here to 0x7F0A0017 for type_name_array,
     * entries 0 through 23; for example photos_name_array is 2131361796, the base 2131361792 plus
     * 4.
     */
    public static final int demo_name_array = 2131361792;
    public static final int music_name_array = 2131361793;
    public static final int old_templete_id_array = 2131361794;
    public static final int photo_des_array = 2131361795;
    public static final int photos_name_array = 2131361796;
    public static final int photos_name_array2 = 2131361797;
    public static final int photos_name_array3 = 2131361798;
    public static final int picture_des1_array = 2131361799;
    public static final int picture_des2_array = 2131361800;
    public static final int picture_des3_array = 2131361801;
    public static final int picture_name2_array = 2131361802;
    public static final int templete_color_array = 2131361803;
    public static final int templete_file_name_array = 2131361804;
    public static final int templete_id_array = 2131361805;
    public static final int theme_des_couplse = 2131361806;
    public static final int theme_des_parent_child = 2131361807;
    public static final int theme_des_travel = 2131361808;
    public static final int theme_titles_couplse = 2131361809;
    public static final int theme_titles_normal = 2131361810;
    public static final int theme_titles_parents_children = 2131361811;
    public static final int theme_titles_travel = 2131361812;
    public static final int title_array = 2131361813;
    public static final int type_id_array = 2131361814;
    public static final int type_name_array = 2131361815;
}
