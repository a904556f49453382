/*
 * Shows one article's cover image as a full-size, center-cropped view that reacts to taps. The
 * article travels in the arguments bundle under "layout", is read back in onCreate and is written
 * again into the saved state. onCreateView then asks DataProvider to load the article's face image
 * into the view. The fragment has to be created through newInstance, because onCreateView reads
 * article.face without checking for null.
 */
package com.garnevex.youji.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garnevex.common.DataProvider;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.bean.Article;

import unnamed.HeaderImageClickListener;

public class HeaderImageFragment extends Fragment {
	private static final String TAG = HeaderImageFragment.class.getSimpleName();
	private Article article;
	private ImageView imageView;
	
	public HeaderImageFragment() {
	}

	/**
	 * Static accessor that gives code holding a fragment reference read access to the private
	 * article.
	 */
	public static Article getArticle(HeaderImageFragment fragment) {
		return fragment.article;
	}

	public static HeaderImageFragment newInstance(Article article) {
		HeaderImageFragment fragment = new HeaderImageFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("layout", article);
		fragment.setArguments(bundle);
		return fragment;
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}
	@Override
	public void onDetach() {
		LogManager.d(TAG," onDetach");
		super.onDetach();
	}
	@Override
	public void onDestroy() {
		LogManager.d(TAG," onDestroy");
		super.onDestroy();
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			// The article is taken only from the arguments, never from savedInstanceState. The
			// framework restores the arguments when the fragment is recreated.
			article = (Article) getArguments().getSerializable("layout");
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		imageView = new ImageView(getActivity());
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// -1 is MATCH_PARENT, so the image fills its container in both directions.
		imageView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
		imageView.setOnClickListener(new HeaderImageClickListener(this));
		DataProvider.getInstance().getImage(article.face, imageView,2, true, null, 600, 0);
		
		return imageView;
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stored under the same "layout" key as the arguments, although onCreate reads only the
		// arguments.
		outState.putSerializable("layout", article);
	}


}
