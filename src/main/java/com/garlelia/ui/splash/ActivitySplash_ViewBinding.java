/*
 * Binds the splash activity's preloader ImageView to its preLoader field and clears it on unbind.
 * The one-argument constructor looks the view up in the window's decor view.
 */
package com.garlelia.ui.splash;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlelia.R;

public class ActivitySplash_ViewBinding implements Unbinder {
    private ActivitySplash target;

    @UiThread
    public ActivitySplash_ViewBinding(ActivitySplash target){
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivitySplash_ViewBinding(ActivitySplash target, View source){
        this.target = target;
        target.preLoader = Utils.findRequiredViewAsType(source, R.id.preloader, "field 'preLoader'",ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind(){
        ActivitySplash target = this.target;
        // Calling unbind a second time throws, because the first call nulls target.
        if (target == null ) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.preLoader = null;
    }
}
