/*
 * Describes one tagged place with address fields, string coordinates and PhotosJson images.
 */
package com.garnevex.youji.bean;

import java.util.List;

public class GroupJson {
	public String tag, name, address, zipcode, district, latitude, longitude;
	public List<PhotosJson> images;
}
