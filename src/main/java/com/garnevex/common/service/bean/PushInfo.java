package com.garnevex.common.service.bean;

import java.io.Serializable;

/**
 * A pushed message (Intent extra "push_info"): what to open and how to share it.
 */
public class PushInfo implements Serializable {
	public int target_id;
	public int open_type;
	public String title;
	public int sub_type;
	public String target_url;
	public int show_footer;
	public String comment_type;
	public String share_image;
	public String content;
	public String share_url;
}
