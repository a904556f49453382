/*
 * Binds every view of the order detail layout to its field on an OrderDetailFragment, attaches
 * click listeners to four of those views, and clears the same fields in reset. inject looks up
 * each id in source through the Finder, which requires the view to exist and casts it to the
 * field's declared type. The quoted text names the field (and any click method) in the error
 * raised when a view is missing. reset must null every field that inject assigns, so the fragment
 * keeps no view references once its layout is gone.
 */
package com.garnevex.youji.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.garnevex.youji.R;

import unnamed.CheckPayWayClickListener;
import unnamed.PayWayViewClickListener;
import unnamed.RefundClickListener;
import unnamed.OrderSubmitClickListener;

/**
 * T is bounded by OrderDetailFragment, so target can be that fragment or a subclass, and the
 * injector can write its package-private view fields directly.
 */
public class OrderDetailFragment$$ViewInjector<T extends com.garnevex.youji.fragment.OrderDetailFragment> implements ButterKnife.Injector<T> {
  /**
   * One View local is reused for every lookup. Each pair finds the view and then casts it, so a
   * missing id fails before the field is written. Views bound earlier in the method stay assigned.
   */
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.state, "field 'orderStateTv'");
    target.orderStateTv = finder.castView(view, R.id.state, "field 'orderStateTv'");
    view = finder.findRequiredView(source, R.id.face_img, "field 'faceImg'");
    target.faceImg = finder.castView(view, R.id.face_img, "field 'faceImg'");
    view = finder.findRequiredView(source, R.id.title, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.time, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.time, "field 'timeTv'");
    view = finder.findRequiredView(source, R.id.people_count_tv, "field 'peopleCountTv'");
    target.peopleCountTv = finder.castView(view, R.id.people_count_tv, "field 'peopleCountTv'");
    view = finder.findRequiredView(source, R.id.phone_tv, "field 'phoneTv'");
    target.phoneTv = finder.castView(view, R.id.phone_tv, "field 'phoneTv'");
    view = finder.findRequiredView(source, R.id.order_id_tv, "field 'orderIdTv'");
    target.orderIdTv = finder.castView(view, R.id.order_id_tv, "field 'orderIdTv'");
    view = finder.findRequiredView(source, R.id.order_time, "field 'orderTimeTv'");
    target.orderTimeTv = finder.castView(view, R.id.order_time, "field 'orderTimeTv'");
    view = finder.findRequiredView(source, R.id.totalFee, "field 'totalFeelTv'");
    target.totalFeeTv = finder.castView(view, R.id.totalFee, "field 'totalFeelTv'");
    view = finder.findRequiredView(source, R.id.child_count_tv, "field 'child_count_tv'");
    target.childCountTv = finder.castView(view, R.id.child_count_tv, "field 'child_count_tv'");
    view = finder.findRequiredView(source, R.id.travel_fund_tv, "field 'travel_fund_tv'");
    target.travelFundTv = finder.castView(view, R.id.travel_fund_tv, "field 'travel_fund_tv'");
    // The description names both the field and a click method because this view serves both, which
    // makes a lookup failure report both uses.
    view = finder.findRequiredView(source, R.id.pay_sumbit, "field 'payBt' and method 'onClickSubmit'");
    target.payBt = finder.castView(view, R.id.pay_sumbit, "field 'payBt'");
    // The listener is built from this injector and the target. It is set on the found view after
    // the cast, so the button field and the click source are the same object.
    view.setOnClickListener(new OrderSubmitClickListener(this, target));
    view = finder.findRequiredView(source, R.id.scrollerView, "field 'scrollerView'");
    target.scrollerView = finder.castView(view, R.id.scrollerView, "field 'scrollerView'");
    view = finder.findRequiredView(source, R.id.weixinCB, "field 'weixinCb'");
    target.weixinCb = finder.castView(view, R.id.weixinCB, "field 'weixinCb'");
    view = finder.findRequiredView(source, R.id.weixinLayout, "field 'weixinLayout' and method 'checkPayWay'");
    target.weixinLayout = finder.castView(view, R.id.weixinLayout, "field 'weixinLayout'");
    // Click handling is attached to the whole row layout, not to weixinCb inside it.
    view.setOnClickListener(new CheckPayWayClickListener(this, target));
    view = finder.findRequiredView(source, R.id.zhifubaoCB, "field 'zhifubaoCb'");
    target.zhifubaoCb = finder.castView(view, R.id.zhifubaoCB, "field 'zhifubaoCb'");
    view = finder.findRequiredView(source, R.id.zhifubaoLayout, "field 'zhifubaoLayout' and method 'checkPayWay'");
    target.zhifubaoLayout = finder.castView(view, R.id.zhifubaoLayout, "field 'zhifubaoLayout'");
    view.setOnClickListener(new PayWayViewClickListener(this, target));
    // This lookup uses a literal id instead of an R.id constant. It has to stay equal to the
    // literal in the fragment's @InjectView for selectPayTypeLaout.
    view = finder.findRequiredView(source, 2131558797, "field 'selectPayTypeLaout'");
    target.selectPayTypeLaout = finder.castView(view, 2131558797, "field 'selectPayTypeLaout'");
    view = finder.findRequiredView(source, R.id.refund_tv, "field 'refundTv' and method 'onClickRefund'");
    target.refundTv = finder.castView(view, R.id.refund_tv, "field 'refundTv'");
    // The refund view gets its own listener. It is built like the other three, from this injector
    // and the target.
    view.setOnClickListener(new RefundClickListener(this, target));
    view = finder.findRequiredView(source, R.id.refund_des_tv, "field 'refundDesTv'");
    target.refundDesTv = finder.castView(view, R.id.refund_des_tv, "field 'refundDesTv'");
    view = finder.findRequiredView(source, R.id.refund_layout, "field 'refundLayout'");
    target.refundLayout = finder.castView(view, R.id.refund_layout, "field 'refundLayout'");
    view = finder.findRequiredView(source, R.id.paid_way_tv, "field 'paidWayTv'");
    target.paidWayTv = finder.castView(view, R.id.paid_way_tv, "field 'paidWayTv'");
    view = finder.findRequiredView(source, R.id.paid_wayLayout, "field 'paidWayLayout'");
    target.paidWayLayout = finder.castView(view, R.id.paid_wayLayout, "field 'paidWayLayout'");
    view = finder.findRequiredView(source, R.id.refund_rule_tv, "field 'refundRuleTv'");
    target.refundRuleTv = finder.castView(view, R.id.refund_rule_tv, "field 'refundRuleTv'");
    view = finder.findRequiredView(source, R.id.payed_count_tv, "field 'payed_count_tv'");
    target.payedCountTv = finder.castView(view, R.id.payed_count_tv, "field 'payed_count_tv'");
  }

  /**
   * Fields are cleared in the same order that inject assigns them. Only the fields are nulled; the
   * click listeners set on the views are left in place. Any field added to inject needs a matching
   * line here.
   */
  @Override public void reset(T target) {
    target.orderStateTv = null;
    target.faceImg = null;
    target.titleTv = null;
    target.timeTv = null;
    target.peopleCountTv = null;
    target.phoneTv = null;
    target.orderIdTv = null;
    target.orderTimeTv = null;
    target.totalFeeTv = null;
    target.childCountTv = null;
    target.travelFundTv = null;
    target.payBt = null;
    target.scrollerView = null;
    target.weixinCb = null;
    target.weixinLayout = null;
    target.zhifubaoCb = null;
    target.zhifubaoLayout = null;
    target.selectPayTypeLaout = null;
    target.refundTv = null;
    target.refundDesTv = null;
    target.refundLayout = null;
    target.paidWayTv = null;
    target.paidWayLayout = null;
    target.refundRuleTv = null;
    target.payedCountTv = null;
  }
}
