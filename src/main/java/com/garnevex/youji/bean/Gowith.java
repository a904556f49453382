/*
 * Holds one post: author, title, start and target places by name and id, times, counts as strings,
 * attached resources and integer flags. Two instances are equal under equals exactly when their
 * int ids match.
 */
package com.garnevex.youji.bean;

import com.garnevex.common.local.bean.User;

import java.io.Serializable;
import java.util.List;

/**
 * 结伴
 * 
 */
public class Gowith implements Serializable {
	public User user;
	public String title;
	public String start_city;
	public String start_city_id;
	public String aim_city;
	public String aim_city_id;
	public String format_ctime;
	public String start_province;
	public String start_province_id;
	public String aim_province;
	public String aim_province_id;
	public String aim_spots;
	public String format_start_time;
	public String start_time;
	public String user_id;
	public String content;
	public int id;
	public String comment_nr;
	public String attenttion_nr;
	public String browser_nr;
	public int comment_type;
	public List<ResourceEntity> resource;

	public int is_attention;
	public int status;
	public int mWhat;

	/**
	 * Describes one attached resource with content, a face, a file and an int type. It is a static
	 * nested class, so it holds no reference to a Gowith.
	 */
	public static class ResourceEntity implements Serializable {
		public String content;
		public String face;
		public String file;
		public int type;
	}

	@Override
	public boolean equals(Object o) {
		// A null argument or one of another type gives false; otherwise only ids are compared, so
		// two posts with id 7 are equal even if their titles differ.
		if(o == null || !(o instanceof Gowith))
			return false;
		return ((Gowith)o).id == this.id;
	}
}
