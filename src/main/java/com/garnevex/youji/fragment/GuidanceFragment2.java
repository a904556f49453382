/*
 * Guide page that decodes an image through BitmapTools.getBitmap at the screen size stored on
 * YoujiApplication and shows it with a next-step button. The button's GuidanceJumpClickListener
 * reaches the host GuidanceActivity through the static getGuidanceActivity. The bitmap is decoded
 * in onActivityCreated and recycled in onDestroyView.
 */
package com.garnevex.youji.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnevex.common.tools.BitmapTools;
import com.garnevex.youji.GuidanceActivity;
import com.garnevex.youji.R;
import com.garnevex.youji.YoujiApplication;

import unnamed.GuidanceJumpClickListener;

public class GuidanceFragment2 extends Fragment {

    private GuidanceActivity activity;
    private TextView nextButton;
    private ImageView mImageView;
    private Bitmap mBitmap = null;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException when this fragment is hosted by any activity other
        // than GuidanceActivity.
        this.activity = (GuidanceActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guidance_fragment2, container,false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadImage();
    }

    private void loadImage() {
        View view = getView();
        // The static screen width and height are passed to BitmapTools.getBitmap as the decode
        // dimensions.
        int screenWidth = YoujiApplication.mScreenWidth;
        int screenHeight = YoujiApplication.mScreenHeight;

        nextButton = (TextView) view.findViewById(R.id.next_step);
        mImageView = (ImageView) view.findViewById(2131558766);
        mBitmap = BitmapTools.getBitmap(activity, 2130837725, screenWidth, screenHeight);
        mImageView.setImageBitmap(mBitmap);
        // The listener gets this fragment and can reach the host activity through
        // getGuidanceActivity.
        nextButton.setOnClickListener(new GuidanceJumpClickListener(this));
    }
    
    /**
     * Static accessor that lets the click listener read the private activity reference.
     */
    public static GuidanceActivity getGuidanceActivity(GuidanceFragment2 fragment){
        return fragment.activity;
    }
    
    @Override
    public void onDestroyView() {
        // Clearing the image first keeps the view from drawing the bitmap after recycle frees it.
        mImageView.setImageBitmap(null);
        if (mBitmap != null) {
            mBitmap.recycle();
        }
        super.onDestroyView();
    }
}
