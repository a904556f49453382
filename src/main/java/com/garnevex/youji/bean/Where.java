/*
 * Pairs province and city Area values with a spots string that starts empty.
 */
package com.garnevex.youji.bean;

import java.io.Serializable;

/**
 * 去哪儿
 *
 */
public class Where implements Serializable {

    public Area proArea;

    public Area cityArea;

    public String spots = "";


}
