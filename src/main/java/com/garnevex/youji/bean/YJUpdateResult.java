/*
 * Collects one update response: error fields, VersionInfo, recognized areas, template and tag
 * info, a boot image, ConductInfo and a comment flag.
 */
package com.garnevex.youji.bean;

import com.garnevex.common.bean.VersionInfo;

import java.util.List;

public class YJUpdateResult {

    public String error_code;
    public String error_msg;

    public VersionInfo version_info;
    public List<Area> recognize_city;
    public TemplateInfo template_info;
    /**
     * Starts at 30 and keeps that value unless assigned or overwritten by parsed data.
     */
    public int random = 30;

    //标签标题内容关系表
    public List<TagInfo> tag_info;
    //app开屏图
    public String boot_image;

    //活动信息
    public ConductInfo conduct_info;

    public int shield_comment_flag;
}
