/*
 * Drives the guidance slideshow each time an animator ends, choosing the branch by scaleFactor. A
 * zero factor advances the shared image index in GuidanceActivity2, wrapping to 0 at the end, and
 * shows the next image. On first launch that image is a built-in bitmap; otherwise it is an
 * updated image file loaded from UpdateFileTools.mFilePath. A non-zero factor instead starts
 * another pair of scale animations on imageView and scaleView, as long as the activity is alive.
 */
package unnamed;

import android.animation.Animator;
import android.widget.ImageView;

import com.garnevex.common.DataProvider;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.GuidanceActivity2;
import com.garnevex.youji.animation.AnimationTools;
import com.garnevex.youji.tools.UpdateFileTools;

/******************************************************
 *
 * 欢迎页面图片动画执行完成监听
 *
 ******************************************************/

public class GuidanceImageAnimatorListener implements Animator.AnimatorListener {

    final GuidanceActivity2 guidanceActivity2;
    final float scaleFactor;
    final ImageView imageView;
    final ImageView scaleView;

    public GuidanceImageAnimatorListener(GuidanceActivity2 guidanceActivity2,float scaleFactor,ImageView imageView,ImageView scaleView){
        this.guidanceActivity2 = guidanceActivity2;
        this.scaleFactor = scaleFactor;
        this.imageView = imageView;
        this.scaleView = scaleView;
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }


    @Override
    public void onAnimationEnd(Animator animator) {

        if(scaleFactor==0.0f){

            /** 使用内置的图片*/
            if(GuidanceActivity2.isFirstLaunch(guidanceActivity2)){

                // Wrap example: with 3 bitmaps and index 2, 2 + 1 is not below 3, so the index
                // returns to 0.
                if (GuidanceActivity2.getImageIndex(guidanceActivity2) + 1 < GuidanceActivity2.getBitmaps(guidanceActivity2).length) {
                    GuidanceActivity2.nextImageIndex(guidanceActivity2);
                } else {
                    GuidanceActivity2.setImageIndex(guidanceActivity2, 0);
                }

                //设置显示的图片
                imageView.setImageBitmap(GuidanceActivity2.getBitmaps(guidanceActivity2)[GuidanceActivity2.getImageIndex(guidanceActivity2)]);

            } else {

                // Same wrap rule, but bounded by the number of image paths rather than the number
                // of bitmaps.
                if (GuidanceActivity2.getImageIndex(guidanceActivity2) + 1 < GuidanceActivity2.getImagePaths(guidanceActivity2).size()) {
                    GuidanceActivity2.nextImageIndex(guidanceActivity2);
                } else {
                    GuidanceActivity2.setImageIndex(guidanceActivity2, 0);
                }

                //显示额外的图片
                String path = UpdateFileTools.mFilePath + "/" + GuidanceActivity2.getImagePaths(guidanceActivity2).get(GuidanceActivity2.getImageIndex(guidanceActivity2));

                // The first built-in bitmap is also passed to the loader below, so the bitmap
                // array must be non-empty on this path too.
                LogManager.d("GuidanceActivity2", "path-->" + path);

                //显示更新的图片
                DataProvider.getInstance().getImgFromLocal(path, imageView, GuidanceActivity2.getBitmaps(guidanceActivity2)[0], 600, 800, 0, true);

            }

        } else {

            //继续执行缩放动画
            if (!GuidanceActivity2.wasDestroyed(guidanceActivity2)) {
                // The first animation scales from 1 to 1.2 and the second from 1.2 to 1, each with
                // 3000 as its duration argument.
                GuidanceActivity2.runScaleAnimation(guidanceActivity2,imageView, scaleView,3000, 1f, 1.2f);
                AnimationTools.showScaleAnimation(scaleView, 3000, 1.2f, 1f);
            }

        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }


    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
