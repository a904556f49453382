/*
 * Holds one guide item with text, face, links, button label, close and action types, resources and
 * a priority id.
 */
package com.garnevex.youji.bean;

import com.garnevex.common.bean.Resource;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 我要攻略
 * 
 */
public class Guide implements Serializable {

	public String title, description, face, url, share_url, button_txt;
	public int id,close_type,action_type;
	public ArrayList<Resource> resource;
	public int priority_id;

}
