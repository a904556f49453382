/*
 * Describes one score item: type, integer score, a done flag kept as a String, name, logo,
 * version, explanation list, button info and introduction. Callers compare is_done as text rather
 * than as a boolean.
 */
package com.garnevex.youji.bean;

import java.io.Serializable;
import java.util.List;

public class ScoreRule implements Serializable {

    private static final long serialVersionUID = 1L;

    public String type;

    //积分
    public int score;


    //是否完成
    public String is_done;

    //积分来源，名字
    public String name;

    //积分来源，图标
    public String logo;

    public String version;

    public List<Explain> explain;

    public String button_info;

    public String  introduction;

}
