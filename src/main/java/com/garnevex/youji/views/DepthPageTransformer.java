/*
 * Gives ViewPager pages a depth effect. A page at or left of centre stays opaque and full size. A
 * page at position in (0,1] fades, is pushed back left by its own offset, and shrinks toward 0.75;
 * pages beyond 1 are left unchanged.
 */
package com.garnevex.youji.views;

import android.support.v4.view.ViewPager;
import android.view.View;

public class DepthPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View view, float position) {

        if(position<=0){
            view.setAlpha(1);
            view.setTranslationX(0);
            view.setScaleX(1);
            view.setScaleY(1);
        }else if(position<=1){      //(0,1]

            // Example: position 0.5 gives scale 0.75 + 0.25 * 0.5 = 0.875, alpha 0.5 and a shift
            // of half the page width to the left.
            float scaleFactor = MIN_SCALE
                    + (1 - MIN_SCALE) * (1 - Math.abs(position));
            view.setAlpha(1-position);
            view.setPivotY(0.5f*view.getHeight());
            view.setTranslationX(view.getWidth()*-position);
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);

        }

    }
}
