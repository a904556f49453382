/*
 * Binds RegisterActivity's phone, code and password inputs, its code and submit buttons and the
 * has-account link to fields. It attaches a separate listener class to each of four clickable
 * views, and reset undoes only the field bindings. Lookups go through ButterKnife's Finder, which
 * fails on a missing required view.
 */
package com.garnevex.youji;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import unnamed.RegisterFirstClickListener;
import unnamed.RegisterSecondClickListener;
import unnamed.RegisterThirdClickListener;
import unnamed.RegisterFourthClickListener;

public class RegisterActivity$$ViewInjector<T extends RegisterActivity> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    // Each pair looks up the view once and casts that same instance to the field type. The
    // description text is used only in Finder's error messages.
    view = finder.findRequiredView(source, 2131558602, "field 'phoneEt'");
    target.phoneEt = finder.castView(view, 2131558602, "field 'phoneEt'");
    view = finder.findRequiredView(source, 2131558603, "field 'codeEt'");
    target.codeEt = finder.castView(view, 2131558603, "field 'codeEt'");
    view = finder.findRequiredView(source, 2131558604, "field 'getCodeTv' and method 'onClick'");
    target.getCodeTv = finder.castView(view, 2131558604, "field 'getCodeTv'");
    view.setOnClickListener(
      new RegisterFirstClickListener(this,target));
    view = finder.findRequiredView(source, 2131558605, "field 'passwordEt'");
    target.passwordEt = finder.castView(view, 2131558605, "field 'passwordEt'");
    view = finder.findRequiredView(source, 2131558606, "field 'loginBt' and method 'onClick'");
    target.loginBt = finder.castView(view, 2131558606, "field 'loginBt'");
    view.setOnClickListener(
      new RegisterSecondClickListener(this,target));
    view = finder.findRequiredView(source, 2131558607, "field 'has_account_tv' and method 'onClick'");
    target.hasAccountTv = finder.castView(view, 2131558607, "field 'has_account_tv'");
    view.setOnClickListener(
      new RegisterThirdClickListener(this,target));
    // The fourth clickable view is bound only for its listener and keeps no field reference.
    view = finder.findRequiredView(source, 2131558453, "method 'onClick'");
    view.setOnClickListener(
      new RegisterFourthClickListener(this,target));
  }

  /**
   * Clears the six fields assigned in inject, in the same order.
   */
  @Override public void reset(T target) {
    target.phoneEt = null;
    target.codeEt = null;
    target.getCodeTv = null;
    target.passwordEt = null;
    target.loginBt = null;
    target.hasAccountTv = null;
  }
}
