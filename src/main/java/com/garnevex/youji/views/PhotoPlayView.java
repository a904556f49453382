/*
 * Plays a random slideshow of a photo list inside one full-size ImageView, where each shown bitmap
 * zooms from 1.2x down to 1.0x over three seconds around a random pivot. Bitmaps are decoded
 * asynchronously through FileManager, with a PhotoPlayBitmapListener given this view, and kept in
 * the soft references currentBitmap and nextBitmap. The public flags and mHandler are shared with
 * those helper objects. start() promotes nextBitmap to currentBitmap, animates it and requests the
 * following photo; stop() sets isStop and drops pending handler messages; release() recycles both
 * bitmaps. onFinishInflate must run before start() or release(), because it creates
 * normal_image_view.
 */
package com.garnevex.youji.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.garnevex.common.file.FileManager;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.R;
import com.garnevex.youji.YoujiApplication;
import com.garnevex.youji.bean.PhotoInfo;
import com.garnevex.youji.tools.AlbumTools;

import java.lang.ref.SoftReference;
import java.util.List;
import java.util.Random;

import unnamed.PhotoPlayBitmapListener;
import unnamed.ScaleAnimationListener;
import unnamed.PhotoPlayHandler;

public class PhotoPlayView extends LinearLayout{

	private static final String TAG = "PhotoPlayView";
    private List<PhotoInfo> listPhotoInfo = null;
    public static int MSG_ON_GET_BMP = 1;
    public static int MSG_ON_ANIMATION_END = 2;
    
    /**
     * Soft references let the system reclaim these bitmaps under memory pressure, so get() can
     * return null while the reference itself is still set; startScale and release check for that.
     */
    public SoftReference<Bitmap> currentBitmap = null;
    public SoftReference<Bitmap> nextBitmap = null;
    
    public boolean onGetBitmap = false;
    public boolean isAnimaitionEnd = true;
    public boolean isStop = false;
    
    private static final int DURATION = 3000;
    private static final int OFFSET = 100;
    private ImageView normal_image_view;
    /**
     * Index of the photo last requested; -1 means none yet, so the first pick is never adjusted.
     */
    private int lastPhotoIndex = -1;
    public Handler mHandler = new PhotoPlayHandler(this);
	public PhotoPlayView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public PhotoPlayView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PhotoPlayView(Context context) {
		super(context);
	}

	@Override
	protected void onFinishInflate() {
		init();
		super.onFinishInflate();
	}
	
	private void init(){
		View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_list_item_photo_play, null);
		normal_image_view = (ImageView) view.findViewById(R.id.normal_image_view);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		normal_image_view.setLayoutParams(layoutParams);
		addView(view);
	}
	
	public void setPhotos(List<PhotoInfo> photos){
		this.listPhotoInfo = photos;
		loadBitmap();
	}
	
	private int getNextIndex(int count){
		return new Random().nextInt(count);
	}
	
	/**
	 * Picks a random index and nudges it off lastPhotoIndex. With 5 photos and a last index of 2,
	 * a draw of 2 becomes 3; a draw of 4 fails 5 < 4 and becomes 3. With 2 photos and a draw of 0,
	 * neither step applies and a fresh draw is made, which can give 0 again. With 1 photo the
	 * index is always 0. A null or empty list requests nothing.
	 */
	private void loadBitmap(){
		if(listPhotoInfo == null || listPhotoInfo.size() == 0)
			return;
		
		int position = getNextIndex(listPhotoInfo.size());
		if(lastPhotoIndex == position){
			if(position + 1 < listPhotoInfo.size() - 1 ){
				position ++;
			}else{
				if(position - 1 >= 0){
					position--;
				}else{
					position = getNextIndex(listPhotoInfo.size());
				}
			}
		}
		lastPhotoIndex = position;
		PhotoInfo photoInfo = listPhotoInfo.get(position);
		String path = listPhotoInfo.get(position).getPath_absolute();
		int rotationAngle = AlbumTools.getDegree(photoInfo.orientation);
		// Requests a decode at screen width plus OFFSET, with the rotation derived from the
		// photo's orientation; the bitmap is delivered to the listener, not returned.
		FileManager.loadImgFormLocal(path, YoujiApplication.mScreenWidth + OFFSET , 0, rotationAngle, new PhotoPlayBitmapListener(this));
	}
	
	public void stop(){
        LogManager.d(TAG, "stop ----");
        isStop = true;
        mHandler.removeCallbacks(null);
        mHandler.removeMessages(MSG_ON_ANIMATION_END);
        mHandler.removeMessages(MSG_ON_GET_BMP);
    }
	
	/**
	 * Clears isAnimaitionEnd before animating. When nextBitmap is still null, the current bitmap,
	 * if any, is replayed while the next load is requested; nextBitmap stays set after being
	 * promoted.
	 */
	public void start(){
		isStop = false;
        isAnimaitionEnd = false;
        if(nextBitmap == null){
        	startScale();
        	loadBitmap();
        }else{
        	if(currentBitmap != null){
            	currentBitmap = null;
            }
        	currentBitmap = nextBitmap;
        	startScale();
        	loadBitmap();
        }
	}
	
	/**
	 * Clears the ImageView first so it no longer draws a bitmap that is about to be recycled.
	 */
	public void release(){
		normal_image_view.setImageBitmap(null);
		if(currentBitmap != null){
			if(currentBitmap.get() != null){
				currentBitmap.get().recycle();
			}
			currentBitmap = null;
		}
		
		if(nextBitmap != null){
			if(nextBitmap.get() != null){
				nextBitmap.get().recycle();
			}
			nextBitmap = null;
		}
	}
	
	private void startScale(){
		try{
			// When currentBitmap is null nothing is shown, and isAnimaitionEnd keeps the value
			// start() gave it.
			if(currentBitmap != null){
				if(currentBitmap.get() != null){
			        normal_image_view.setImageBitmap(currentBitmap.get());
			        scaleView(normal_image_view, DURATION, getNextValue(), getNextValue());
				}else{
					// The soft reference was cleared, so the animation is marked ended and another
					// photo is requested instead of showing nothing.
					isAnimaitionEnd = true;
					currentBitmap = null;
					loadBitmap();
					LogManager.e(TAG, "currentBitmap is null------------------");
				}
			}
		}catch(Exception e){
			LogManager.e(TAG, "startScale", e);
		}
    }
	
	private float getNextValue(){
		return new Random().nextFloat();
	}
	
	/**
	 * Pivot values are fractions of the view's own width and height (RELATIVE_TO_SELF), taken from
	 * nextFloat's range of 0 up to but not including 1. So 0.5, 0.5 shrinks toward the centre and
	 * 0, 0 toward the top-left corner. setFillAfter keeps the final 1.0 scale after the run.
	 */
	private void scaleView(View v, long durationMillis, float pivotXValue,float pivotYValue) {
		v.setVisibility(View.VISIBLE);
		float from = 1.2f;
		float to = 1.0f;
		AnimationSet set = new AnimationSet(false);
		ScaleAnimation animation = new ScaleAnimation(from, to, from, to, Animation.RELATIVE_TO_SELF, pivotXValue, Animation.RELATIVE_TO_SELF, pivotYValue);
		set.addAnimation(animation);
		set.setFillAfter(true);
		set.setDuration(durationMillis);
		set.setAnimationListener(new ScaleAnimationListener(PhotoPlayView.this));
		v.setAnimation(set);
		v.startAnimation(set);
	}
}
