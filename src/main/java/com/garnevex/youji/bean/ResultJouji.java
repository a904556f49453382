/*
 * Holds an integer travel_id with its travel_url, as one serializable result.
 */
package com.garnevex.youji.bean;

import java.io.Serializable;

public class ResultJouji implements Serializable {
	private static final long serialVersionUID = 736819132204670962L;
	public int travel_id;
    public String travel_url;

}
