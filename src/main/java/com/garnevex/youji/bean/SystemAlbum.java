/*
 * Holds one album's path, name, image id, orientation and a count starting at zero.
 */
package com.garnevex.youji.bean;

public class SystemAlbum {
    public int count = 0;
    public String path;
    public int img_id;
    public String name;
    public int orientation;
}
