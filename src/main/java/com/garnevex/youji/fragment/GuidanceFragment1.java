/*
 * Guide page that shows one image decoded through BitmapTools.getBitmap with the dimensions 600
 * and 800. The bitmap is decoded in onActivityCreated and recycled in onDestroyView.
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

import com.garnevex.common.tools.BitmapTools;
import com.garnevex.youji.R;

public class GuidanceFragment1 extends Fragment {
    private ImageView mImageView;
    private Bitmap mBitmap = null;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guidance_fragment1, container,false);
        return view;
    }
    
    private Activity activity;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The activity is kept as the context used to decode the image.
        this.activity = activity;
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadImage();
    }
    private void loadImage(){
        // getView is non-null here because onCreateView has already returned the inflated layout.
        View view = getView();
        mImageView = (ImageView)view.findViewById(R.id.image);
        mBitmap = BitmapTools.getBitmap(activity, 2130837726, 600, 800);
        mImageView.setImageBitmap(mBitmap);
    }
    
    @Override
    public void onDestroyView() {
        // The image view lets go of the bitmap before it is recycled, so it never draws a recycled
        // bitmap.
        mImageView.setImageBitmap(null);
        if(mBitmap != null){
            mBitmap.recycle();
        }
        super.onDestroyView();
    }
}
