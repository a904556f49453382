/*
 * Holds a tag's id and name with its content and title versions and counts.
 */
package com.garnevex.youji.bean;

public class TagInfo {

    public int id;
    public String name;
    public int content_version;
    public int title_version;
    public int content_count;
    public int title_count;

}
