/*
 * Callback that receives the code of the tapped share target from ShareLayout.
 */
package com.garnevex.youji.views;

public interface ShareLayout$ShareListener {
    public void share(int i);
}
