/*
 * Attaches the footer helper and a three-row adapter to a real ListView in a Robolectric activity.
 * It counts onLoad calls in the loads field to check that a failed page offers a single retry from
 * its footer.
 */
package com.garnevex.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.garnevex.youji.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ListFootLoadHelperTest {

	private int loads;

	/** A page that failed to load shows the retry in the footer; a tap loads it again, once. */
	@Test
	public void failedPageRetriesOnFooterClick() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ListView listView = new ListView(activity);
		activity.setContentView(listView);
		ListFootLoadHelper helper = new ListFootLoadHelper(listView, 3);
		helper.setOnLoadListener(new ListFootLoadHelper.OnFootLoading() {
			@Override
			public void onLoad() {
				loads++;
			}
		});
		listView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
				new ArrayList<String>(Arrays.asList("a", "b", "c"))));
		// Reports a full result of 3 rows, matching the adapter.
		helper.setResultSize(3);
		listView.requestLayout();
		// Lays out the list, and the first load is counted by the time showNetError returns.
		shadowOf(Looper.getMainLooper()).idle();
		helper.showNetError();
		assertEquals(1, loads);

		View footContent = listView.findViewById(R.id.list_foot_content);
		assertEquals(View.VISIBLE, footContent.getVisibility());
		footContent.performClick();
		assertEquals(2, loads);
		// A second tap must not load again, so the count stays at 2.
		footContent.performClick();
		assertEquals(2, loads);
	}
}
