/*
 * Stacks two full-size, center-cropped ImageViews in a FrameLayout and fills them from either an
 * array of drawable resource ids or a list of image URLs. Setting either source fills both views,
 * notifies the select listener with 0, and starts a 3-second scale pass on mImageViews[0]. The
 * scale and alpha animations hand off through separate listener classes, each given this view and
 * the old and new image views. The pass also starts when the view is attached to a window, while
 * detaching or hiding only sets the public stopAnimation flag rather than cancelling a running
 * animation.
 */
package com.garnevex.youji.views;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.garnevex.common.DataProvider;
import com.garnevex.youji.R;
import com.garnevex.youji.bean.ArticleResource;

import java.util.List;
import java.util.Random;

import unnamed.AlphaAnimationListener;
import unnamed.PlayImageScaleAnimationListener;

/**
 * 实现两张图片的缩放与渐变切换
 */
public class PlayImageView extends FrameLayout {

    private static final String TAG = "KenBurnsView";

    public int mCurrentIndex = 1;
    private ImageView[] mImageViews;
    private final Random random = new Random();

    private int mSwapMs = 10000;
    private int mFadeInOutMs = 400;
    private float maxScaleFactor = 1.5F;
    private float minScaleFactor = 1.2F;

    /**
     * Resource-id source; while non-null it takes precedence over mUrls in setImg.
     */
    private int[] mDefaultImgs;
    private List<ArticleResource.ImagesEntity> mUrls;
    /**
     * Size of whichever source setImg last read; showScaleAnimation only runs when it is above 1,
     * and it stays 0 until a source is set.
     */
    public int mImgCount;
    /**
     * Public flag raised by stopAnimation(); this class only sets it and does not read it.
     */
    public boolean stopAnimation;

    public PlayImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public PlayImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayImageView(Context context) {
        this(context, null);
    }


    /**
     * Replaces the source and immediately refills both views; any URL list set earlier is kept but
     * ignored while these ids are non-null.
     */
    public void setResourceIds(int... resourceIds) {
        mDefaultImgs = resourceIds;
        fillImageViews();
    }

    /**
     * Has an effect only if no resource ids were set, because setImg checks mDefaultImgs first.
     */
    public void setImgUrls(List<ArticleResource.ImagesEntity> list) {
        this.mUrls = list;
        fillImageViews();
    }

    public void setListener(PlayImageView$OnSelectListener listener) {
        mOnSelectListener = listener;
    }

    public PlayImageView$OnSelectListener mOnSelectListener;


    /**
     * 对图片做缩放动画, 只有多于一张图片时执行
     */
    public final void showScaleAnimation(ImageView oldImageView, ImageView newImageView, long delay, float i, float k) {
        // With zero or one image there is nothing to alternate, so no animation or listener chain
        // starts; this also makes the attach-time call a no-op before any source is set.
        if (mImgCount > 1) {
            AnimationSet set = new AnimationSet(false);
            // The pivot is the view's center (0.5, 0.5 relative to itself), so scaling from 1.0 to
            // 1.2 grows the image 20% evenly in every direction.
            ScaleAnimation an = new ScaleAnimation(i, k, i, k, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            set.setInterpolator(new AccelerateDecelerateInterpolator());
            set.addAnimation(an);
            // Fill-after keeps the final scale once the set ends instead of snapping back to the
            // start size.
            set.setFillAfter(true);
            set.setDuration(delay);

            //执行动画
            set.setAnimationListener(new AlphaAnimationListener(this, oldImageView, newImageView));
            // Only the old view is animated here; the new view is passed on to
            // AlphaAnimationListener for the end of the pass.
            oldImageView.setAnimation(set);
            oldImageView.startAnimation(set);
        }
    }

    /**
     * 对图片做透明度动画
     */
    public final void showAlphaAnimation(final ImageView oldImageView, final ImageView newImageView, long delay, float i, float k) {
        // Fades the old view's alpha property from i to k over delay milliseconds.
        final AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator.ofFloat(oldImageView, "alpha", i, k));
        set.setDuration(delay).start();

        set.addListener(new PlayImageScaleAnimationListener(this, k, oldImageView, newImageView));
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Starts the first scale pass; nothing happens until a source with more than one image has
        // been set.
        startAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Any value other than VISIBLE, i.e. INVISIBLE or GONE, raises the stop flag; becoming
        // visible again does not restart anything.
        if (visibility != VISIBLE) {
            stopAnimation();
        }
    }



    // Animation
    // --------------------------------------------------------------------------------------------

    private void startAnimation() {
        // Always begins with mImageViews[0], the child added last and so drawn on top, scaling it
        // from 1.0 to 1.2 over 3000 ms.
        showScaleAnimation(mImageViews[0], mImageViews[1], 3000L, 1.0f, 1.2f);
    }

    private void stopAnimation() {
        stopAnimation = true;
    }

    // Image stuff
    // --------------------------------------------------------------------------------------------

    protected void initView() {

        ImageView imageView = new ImageView(getContext());
        imageView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setBackgroundColor(getResources().getColor(R.color.color_fbfafa));

        ImageView imageView2 = new ImageView(getContext());
        imageView2.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        imageView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView2.setBackgroundColor(getResources().getColor(R.color.color_fbfafa));


        addView(imageView);
        addView(imageView2);

        // Index 0 holds imageView2, the later child and therefore the upper layer, which is the
        // view the scale pass starts on.
        mImageViews = new ImageView[2];
        mImageViews[0] = imageView2;
        mImageViews[1] = imageView;
    }

    private void fillImageViews() {
        // Both views are filled with entries 0 and 1; a source with one item fills both views
        // with that item.
        for (int index = 0; index < mImageViews.length; index++) {
            setImg(mImageViews[index], index);
        }

        // Reports 0 because both views were just reset to the first entries of the source.
        if (mOnSelectListener != null) {
            mOnSelectListener.onSelect(0);
        }
        // Runs on every source change, so each change begins a new scale pass on the top view.
        startAnimation();
    }

    /**
     * 设置图片显示
     */
    public final void setImg(ImageView imageView, int index) {
        // mImgCount is recomputed from the active source on every call.
        if (mDefaultImgs != null) {
            mImgCount = mDefaultImgs.length;
            // Writes to mImageViews[index] rather than the imageView argument; fillImageViews
            // passes that same view, so the two agree there. The modulo wraps: with 3 ids index 1
            // shows the second id, with 1 id both indices show the first, and an empty array makes
            // mImgCount 0 so the modulo throws ArithmeticException.
            mImageViews[index].setImageResource(mDefaultImgs[index % mImgCount]);

        } else if (mUrls != null) {
            mImgCount = mUrls.size();
            // URL loading is delegated to DataProvider with the passed view as target; the same
            // modulo wrap applies, and an empty list throws on the modulo by zero.
            DataProvider.getInstance().getImage(mUrls.get(index % mImgCount).getUrl(), imageView, 2, true, null, 600, 800);
        }

    }

}
