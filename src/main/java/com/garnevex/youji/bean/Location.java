/*
 * Holds an address and coordinates as strings; all fields start empty rather than null.
 */
package com.garnevex.youji.bean;

import java.io.Serializable;

public class Location implements Serializable {

	public String addr = "", longitude = "", latitude = "", zipcode = "", district = "";
}
