/*
 * Holds a version, show count, download URL, tips, a floating layer image, background music and
 * image list; YJUpdateResult carries one.
 */
package com.garnevex.youji.bean;

import java.util.List;

public class ConductInfo {

    public int show_count;

    public int version;

    public String download_url;

    public String tips;

    public String floating_layer_image;

    public String background_music;

    public List<String> conduct_images;

}
