/*
 * Binds the fourteen view fields of a WorldAdapterNew$ViewHolder to the views of an inflated row,
 * and clears them again. inject looks up each id in the source through the ButterKnife finder, and
 * reset undoes that by setting every field back to null.
 */
package com.garnevex.youji.adapter;

import android.view.View;

import com.garnevex.youji.R;

import butterknife.ButterKnife;

public class WorldAdapterNew$ViewHolder$$ViewInjector<T extends WorldAdapterNew$ViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails when the id is absent from the source, and castView converts the
        // found view to the field's declared type. The quoted field name is the text used in
        // either failure message.
        target.groupTitleTv = finder.castView((View) finder.findRequiredView(source, R.id.groupTitleTv, "field 'groupTitleTv'"), R.id.groupTitleTv, "field 'groupTitleTv'");
        // groupMoreLayout is declared as a plain View, so the found view is assigned without
        // castView.
        target.groupMoreLayout = (View) finder.findRequiredView(source, R.id.group_more_layout, "field 'group_more_layout'");
        target.groupLayout = finder.castView((View) finder.findRequiredView(source, R.id.groupLayout, "field 'groupLayout'"), R.id.groupLayout, "field 'groupLayout'");
        // face_img_1 and face_img_2 with their numbered titles serve the two-image rows in
        // WorldAdapterNew.getView, while face_img, titleTvSmall and titleTvBig serve the
        // single-image rows.
        target.faceImg1 = finder.castView((View) finder.findRequiredView(source, R.id.face_img_1, "field 'faceImg1'"), R.id.face_img_1, "field 'faceImg1'");
        target.titleTvSmall1 = finder.castView((View) finder.findRequiredView(source, R.id.titleTvSmall1, "field 'titleTvSmall1'"), R.id.titleTvSmall1, "field 'titleTvSmall1'");
        target.titleTvBig1 = finder.castView((View) finder.findRequiredView(source, R.id.titleTvBig1, "field 'titleTvBig1'"), R.id.titleTvBig1, "field 'titleTvBig1'");
        target.oneImgLayout = finder.castView((View) finder.findRequiredView(source, R.id.oneImgLayout, "field 'oneImgLayout'"), R.id.oneImgLayout, "field 'oneImgLayout'");
        target.faceImg2 = finder.castView((View) finder.findRequiredView(source, R.id.face_img_2, "field 'faceImg2'"), R.id.face_img_2, "field 'faceImg2'");
        target.titleTvSmall2 = finder.castView((View) finder.findRequiredView(source, R.id.titleTvSmall2, "field 'titleTvSmall2'"), R.id.titleTvSmall2, "field 'titleTvSmall2'");
        target.titleTvBig2 = finder.castView((View) finder.findRequiredView(source, R.id.titleTvBig2, "field 'titleTvBig2'"), R.id.titleTvBig2, "field 'titleTvBig2'");
        target.faceImg = finder.castView((View) finder.findRequiredView(source, R.id.face_img, "field 'faceImg'"), R.id.face_img, "field 'faceImg'");
        target.titleTvSmall = finder.castView((View) finder.findRequiredView(source, R.id.titleTvSmall, "field 'titleTvSmall'"), R.id.titleTvSmall, "field 'titleTvSmall'");
        target.titleTvBig = finder.castView((View) finder.findRequiredView(source, R.id.titleTvBig, "field 'titleTvBig'"), R.id.titleTvBig, "field 'titleTvBig'");
        target.twoImgLayout = finder.castView((View) finder.findRequiredView(source, R.id.twoImgLayout, "field 'twoImgLayout'"), R.id.twoImgLayout, "field 'twoImgLayout'");
    }

    @Override
    public void reset(T target) {
        // Dropping every reference lets the row's views be released once the holder is unbound.
        // The fields cleared here are exactly the fields assigned in inject.
        target.groupTitleTv = null;
        target.groupMoreLayout = null;
        target.groupLayout = null;
        target.faceImg1 = null;
        target.titleTvSmall1 = null;
        target.titleTvBig1 = null;
        target.oneImgLayout = null;
        target.faceImg2 = null;
        target.titleTvSmall2 = null;
        target.titleTvBig2 = null;
        target.faceImg = null;
        target.titleTvSmall = null;
        target.titleTvBig = null;
        target.twoImgLayout = null;
    }
}
