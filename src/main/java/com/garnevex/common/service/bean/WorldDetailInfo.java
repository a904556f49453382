package com.garnevex.common.service.bean;

import java.io.Serializable;

/**
 * The article that a push opens (Intent extra "world_info").
 */
public class WorldDetailInfo implements Serializable {
	public int id;
	public String title;
	public String description;
	public String face;
	public String address;
	public int agree_nr;
	public int disagree_nr;
	public int browse_nr;
	public int comment_nr;
}
