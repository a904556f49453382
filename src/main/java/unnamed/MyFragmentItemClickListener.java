/*
 * Converts a clicked menu row into a position that skips the list's header views.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.garnevex.youji.fragment.MyFragment;

public class MyFragmentItemClickListener implements AdapterView.OnItemClickListener {
	final MyFragment fragment;

	public MyFragmentItemClickListener(MyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// With one header view, tapping position 3 calls toPostion(2).
		fragment.toPostion(position - MyFragment.getMenuList(fragment).getHeaderViewsCount());
	}
}
