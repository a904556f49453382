/*
 * Callback that PlayImageView invokes with 0 each time its images are refilled.
 */
package com.garnevex.youji.views;

public interface PlayImageView$OnSelectListener {
    void onSelect(int type);
}
