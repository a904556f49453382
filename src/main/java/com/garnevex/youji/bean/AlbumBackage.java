/*
 * Groups photo and album background strings with a nested Clock.
 */
package com.garnevex.youji.bean;

public class AlbumBackage {

    public String photo_bg, album_bg;

    public Clock clock;
}
