/*
 * Wraps a single banner URL in a Serializable holder.
 */
package com.garnevex.youji.bean;

import java.io.Serializable;

public class WorldBanner implements Serializable {


    public String url;

}
