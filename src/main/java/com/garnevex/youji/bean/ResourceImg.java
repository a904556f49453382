/*
 * Describes one image resource of an article: status, type, URL and owning ids.
 */
package com.garnevex.youji.bean;

import java.io.Serializable;

public class ResourceImg implements Serializable{
    public int status ;
    public String type ;
    public String url ;
    public String id ;
    public String user_id ;
    public String article_id ;
}
