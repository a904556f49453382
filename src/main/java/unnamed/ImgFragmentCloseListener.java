/*
 * Click handler that closes the image screen by finishing the fragment's whole host activity, not
 * just the fragment.
 */
package unnamed;

import android.view.View;

import com.garnevex.youji.fragment.ImgFragment;

public class ImgFragmentCloseListener implements View.OnClickListener {
	final ImgFragment fragment;

	public ImgFragmentCloseListener(ImgFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.getActivity().finish();
	}
}
