/*
 * Connects ActivityTrendDetails's bound fields and click methods to views found by id, and undoes
 * this in unbind. The constructor looks up each view under source and fails if one is missing. It
 * wires the favorite and back views to onFavorite and back through debouncing click listeners. It
 * keeps those two views so that unbind can remove their listeners after clearing the activity's
 * fields.
 */
package com.garlelia.ui.trends;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlelia.R;

public class ActivityTrendDetails_ViewBinding implements Unbinder {
    private ActivityTrendDetails target;

    private View viewFavorite;
    private View viewReturnBack;

    @UiThread
    public ActivityTrendDetails_ViewBinding(ActivityTrendDetails target) {
        // With no source given, views are searched in the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityTrendDetails_ViewBinding(final ActivityTrendDetails target, View source) {
        this.target = target;

        View view;
        target.root = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'root'", RelativeLayout.class);
        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
        target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", ImageView.class);
        target.camera = Utils.findRequiredViewAsType(source, R.id.camera, "field 'camera'", ImageView.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ImageView.class);
        target.calendar = Utils.findRequiredViewAsType(source, R.id.calendar, "field 'calendar'", ImageView.class);
        // The favorite view is both a field and a click target, so it is found once, cast for the
        // field and kept in viewFavorite.
        view = Utils.findRequiredView(source, R.id.favorite, "field 'favorite' and method 'onFavorite'");
        target.favorite = Utils.castView(view, R.id.favorite, "field 'favorite'", ImageView.class);
        viewFavorite = view;
        // The debouncing listener ignores further clicks until it re-enables itself after the
        // current one, so a quick double tap calls onFavorite once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFavorite();
            }
        });

        target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
        // return_back has no field, only the back handler, so the view is kept just for unbinding.
        view = Utils.findRequiredView(source, R.id.return_back, "method 'back'");
        viewReturnBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ActivityTrendDetails target = this.target;
        // Calling unbind twice throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root = null;
        target.pager = null;
        target.toolbar = null;
        target.title = null;
        target.subtitle = null;
        target.location = null;
        target.camera = null;
        target.list = null;
        target.calendar = null;
        target.favorite = null;
        target.share = null;

        // Removing the listeners drops the references to the activity that their anonymous classes
        // hold.
        viewFavorite.setOnClickListener(null);
        viewFavorite = null;
        viewReturnBack.setOnClickListener(null);
        viewReturnBack = null;
    }
}
