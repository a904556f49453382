/*
 * Holds a template URL and integer version, with a fixed serialVersionUID.
 */
package com.garnevex.youji.bean;

import java.io.Serializable;

/**
 * 模板信息
 * 
 */
public class TemplateInfo implements Serializable {
	private static final long serialVersionUID = 1578388869774577731L;
	public String url;
	public int version;
}
