package com.garnevex.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnevex.youji.R;
import com.garnevex.youji.views.MLoadingLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadingLayoutTest {

	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	@Test
	public void takesTheContentPlaceAndSwitchesStates() {
		LinearLayout parent = new LinearLayout(activity);
		parent.addView(new View(activity));
		View content = new View(activity);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(100, 200, 1f);
		parent.addView(content, params);
		parent.addView(new View(activity));

		MLoadingLayout loading = new MLoadingLayout(activity, content);
		View wrapper = parent.getChildAt(1);
		assertEquals(3, parent.getChildCount());
		assertNotSame(content, wrapper);
		assertSame(wrapper, content.getParent());
		assertSame(params, wrapper.getLayoutParams());

		View layer = loading.getBackGround();
		View loadingView = layer.findViewById(R.id.loading_layout_loading);
		View errorView = layer.findViewById(R.id.loading_layout_error);
		TextView emptyView = (TextView) layer.findViewById(R.id.loading_layout_empty);
		assertEquals(View.VISIBLE, layer.getVisibility());
		assertEquals(View.VISIBLE, loadingView.getVisibility());

		final int[] retries = {0};
		loading.setErrorClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				retries[0]++;
			}
		});
		loading.showError();
		assertTrue(loading.isError);
		assertEquals(View.GONE, loadingView.getVisibility());
		assertEquals(View.VISIBLE, errorView.getVisibility());
		errorView.performClick();
		assertEquals(1, retries[0]);

		loading.no_data = "还未收到红包";
		loading.showEmpty(null);
		assertFalse(loading.isError);
		assertEquals(View.VISIBLE, emptyView.getVisibility());
		assertEquals("还未收到红包", emptyView.getText().toString());
		loading.showEmpty("您还没有消息哟");
		assertEquals("您还没有消息哟", emptyView.getText().toString());

		loading.hide();
		assertEquals(View.GONE, layer.getVisibility());
	}

	@Test
	public void customNoDataViewReplacesTheEmptyText() {
		LinearLayout parent = new LinearLayout(activity);
		View content = new View(activity);
		parent.addView(content);
		MLoadingLayout loading = new MLoadingLayout(activity, content);
		View noData = new View(activity);
		loading.addNoDataView(noData);
		assertEquals(View.GONE, noData.getVisibility());

		loading.showEmpty("");
		assertEquals(View.VISIBLE, noData.getVisibility());
		assertEquals(View.GONE, loading.getBackGround().findViewById(R.id.loading_layout_empty).getVisibility());
		loading.showLoading();
		assertEquals(View.GONE, noData.getVisibility());
	}
}
