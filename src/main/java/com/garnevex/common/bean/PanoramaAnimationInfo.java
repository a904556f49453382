package com.garnevex.common.bean;

/**
 * The panorama animation of a picture (YoujiApplication keeps one; nothing reads it yet).
 */
public class PanoramaAnimationInfo {
}
