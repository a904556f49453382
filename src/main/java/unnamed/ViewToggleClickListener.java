/*
 * Toggles the image browser's four share buttons around the share-more button. Each click measures
 * the center of share-more and each button's offset from it, then starts a 300 ms alpha and
 * translation animation on all four and flips the direction flag. The flag decides the order of
 * the arguments, so consecutive clicks play mirror-image animations.
 */
package unnamed;

import android.view.View;

import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.BrowseBigImgActivity;
import com.garnevex.youji.animation.AnimationTools;

public class ViewToggleClickListener implements View.OnClickListener {
    final BrowseBigImgActivity activity;
    public ViewToggleClickListener(BrowseBigImgActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        LogManager.d("BrowseBigImgActivity","mOnClickListener----------------");

        // Centers come from layout coordinates relative to each view's parent: right minus half
        // the width, and top plus half the height. For example, right 500 and width 100 give a
        // horizontal center of 450.
        int center = BrowseBigImgActivity.getShareMoreButton(activity).getRight()-
                BrowseBigImgActivity.getShareMoreButton(activity).getWidth()/2;
        int centerY = BrowseBigImgActivity.getShareMoreButton(activity).getTop()+
                BrowseBigImgActivity.getShareMoreButton(activity).getHeight()/2;

        // Each offset is share-more center minus button center. With share-more at (450, 900) and
        // a button at (300, 800), dx is 150 and dy is 100, so positive values mean share-more lies
        // to the right or below.
        int dx_1 = center-(BrowseBigImgActivity.getSharePicturebookButton(activity).getRight()-
                BrowseBigImgActivity.getSharePicturebookButton(activity).getWidth()/2);
        int dy_1 =  centerY - (BrowseBigImgActivity.getSharePicturebookButton(activity).getTop()+
                BrowseBigImgActivity.getSharePicturebookButton(activity).getHeight()/2);

        int dx_2 = center-(BrowseBigImgActivity.getShareQqButton(activity).getRight()-
                BrowseBigImgActivity.getShareQqButton(activity).getWidth()/2);
        int dy_2 =  centerY - (BrowseBigImgActivity.getShareQqButton(activity).getTop()+
                BrowseBigImgActivity.getShareQqButton(activity).getHeight()/2);

        int dx_3 = center-(BrowseBigImgActivity.getShareEmojiButton(activity).getRight()-
                BrowseBigImgActivity.getShareEmojiButton(activity).getWidth()/2);
        int dy_3 =  centerY - (BrowseBigImgActivity.getShareEmojiButton(activity).getTop()+
                BrowseBigImgActivity.getShareEmojiButton(activity).getHeight()/2);

        int dx_4 = center-(BrowseBigImgActivity.getDownloadButton(activity).getRight()-
                BrowseBigImgActivity.getDownloadButton(activity).getWidth()/2);
        int dy_4 =  centerY - (BrowseBigImgActivity.getDownloadButton(activity).getTop()+
                BrowseBigImgActivity.getDownloadButton(activity).getHeight()/2);

        // When the flag is set the offsets go as 0 to dx, 0 to dy with 1 then 0; otherwise in
        // reverse. Positions are read at each click, so the offsets follow any relayout, and the
        // flag flips right away without waiting for the animations to end.
        if(BrowseBigImgActivity.isShowDirection(activity)){
            AnimationTools.showAlphaTranslation(BrowseBigImgActivity.getSharePicturebookButton(activity),300,0,dx_1,0,dy_1,1,0);
            AnimationTools.showAlphaTranslation(BrowseBigImgActivity.getShareQqButton(activity),300,0,dx_2,0,dy_2,1,0);
            AnimationTools.showAlphaTranslation(BrowseBigImgActivity.getShareEmojiButton(activity),300,0,dx_3,0,dy_3,1,0);
            AnimationTools.showAlphaTranslation(BrowseBigImgActivity.getDownloadButton(activity),300,0,dx_4,0,dy_4,1,0);
            BrowseBigImgActivity.setShowDirection(activity, false);


        }else {
            AnimationTools.showAlphaTranslation(BrowseBigImgActivity.getSharePicturebookButton(activity),300,dx_1,0,dy_1,0,0,1);
            AnimationTools.showAlphaTranslation(BrowseBigImgActivity.getShareQqButton(activity),300,dx_2,0,dy_2,0,0,1);
            AnimationTools.showAlphaTranslation(BrowseBigImgActivity.getShareEmojiButton(activity),300,dx_3,0,dy_3,0,0,1);
            AnimationTools.showAlphaTranslation(BrowseBigImgActivity.getDownloadButton(activity),300,dx_4,0,dy_4,0,0,1);

            BrowseBigImgActivity.setShowDirection(activity, true);
        }
    }
}
