/*
 * Binds ActivityPeopleList's root, toolbar and recyclerView fields to their views by id, and
 * routes clicks on return_back to onBack through a debouncing listener; unbind releases all of it.
 */
package com.garlelia.ui.login;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlelia.R;

public class ActivityPeopleList_ViewBinding implements Unbinder {
    private ActivityPeopleList target;

    private View view2131296543;

    @UiThread
    public ActivityPeopleList_ViewBinding(ActivityPeopleList target) {
        // Uses the activity window's decor view as the search root, so the content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityPeopleList_ViewBinding(final ActivityPeopleList target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has a different type, and the
        // message names the field.
        target.root = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'root'", ViewGroup.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.return_back, "method 'onBack'");
        // Kept so that unbind can detach the click listener from the same view.
        view2131296543 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityPeopleList target = this.target;
        // A second unbind fails here because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root = null;
        target.toolbar = null;
        target.recyclerView = null;

        view2131296543.setOnClickListener(null);
        view2131296543 = null;
    }
}
