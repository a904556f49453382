/*
 * Holds one result entry's name, ids, description and has_detail value, plus a nested Article.
 */
package com.garnevex.youji.bean;

import java.io.Serializable;

public class Result implements Serializable {
	private static final long serialVersionUID = -4277635950920566219L;
	public String name, has_detail, spots_id, spots_type, description;
    public Article article;

}
