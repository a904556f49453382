/*
 * Binds ActJoinFragment's view fields and click handlers from a view source using ButterKnife's
 * Finder. inject looks up each id, casts the view into the matching field of the target, and
 * attaches debounced listeners that call onClickTravelFundCheck and onClickSubmit. reset clears
 * the view fields again. ButterKnife.inject and ButterKnife.reset in ActJoinFragment reach these
 * two methods, so every @InjectView field there needs a matching pair of lines in inject and a
 * line in reset.
 */
package com.garnevex.youji.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.garnevex.youji.R;

/**
 * T is bounded by ActJoinFragment, so its package-private fields can be assigned directly from
 * this class in the same package.
 */
public class ActJoinFragment$$ViewInjector<T extends com.garnevex.youji.fragment.ActJoinFragment> implements Injector<T> {
    @Override
    public void inject(Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup, since each view is stored in its field
        // right after it is found.
        View view;
        // findRequiredView fails, quoting the description, when the id is missing from the source,
        // so every id here must exist in the layout ActJoinFragment inflates.
        view = finder.findRequiredView(source, R.id.title_normal_tv, "field 'titleNormalTv'");
        // castView converts to the field's declared type, reusing the id and description in its
        // error if the view has a different type.
        target.titleNormalTv = finder.castView(view, R.id.title_normal_tv, "field 'titleNormalTv'");
        view = finder.findRequiredView(source, R.id.back_normal_tv, "field 'backNormalTv'");
        target.backNormalTv = finder.castView(view, R.id.back_normal_tv, "field 'backNormalTv'");
        view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare'");
        target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
        view = finder.findRequiredView(source, R.id.topbarRootView, "field 'topbarRootView'");
        target.topbarRootView = finder.castView(view, R.id.topbarRootView, "field 'topbarRootView'");
        view = finder.findRequiredView(source, R.id.face_img, "field 'faceImg'");
        target.faceImg = finder.castView(view, R.id.face_img, "field 'faceImg'");
        view = finder.findRequiredView(source, R.id.scroller_view, "field 'scrollerView'");
        target.scrollerView = finder.castView(view, R.id.scroller_view, "field 'scrollerView'");
        view = finder.findRequiredView(source, R.id.num_check_view, "field 'numCheckView'");
        target.numCheckView = finder.castView(view, R.id.num_check_view, "field 'numCheckView'");
        view = finder.findRequiredView(source, R.id.num_check_view_child, "field 'num_check_view_child'");
        target.numCheckViewChild = finder.castView(view, R.id.num_check_view_child, "field 'num_check_view_child'");
        view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
        target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
        view = finder.findRequiredView(source, 2131558752, "field 'adultPricetv'");
        target.adultPriceTv = finder.castView(view, 2131558752, "field 'adultPricetv'");
        view = finder.findRequiredView(source, R.id.child_price_tv, "field 'childPriceTv'");
        target.childPriceTv = finder.castView(view, R.id.child_price_tv, "field 'childPriceTv'");
        view = finder.findRequiredView(source, R.id.danfangcha_tv, "field 'danfangcha_tv'");
        target.danfangchaTv = finder.castView(view, R.id.danfangcha_tv, "field 'danfangcha_tv'");
        view = finder.findRequiredView(source, R.id.phone_et, "field 'phoneEt'");
        target.phoneEt = finder.castView(view, R.id.phone_et, "field 'phoneEt'");
        view = finder.findRequiredView(source, R.id.price_tv, "field 'priceTv'");
        target.priceTv = finder.castView(view, R.id.price_tv, "field 'priceTv'");
        view = finder.findRequiredView(source, R.id.time_tv, "field 'timeTv'");
        target.timeTv = finder.castView(view, R.id.time_tv, "field 'timeTv'");
        view = finder.findRequiredView(source, R.id.payed_count_tv, "field 'payed_count_tv'");
        target.payedCountTv = finder.castView(view, R.id.payed_count_tv, "field 'payed_count_tv'");
        view = finder.findRequiredView(source, R.id.travel_fund_tv, "field 'travel_fund_tv'");
        target.travelFundTv = finder.castView(view, R.id.travel_fund_tv, "field 'travel_fund_tv'");
        view = finder.findRequiredView(source, R.id.usable_fund_tv, "field 'usable_fund_tv'");
        target.usableFundTv = finder.castView(view, R.id.usable_fund_tv, "field 'usable_fund_tv'");
        view = finder.findRequiredView(source, R.id.act_preferential_tv, "field 'act_preferential_tv'");
        target.actPreferentialTv = finder.castView(view, R.id.act_preferential_tv, "field 'act_preferential_tv'");
        view = finder.findRequiredView(source, R.id.original_price_tv, "field 'original_price_tv'");
        target.originalPriceTv = finder.castView(view, R.id.original_price_tv, "field 'original_price_tv'");
        // travelFundCb is a CheckBox, but the tappable area is its root row below, which toggles
        // it in code.
        view = finder.findRequiredView(source, R.id.travel_fund_cb, "field 'travel_fund_cb'");
        target.travelFundCb = finder.castView(view, R.id.travel_fund_cb, "field 'travel_fund_cb'");
        // This view has no field; it is looked up only to receive the click handler.
        view = finder.findRequiredView(source, R.id.travel_fund_cb_root, "method 'onClickTravelFundCheck'");
        // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the
        // next posted frame, so a fast double tap toggles the fund once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onClickTravelFundCheck();
            }
        });
        // Submit uses the same debouncing, so a double tap within one frame fires onClickSubmit
        // once.
        view = finder.findRequiredView(source, R.id.act_joinin_tv, "method 'onClickSubmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onClickSubmit();
            }
        });
    }

    /**
     * Reached through ButterKnife.reset from onDestroyView. After it runs, the fragment's view
     * fields are null until the next inject.
     */
    @Override
    public void reset(T target) {
        // Only fields are cleared; the two click listeners remain set on their views.
        target.titleNormalTv = null;
        target.backNormalTv = null;
        target.ivShare = null;
        target.topbarRootView = null;
        target.faceImg = null;
        target.scrollerView = null;
        target.numCheckView = null;
        target.numCheckViewChild = null;
        target.titleTv = null;
        target.adultPriceTv = null;
        target.childPriceTv = null;
        target.danfangchaTv = null;
        target.phoneEt = null;
        target.priceTv = null;
        target.timeTv = null;
        target.payedCountTv = null;
        target.travelFundTv = null;
        target.usableFundTv = null;
        target.actPreferentialTv = null;
        target.originalPriceTv = null;
        target.travelFundCb = null;
    }
}
