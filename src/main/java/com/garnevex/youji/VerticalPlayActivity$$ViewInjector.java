/*
 * Finds the surface view and the start text view on the given source, assigns them to a
 * VerticalPlayActivity, and nulls both on reset. No click listeners are bound here; the activity
 * attaches its own in onCreate.
 */
package com.garnevex.youji;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

/**
 * A class to inject views and listeners for
 * com.garnevex.youji.VerticalPlayActivity
 */
public class VerticalPlayActivity$$ViewInjector<T extends com.garnevex.youji.VerticalPlayActivity> implements ButterKnife.Injector<T> {
	@Override public void inject(final Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.surfaceview, "field 'surfaceview'");
		target.surfaceView = finder.castView(view, R.id.surfaceview, "field 'surfaceview'");
		view = finder.findRequiredView(source, R.id.start_experience_tv, "field 'start_experience_tv'");
		target.startExperienceTv = finder.castView(view, R.id.start_experience_tv, "field 'start_experience_tv'");
	}

	@Override public void reset(T target) {
		target.surfaceView = null;
		target.startExperienceTv = null;
	}
}
