/*
 * Wires a FragmentBrands instance to the views of its layout and routes their clicks back to it.
 * The constructor looks up each view by id in source and stores it on a target field. It then
 * attaches a debouncing click listener that calls the matching target method, and also keeps each
 * clickable view in a field of this object. unbind reverses all of that: it nulls the target's
 * view fields and detaches each listener. It must run at most once, after the constructor.
 */
package com.garlelia.ui.brands;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlelia.R;

public class FragmentBrands_ViewBinding implements Unbinder {
    /**
     * Fragment whose view fields are filled here; unbind sets this to null, which makes any second
     * unbind call fail.
     */
    private FragmentBrands target;

    /**
     * Clickable views are held here rather than read back from the target, so unbind can still
     * detach their listeners after the target fields are nulled; searchToggleClickable is the only
     * reference to the search toggle, which has no target field.
     */
    private View removeClickable;
    private View wrapperClickable;
    private View cancelClickable;
    private View azClickable;
    private View t27Clickable;
    private View t35Clickable;
    private View t31Clickable;
    private View t54Clickable;
    private View productClickable;
    private View searchToggleClickable;

    /**
     * Must run on the main thread with source being the inflated layout; findRequiredView throws
     * with the quoted description if an id is absent, so a layout missing any of these ids fails
     * here instead of leaving a null field.
     */
    @UiThread
    public FragmentBrands_ViewBinding(final FragmentBrands target, View source) {
        this.target = target;

        target.filter = Utils.findRequiredViewAsType(source, R.id.filter, "field 'filter'", TextView.class);
        // The view is looked up once and cast separately because the same view serves both the
        // TextView field and the click listener.
        View viewRemove = Utils.findRequiredView(source, R.id.remove_filter, "field 'remove' and method 'onRemoveFilter'");
        // castView checks the type and throws if the view with this id isn't a TextView.
        target.remove = Utils.castView(viewRemove, R.id.remove_filter, "field 'remove'", TextView.class);
        removeClickable = viewRemove;
        // DebouncingOnClickListener drops a repeat click that arrives before it re-enables itself
        // on the main thread, so a fast double tap calls onRemoveFilter once.
        viewRemove.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRemoveFilter();
            }
        });
        View viewWrapper = Utils.findRequiredView(source, R.id.wrapper, "field 'wrapper' and method 'onWrapper'");
        target.wrapper = Utils.castView(viewWrapper, R.id.wrapper, "field 'wrapper'", FrameLayout.class);
        wrapperClickable = viewWrapper;
        viewWrapper.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWrapper();
            }
        });
        target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
        View viewCancel = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onCancel'");
        // cancel, az, t27, t35, t31, t54 and product are stored as plain View, so they need no
        // cast step.
        target.cancel = viewCancel;
        cancelClickable = viewCancel;
        viewCancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancel();
            }
        });
        View viewAz = Utils.findRequiredView(source, R.id.az, "field 'az' and method 'onAZ'");
        target.az = viewAz;
        azClickable = viewAz;
        viewAz.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAZ();
            }
        });
        target.divider1 = Utils.findRequiredViewAsType(source, R.id.divider1, "field 'divider1'", ViewTabDivider.class);
        View viewT27 = Utils.findRequiredView(source, R.id.t27, "field 't27' and method 'onT27'");
        target.t27 = viewT27;
        t27Clickable = viewT27;
        viewT27.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onT27();
            }
        });
        target.divider2 = Utils.findRequiredViewAsType(source, R.id.divider2, "field 'divider2'", ViewTabDivider.class);
        View viewT35 = Utils.findRequiredView(source, R.id.t35, "field 't35' and method 'onT35'");
        target.t35 = viewT35;
        t35Clickable = viewT35;
        viewT35.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onT35();
            }
        });
        View viewT31 = Utils.findRequiredView(source, R.id.t31, "field 't31' and method 'onT31'");
        target.t31 = viewT31;
        t31Clickable = viewT31;
        viewT31.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onT31();
            }
        });
        target.divider3 = Utils.findRequiredViewAsType(source, R.id.divider3, "field 'divider3'", ViewTabDivider.class);
        View viewT54 = Utils.findRequiredView(source, R.id.t54, "field 't54' and method 'onT54'");
        target.t54 = viewT54;
        t54Clickable = viewT54;
        viewT54.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onT54();
            }
        });
        target.divider4 = Utils.findRequiredViewAsType(source, R.id.divider4, "field 'divider4'", ViewTabDivider.class);
        target.divider6 = Utils.findRequiredViewAsType(source, R.id.divider6, "field 'divider6'", ViewTabDivider.class);
        View viewProduct = Utils.findRequiredView(source, R.id.product, "field 'product' and method 'onProduct'");
        target.product = viewProduct;
        productClickable = viewProduct;
        viewProduct.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onProduct();
            }
        });
        target.divider5 = Utils.findRequiredViewAsType(source, R.id.divider5, "field 'divider5'", ViewTabDivider.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        // Bound only for its click; the description names just the method because the target keeps
        // no field for this view.
        View viewSearchToggle = Utils.findRequiredView(source, R.id.search_toggle, "method 'onToggleSearch'");
        searchToggleClickable = viewSearchToggle;
        viewSearchToggle.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onToggleSearch();
            }
        });
    }

    /**
     * CallSuper makes subclasses that override this call through, so this cleanup still runs.
     */
    @Override
    @CallSuper
    public void unbind() {
        FragmentBrands target = this.target;
        // A null target means unbind already ran; throwing stops a double release.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields below, so the binding reads as released from this point on.
        this.target = null;

        target.filter = null;
        target.remove = null;
        target.wrapper = null;
        target.search = null;
        target.cancel = null;
        target.az = null;
        target.divider1 = null;
        target.t27 = null;
        target.divider2 = null;
        target.t35 = null;
        target.t31 = null;
        target.divider3 = null;
        target.t54 = null;
        target.divider4 = null;
        target.divider6 = null;
        target.product = null;
        target.divider5 = null;
        target.recyclerView = null;
        // Detaching the listeners, which capture the target, stops the views from holding the
        // fragment after unbind; the view references are then dropped too.
        removeClickable.setOnClickListener(null);
        removeClickable = null;
        wrapperClickable.setOnClickListener(null);
        wrapperClickable = null;
        cancelClickable.setOnClickListener(null);
        cancelClickable = null;
        azClickable.setOnClickListener(null);
        azClickable = null;
        t27Clickable.setOnClickListener(null);
        t27Clickable = null;
        t35Clickable.setOnClickListener(null);
        t35Clickable = null;
        t31Clickable.setOnClickListener(null);
        t31Clickable = null;
        t54Clickable.setOnClickListener(null);
        t54Clickable = null;
        productClickable.setOnClickListener(null);
        productClickable = null;
        searchToggleClickable.setOnClickListener(null);
        searchToggleClickable = null;
    }
}
