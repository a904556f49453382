/*
 * Shows one image fitted inside the view, taken from a network URL or a local path passed as the
 * "data" argument. A tap is handled by ImgFragmentCloseListener, which receives this fragment.
 */
package com.garnevex.youji.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garnevex.common.DataProvider;

import unnamed.ImgFragmentCloseListener;

public class ImgFragment extends Fragment {
	private String imageUrl;

	public static Fragment instance(String imageUrl) {
		ImgFragment imgFragment = new ImgFragment();
		Bundle bundle = new Bundle();
		bundle.putString("data", imageUrl);
		imgFragment.setArguments(bundle);
		return imgFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Requires the arguments set by instance(); without them getArguments() returns null and
		// this line throws.
		imageUrl = getArguments().getString("data");
		ImageView imageView = new ImageView(getActivity());
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imageView.setOnClickListener(new ImgFragmentCloseListener(this));

		// Any string starting with "http" (which includes "https") is loaded over the network.
		// Everything else is treated as a local path.
		if (imageUrl.startsWith("http")) {
			DataProvider.getInstance().getImage(imageUrl, imageView,2, true, null, 600, 0);
		} else {
			DataProvider.getInstance().getImgFromLocal(imageUrl, imageView, null, 600, 0, 0,false);
		}
		return imageView;
	}

}
