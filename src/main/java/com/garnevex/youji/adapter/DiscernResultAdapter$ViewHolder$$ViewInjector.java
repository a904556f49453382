/*
 * Connects the four view fields of DiscernResultAdapter$ViewHolder to ids in a recognition result
 * row, and sets them back to null in reset. Every lookup is required, so a missing id or a view of
 * another type makes inject throw; inject and reset must list the same fields.
 */
package com.garnevex.youji.adapter;

import butterknife.ButterKnife;

import com.garnevex.youji.R;

public class DiscernResultAdapter$ViewHolder$$ViewInjector<T extends DiscernResultAdapter$ViewHolder>
		implements ButterKnife.Injector<T> {
	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		target.groupTitleTv = finder.castView(
				finder.findRequiredView(source, R.id.group_title,
						"field 'groupTitleTv'"), R.id.group_title,
				"field 'groupTitleTv'");
		target.faceImg = finder.castView(
				finder.findRequiredView(source, R.id.face_img,
						"field 'faceImg'"), R.id.face_img, "field 'faceImg'");
		target.titleTvSmall = finder.castView(
				finder.findRequiredView(source, R.id.title_1,
						"field 'titleTvSmall'"), R.id.title_1,
				"field 'titleTvSmall'");
		target.titleTvBig = finder.castView(
				finder.findRequiredView(source, R.id.title_2,
						"field 'titleTvBig'"), R.id.title_2, "field 'titleTvBig'");

	}

	@Override
	public void reset(T target) {
		target.groupTitleTv = null;
		target.faceImg = null;
		target.titleTvSmall = null;
		target.titleTvBig = null;
	}
}
