/*
 * Binds FragmentHome's nine view fields by id from the inflated layout. It attaches debounced
 * click listeners to the QR icon, start and cancel views, which call the fragment's three click
 * handlers. unbind clears every field and listener.
 */
package com.garlelia.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlelia.R;
import com.wunderlist.slidinglayer.SlidingLayer;

public class FragmentHome_ViewBinding implements Unbinder
{
    private FragmentHome target;

    /**
     * The three clickable views are kept only so unbind can remove their listeners.
     */
    private View view2131296534;
    private View view2131296614;
    private View view2131296351;

    @UiThread
    public FragmentHome_ViewBinding(final FragmentHome target, View source)
    {
        this.target = target;

        View view;
        // Each required lookup fails with a message naming the field when the id is missing or has
        // the wrong type.
        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
        target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
        target.appVersion = Utils.findRequiredViewAsType(source, R.id.app_version, "field 'appVersion'", TextView.class);
        target.qrSlidingLayer = Utils.findRequiredViewAsType(source, R.id.qr_sliding_layer, "field 'qrSlidingLayer'", SlidingLayer.class);
        // qr_icon is looked up once, then both cast into qrPreviewIcon and given its click
        // listener.
        view = Utils.findRequiredView(source, R.id.qr_icon, "field 'qrPreviewIcon' and method 'onSlidingButtonClick'");
        target.qrPreviewIcon = Utils.castView(view, R.id.qr_icon, "field 'qrPreviewIcon'", ImageView.class);
        view2131296534 = view;
        // The debouncing listener filters out rapid repeat clicks before calling the handler.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onSlidingButtonClick();
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
        view = Utils.findRequiredView(source, R.id.start_scan, "field 'start' and method 'onStartClicked'");
        target.start = Utils.castView(view, R.id.start_scan, "field 'start'", TextView.class);
        view2131296614 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onStartClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel_scan, "field 'cancel' and method 'onCancelClicked'");
        target.cancel = Utils.castView(view, R.id.cancel_scan, "field 'cancel'", TextView.class);
        view2131296351 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onCancelClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        FragmentHome target = this.target;
        // A second unbind throws; target is cleared before the fields so that repeat is detected.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pager = null;
        target.logo = null;
        target.appVersion = null;
        target.qrSlidingLayer = null;
        target.qrPreviewIcon = null;
        target.title = null;
        target.text = null;
        target.start = null;
        target.cancel = null;

        // Each listener captures target, so it is removed to stop the views keeping the fragment
        // reachable.
        view2131296534.setOnClickListener(null);
        view2131296534 = null;
        view2131296614.setOnClickListener(null);
        view2131296614 = null;
        view2131296351.setOnClickListener(null);
        view2131296351 = null;
    }
}
