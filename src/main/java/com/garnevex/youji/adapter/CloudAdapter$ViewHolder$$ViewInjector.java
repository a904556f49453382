/*
 * Binds each view field of CloudAdapter$ViewHolder to a child of an inflated list row, and clears
 * those fields again. ButterKnife.inject, called from the holder's constructor, finds this class
 * by adding $$ViewInjector to the holder's class name and calls inject with the row view as the
 * source. Each assignment looks up a view by resource id and casts it to the field's declared
 * type, so the holder's fields, the ids here and the row layout must stay in step. reset undoes
 * inject field by field, so a field added to one method must also be added to the other.
 */
package com.garnevex.youji.adapter;

import butterknife.ButterKnife;

import com.garnevex.youji.R;

/**
 * The bound on T lets one injector serve subclasses of the holder, since it only touches fields
 * declared on CloudAdapter$ViewHolder; those fields are package-private, so this class has to live
 * in the same package.
 */
public class CloudAdapter$ViewHolder$$ViewInjector<T extends CloudAdapter$ViewHolder>
		implements ButterKnife.Injector<T> {
	/**
	 * Every lookup uses findRequiredView, so a row layout that lacks any one of these ids makes
	 * inject throw instead of leaving a null field; the quoted string only names the field in that
	 * error message.
	 */
	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		// castView casts the found view to the field's declared type, so a field whose class the
		// layout's view is not an instance of fails here, when the row is bound, rather than later
		// when the adapter uses it.
		target.albumFaceImg = finder.castView(
				finder.findRequiredView(source, R.id.album_face_img,
						"field 'albumFaceImg'"), R.id.album_face_img,
				"field 'albumFaceImg'");
		target.textBgImg = finder.castView(
				finder.findRequiredView(source, R.id.album_item_bottom,
						"field 'textBgImg'"), R.id.album_item_bottom,
				"field 'textBgImg'");
		target.photoEditImg = finder.castView(
				finder.findRequiredView(source, R.id.photoEditImg,
						"field 'photoEditImg'"), R.id.photoEditImg,
				"field 'photoEditImg'");
		// moreEditImg is bound from R.id.xjhhggg, so the row layout must contain a view with
		// exactly that id.
		target.moreEditImg = finder.castView(
				finder.findRequiredView(source, R.id.xjhhggg,
						"field 'moreEditImg'"), R.id.xjhhggg,
				"field 'moreEditImg'");
		target.youjiEditTv = finder.castView(
				finder.findRequiredView(source, R.id.youji_edit,
						"field 'youjiEditTv'"), R.id.youji_edit,
				"field 'youjiEditTv'");
		target.youjiDelTv = finder.castView(
				finder.findRequiredView(source, R.id.youji_del,
						"field 'youjiDelTv'"), R.id.youji_del,
				"field 'youjiDelTv'");
		target.youjiContributeTv = finder.castView(finder.findRequiredView(
				source, R.id.youji_contribute, "field 'youjiContributeTv'"),
				R.id.youji_contribute, "field 'youjiContributeTv'");
		target.youjiContributedTv = finder.castView(finder.findRequiredView(
				source, R.id.youji_contributed, "field 'youjiContributedTv'"),
				R.id.youji_contributed, "field 'youjiContributedTv'");
		target.moreLayout = finder.castView(
				finder.findRequiredView(source, R.id.more_layout,
						"field 'moreLayout'"), R.id.more_layout,
				"field 'moreLayout'");
		target.photoDelImg = finder.castView(
				finder.findRequiredView(source, R.id.photoDelImg,
						"field 'photoDelImg'"), R.id.photoDelImg,
				"field 'photoDelImg'");
		target.cloudDelImg = finder.castView(
				finder.findRequiredView(source, R.id.cloud_del_img,
						"field 'cloud_del_img'"), R.id.cloud_del_img,
				"field 'cloud_del_img'");
		target.photoDayTv = finder.castView(
				finder.findRequiredView(source, R.id.photoDayTv,
						"field 'photoDayTv'"), R.id.photoDayTv,
				"field 'photoDayTv'");
		target.photoMonthTv = finder.castView(
				finder.findRequiredView(source, R.id.photo_month_tv,
						"field 'photoMonthTv'"), R.id.photo_month_tv,
				"field 'photoMonthTv'");
		target.itemAlbumFaceNameTv = finder.castView(
				finder.findRequiredView(source, R.id.item_album_face_name_tv,
						"field 'itemAlbumFaceNameTv'"),
				R.id.item_album_face_name_tv, "field 'itemAlbumFaceNameTv'");
		target.photoNumTv = finder.castView(
				finder.findRequiredView(source, R.id.album_comment_count,
						"field 'photoNumTv'"), R.id.album_comment_count,
				"field 'photoNumTv'");
		target.browerTv = finder.castView(
				finder.findRequiredView(source, R.id.browerTv,
						"field 'browerTv'"), R.id.browerTv, "field 'browerTv'");
		target.photoShareLl = finder.castView(
				finder.findRequiredView(source, R.id.photo_more_share_ll,
						"field 'photoShareLl'"), R.id.photo_more_share_ll,
				"field 'photoShareLl'");
		target.albumNewImg = finder.castView(
				finder.findRequiredView(source, R.id.album_new_tv,
						"field 'albumNewTv'"), R.id.album_new_tv,
				"field 'albumNewTv'");
		target.uploadTv = finder.castView(
				finder.findRequiredView(source, R.id.upload_tv,
						"field 'uploadTv'"), R.id.upload_tv, "field 'uploadTv'");
		target.uploadedTv = finder.castView(
				finder.findRequiredView(source, R.id.uploaded_tv,
						"field 'uploadedTv'"), R.id.uploaded_tv,
				"field 'uploadedTv'");
		target.uploadFailedTv = finder.castView(
				finder.findRequiredView(source, R.id.upload_failed_tv,
						"field 'uploadFailedTv'"), R.id.upload_failed_tv,
				"field 'uploadFailedTv'");
		target.rankingFlagIv = finder
				.castView(
						finder.findRequiredView(source, R.id.ranking_flag,
								"field 'rankingFlagIv'"), R.id.ranking_flag,
						"field 'rankingFlagIv'");
		target.photoUploadedTv = finder.castView(
				finder.findRequiredView(source, R.id.photoUploadedTv,
						"field 'photoUploadedTv'"), R.id.photoUploadedTv,
				"field 'photoUploadedTv'");
		target.bmpUploadImg = finder.castView(
				finder.findRequiredView(source, R.id.bmpUploadImg,
						"field 'bmpUploadImg'"), R.id.bmpUploadImg,
				"field 'bmpUploadImg'");
		target.uploadProgressTv = finder.castView(
				finder.findRequiredView(source, R.id.uploadProgressTv,
						"field 'uploadProgressTv'"), R.id.uploadProgressTv,
				"field 'uploadProgressTv'");
		target.photoUploadingLl = finder.castView(
				finder.findRequiredView(source, R.id.photoUploadingLl,
						"field 'photoUploadingLl'"), R.id.photoUploadingLl,
				"field 'photoUploadingLl'");
		target.albumItemShadow = finder.castView(finder.findRequiredView(
				source, R.id.album_item_shadow, "field 'albumItemShadow'"),
				R.id.album_item_shadow, "field 'albumItemShadow'");
		// dividerLayout is declared as a plain View, so the found view is assigned directly with
		// no castView step.
		target.dividerLayout = finder.findRequiredView(source,	R.id.divider_layout, "field 'dividerLayout'"); 
	}

	/**
	 * Sets every field that inject fills back to null so the holder no longer references the row's
	 * views; it only assigns nulls and reads no view.
	 */
	@Override
	public void reset(T target) {
		target.albumFaceImg = null;
		target.textBgImg = null;
		target.photoEditImg = null;
		target.moreEditImg = null;
		target.youjiEditTv = null;
		target.youjiDelTv = null;
		target.youjiContributeTv = null;
		target.youjiContributedTv = null;
		target.moreLayout = null;
		target.photoDelImg = null;
		target.cloudDelImg = null;
		target.photoDayTv = null;
		target.photoMonthTv = null;
		target.itemAlbumFaceNameTv = null;
		target.photoNumTv = null;
		target.browerTv = null;
		target.photoShareLl = null;
		target.albumNewImg = null;
		target.uploadTv = null;
		target.uploadedTv = null;
		target.uploadFailedTv = null;
		target.rankingFlagIv = null;
		target.photoUploadedTv = null;
		target.bmpUploadImg = null;
		target.uploadProgressTv = null;
		target.photoUploadingLl = null;
		target.albumItemShadow = null;
		target.dividerLayout=null;
	}
}
