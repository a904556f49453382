package com.garnevex.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.garnevex.youji.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ListFootLoadHelperTest {

	private ListView listView;
	private ArrayAdapter<String> adapter;
	private ListFootLoadHelper helper;
	private int loads;

	@Before
	public void setUp() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		listView = new ListView(activity);
		activity.setContentView(listView);
		helper = new ListFootLoadHelper(listView, 3);
		helper.setOnLoadListener(new ListFootLoadHelper.OnFootLoading() {
			@Override
			public void onLoad() {
				loads++;
			}
		});
		adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
				new ArrayList<String>(Arrays.asList("a", "b", "c")));
		listView.setAdapter(adapter);
		idle();
	}

	private void idle() {
		listView.requestLayout();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void loadsOnceAtTheEndAndNotAgainWhileLoading() {
		// 没有第一页的结果之前不加载
		assertEquals(0, loads);

		helper.setResultSize(3);
		idle();
		assertEquals(1, loads);
		idle();
		listView.setSelection(2);
		idle();
		assertEquals(1, loads);

		// 下一页不足 3 条：全部加载完，不再加载
		adapter.add("d");
		helper.setResultSize(1);
		idle();
		listView.setSelection(3);
		idle();
		assertEquals(1, loads);
	}

	@Test
	public void failedPageRetriesOnFooterClick() {
		helper.setResultSize(3);
		idle();
		helper.showNetError();
		idle();
		assertEquals(1, loads);

		View footContent = listView.findViewById(R.id.list_foot_content);
		assertEquals(View.VISIBLE, footContent.getVisibility());
		footContent.performClick();
		assertEquals(2, loads);
		footContent.performClick();
		assertEquals(2, loads);
	}
}
