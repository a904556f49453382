/*
 * Binds AddLocationActivity2's views for ButterKnife. inject looks up each required view in the
 * source by numeric id, casts it and stores it in the matching target field. reset sets the same
 * five fields back to null, so the activity holds no view references afterwards.
 */
package com.garnevex.youji;

import android.view.View;

import butterknife.ButterKnife;

public class AddLocationActivity2$$ViewInjector<T extends AddLocationActivity2> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not found, and the quoted text names the field in that
    // error message.
    view = finder.findRequiredView(source, 2131558559, "field 'backNormalTv'");
    target.backTv = finder.castView(view, 2131558559, "field 'backNormalTv'");
    view = finder.findRequiredView(source, 2131559083, "field 'searchTv'");
    target.searchTv = finder.castView(view, 2131559083, "field 'searchTv'");
    view = finder.findRequiredView(source, 2131559086, "field 'editTextSearch'");
    target.searchEdit = finder.castView(view, 2131559086, "field 'editTextSearch'");
    view = finder.findRequiredView(source, 2131559087, "field 'btnClear'");
    target.clearBtn = finder.castView(view, 2131559087, "field 'btnClear'");
    view = finder.findRequiredView(source, 2131558496, "field 'listView'");
    target.listView = finder.castView(view, 2131558496, "field 'listView'");
  }

  @Override public void reset(T target) {
    target.backTv = null;
    target.searchTv = null;
    target.searchEdit = null;
    target.clearBtn = null;
    target.listView = null;
  }
}
