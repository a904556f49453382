/*
 * Shows a single image, given by URL, as a center-cropped view filling the fragment. instance
 * stores the URL in the arguments under "data", and onCreateView reads it back and asks
 * DataProvider to load it into a new ImageView.
 */
package com.garnevex.youji.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garnevex.common.DataProvider;

public class ArticleFragment extends Fragment {

    private String imageUrl;

    public static Fragment instance(String imageUrl) {
        ArticleFragment articleFragment = new ArticleFragment();
        Bundle bundle = new Bundle();
        // Keeping the URL in the arguments rather than a field lets Android restore it when the
        // fragment is recreated.
        bundle.putString("data", imageUrl);
        articleFragment.setArguments(bundle);
        return articleFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        imageUrl = bundle.getString("data");

        ImageView imageView = new ImageView(getActivity());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        DataProvider.getInstance().getImage(imageUrl, imageView, 2, true, null, 600, 0);

        return imageView;
    }
}
