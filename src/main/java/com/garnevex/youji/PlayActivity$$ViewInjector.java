/*
 * Binds ten PlayActivity fields to views in the source and attaches click listeners to two of
 * them, the back view and the name view, each built with this injector and the target. reset sets
 * all ten fields back to null.
 */
package com.garnevex.youji;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import unnamed.PlayActivityClickListener;
import unnamed.PlayActivityAltClickListener;

public class PlayActivity$$ViewInjector<T extends com.garnevex.youji.PlayActivity> implements Injector<T> {
    @Override public void inject(Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, 2131558588, "field 'surfaceview'");
        target.surfaceView = finder.castView(view, 2131558588, "field 'surfaceview'");
        // For a view bound both as a field and to a handler, one lookup serves both purposes: the
        // view is cast into the field and then given its listener.
        view = finder.findRequiredView(source, 2131558555, "field 'backIv' and method 'onClick'");
        target.backIv = finder.castView(view, 2131558555, "field 'backIv'");
        view.setOnClickListener(new PlayActivityClickListener(this, target));
        view = finder.findRequiredView(source, 2131558595, "field 'playIv'");
        target.playIv = finder.castView(view, 2131558595, "field 'playIv'");
        view = finder.findRequiredView(source, 2131558590, "field 'nameTv' and method 'onClick'");
        target.nameTv = finder.castView(view, 2131558590, "field 'nameTv'");
        view.setOnClickListener(new PlayActivityAltClickListener(this, target));
        view = finder.findRequiredView(source, 2131558591, "field 'smallPlayIv'");
        target.smallPlayIv = finder.castView(view, 2131558591, "field 'smallPlayIv'");
        view = finder.findRequiredView(source, 2131558592, "field 'currentTimeTv'");
        target.currentTimeTv = finder.castView(view, 2131558592, "field 'currentTimeTv'");
        view = finder.findRequiredView(source, 2131558593, "field 'durationTimeTv'");
        target.durationTimeTv = finder.castView(view, 2131558593, "field 'durationTimeTv'");
        view = finder.findRequiredView(source, 2131558594, "field 'progressbar'");
        target.progressbar = finder.castView(view, 2131558594, "field 'progressbar'");
        view = finder.findRequiredView(source, 2131558589, "field 'progressLayout'");
        target.progressLayout = finder.castView(view, 2131558589, "field 'progressLayout'");
        // castView checks the view against the field's declared type, here PlayControlView; a
        // different view type in the layout fails at this cast with the quoted description.
        view = finder.findRequiredView(source, 2131558587, "field 'surfaceLayout'");
        target.surfaceLayout = finder.castView(view, 2131558587, "field 'surfaceLayout'");
    }

    /**
     * Only view references are dropped here; the click listeners set in inject stay on their
     * views.
     */
    @Override public void reset(T target) {
        target.surfaceView = null;
        target.backIv = null;
        target.playIv = null;
        target.nameTv = null;
        target.smallPlayIv = null;
        target.currentTimeTv = null;
        target.durationTimeTv = null;
        target.progressbar = null;
        target.progressLayout = null;
        target.surfaceLayout = null;
    }
}
