/*
 * Binds PaySuccessActivity's alert text view and sets click listeners on six views. Two are
 * described as done and four as onClickShare. Each listener object is given this injector and the
 * target. reset clears only the text field, and the listeners stay on their views.
 */
package com.garnevex.youji;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import unnamed.PaySuccessDoneClickListener;
import unnamed.PaySuccessDoneAltClickListener;
import unnamed.PaySuccessShareClickListener;
import unnamed.PaySuccessShareFriendsClickListener;
import unnamed.PaySuccessShareQqClickListener;
import unnamed.PaySuccessShareZoneClickListener;

public class PaySuccessActivity$$ViewInjector<T extends com.garnevex.youji.PaySuccessActivity> implements Injector<T> {
    @Override public void inject(Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, 2131558580, "field 'pay_success_alert_tv'");
        target.pay_success_alert_tv = finder.castView(view, 2131558580, "field 'pay_success_alert_tv'");
        // This view is looked up only to attach the listener; it is not stored in any field.
        view = finder.findRequiredView(source, 2131558559, "method 'done'");
        view.setOnClickListener(new PaySuccessDoneClickListener(this, target));
        view = finder.findRequiredView(source, 2131558581, "method 'done'");
        view.setOnClickListener(new PaySuccessDoneAltClickListener(this, target));
        ((View) finder.findRequiredView(source, 2131558583, "method 'onClickShare'"))
          .setOnClickListener(new PaySuccessShareClickListener(this, target));
        ((View) finder.findRequiredView(source, 2131558584, "method 'onClickShare'"))
          .setOnClickListener(new PaySuccessShareFriendsClickListener(this, target));
        ((View) finder.findRequiredView(source, 2131558585, "method 'onClickShare'"))
          .setOnClickListener(new PaySuccessShareQqClickListener(this, target));
        ((View) finder.findRequiredView(source, 2131558586, "method 'onClickShare'"))
          .setOnClickListener(new PaySuccessShareZoneClickListener(this, target));
    }

    @Override public void reset(T target) {
        target.pay_success_alert_tv = null;
    }
}
