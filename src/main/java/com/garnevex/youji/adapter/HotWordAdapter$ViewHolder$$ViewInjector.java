/*
 * Fills and clears the single hotword TextView of a HotWordAdapter$ViewHolder for ButterKnife.
 * inject throws if the row lacks that id, and reset sets the field back to null.
 */
package com.garnevex.youji.adapter;

import android.view.View;

import com.garnevex.youji.R;

import butterknife.ButterKnife;

public class HotWordAdapter$ViewHolder$$ViewInjector<T extends HotWordAdapter$ViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        target.hotwordText = finder.castView((View) finder.findRequiredView(source, R.id.hotword_tv, "field 'hotword_tv'"), R.id.hotword_tv, "field 'hotword_tv'");
    }

    @Override
    public void reset(T target) {
        target.hotwordText = null;
    }
}
