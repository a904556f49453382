/*
 * Binds all sixteen views of a TravelNoteAdapter$YoujiViewHolder from a source view, and nulls
 * them on reset. Each field is found by resource id with a required lookup, so a layout lacking
 * any one id fails during inject. castView narrows each view to the type the holder declares,
 * which is how PlayView and LinearLayout fields get their concrete types.
 */
package com.garnevex.youji.adapter;

import android.view.View;

import butterknife.ButterKnife;

public class TravelNoteAdapter$YoujiViewHolder$$ViewInjector<T extends TravelNoteAdapter$YoujiViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of lines finds one view and stores the cast result. The quoted label only appears
    // in the error raised when the view is missing.
    view = finder.findRequiredView(source, 2131558883, "field 'userHeaderImg'");
    target.userHeaderImg = finder.castView(view, 2131558883, "field 'userHeaderImg'");
    view = finder.findRequiredView(source, 2131558927, "field 'gold_iv'");
    target.gold_iv = finder.castView(view, 2131558927, "field 'gold_iv'");
    view = finder.findRequiredView(source, 2131558924, "field 'userNameImg'");
    target.userNameImg = finder.castView(view, 2131558924, "field 'userNameImg'");
    view = finder.findRequiredView(source, 2131558885, "field 'ctimeTv'");
    target.ctimeTv = finder.castView(view, 2131558885, "field 'ctimeTv'");
    // This is the same id the ad holder uses for faceImg, so both row layouts put their cover
    // under one id.
    view = finder.findRequiredView(source, 2131558697, "field 'faceImg'");
    target.faceImg = finder.castView(view, 2131558697, "field 'faceImg'");
    view = finder.findRequiredView(source, 2131558449, "field 'titleTv'");
    target.titleTv = finder.castView(view, 2131558449, "field 'titleTv'");
    view = finder.findRequiredView(source, 2131558926, "field 'browseCountTv'");
    target.browseCountTv = finder.castView(view, 2131558926, "field 'browseCountTv'");
    view = finder.findRequiredView(source, 2131558929, "field 'praiseNrTv'");
    target.praiseNrTv = finder.castView(view, 2131558929, "field 'praiseNrTv'");
    view = finder.findRequiredView(source, 2131558930, "field 'commentNrTv'");
    target.commentNrTv = finder.castView(view, 2131558930, "field 'commentNrTv'");
    view = finder.findRequiredView(source, 2131558771, "field 'shareIv'");
    target.shareIv = finder.castView(view, 2131558771, "field 'shareIv'");
    // The label reads praseIv while the field is praiseIv. The label only feeds error messages, so
    // the binding itself is unaffected.
    view = finder.findRequiredView(source, 2131558928, "field 'praseIv'");
    target.praiseIv = finder.castView(view, 2131558928, "field 'praseIv'");
    view = finder.findRequiredView(source, 2131558462, "field 'commentTv'");
    target.commentTv = finder.castView(view, 2131558462, "field 'commentTv'");
    view = finder.findRequiredView(source, 2131558931, "field 'commentHeadersLayout'");
    target.commentHeadersLayout = finder.castView(view, 2131558931, "field 'commentHeadersLayout'");
    view = finder.findRequiredView(source, 2131558460, "field 'commentLayout'");
    target.commentLayout = finder.castView(view, 2131558460, "field 'commentLayout'");
    view = finder.findRequiredView(source, 2131558772, "field 'play_view'");
    target.play_view = finder.castView(view, 2131558772, "field 'play_view'");
    // face_layout is a plain View, so it is stored without a cast.
    view = finder.findRequiredView(source, 2131558925, "field 'face_layout'");
    target.face_layout = view;
  }

  /**
   * Nulls every field that inject set, so the holder stops referencing the row's views.
   */
  @Override public void reset(T target) {
    target.userHeaderImg = null;
    target.gold_iv = null;
    target.userNameImg = null;
    target.ctimeTv = null;
    target.faceImg = null;
    target.titleTv = null;
    target.browseCountTv = null;
    target.praiseNrTv = null;
    target.commentNrTv = null;
    target.shareIv = null;
    target.praiseIv = null;
    target.commentTv = null;
    target.commentHeadersLayout = null;
    target.commentLayout = null;
    target.play_view = null;
    target.face_layout = null;
  }
}
