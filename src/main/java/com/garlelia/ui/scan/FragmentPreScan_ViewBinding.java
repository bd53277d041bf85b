/*
 * Connects FragmentPreScan's view fields and click handlers to the inflated layout and releases
 * them again. The constructor looks up each id in source, assigns it to the fragment's field and
 * installs debouncing click listeners that call onStartClicked and onCancelClick. unbind clears
 * the same fields and listeners and may run only once.
 */
package com.garlelia.ui.scan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlelia.R;

public class FragmentPreScan_ViewBinding implements Unbinder {
  private FragmentPreScan target;

  /**
   * Kept so unbind can detach the listener after the field on target has been cleared.
   */
  private View startClickedView;

  private View cancelClickedView;

  @UiThread
  public FragmentPreScan_ViewBinding(final FragmentPreScan target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or has another view type, naming the field in the
    // message.
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    // start_scan is both a field and a click target, so the view is found once, then cast and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.start_scan, "field 'start' and method 'onStartClicked'");
    target.start = Utils.castView(view, R.id.start_scan, "field 'start'", TextView.class);
    startClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onStartClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_scan, "field 'cancel' and method 'onCancelClick'");
    target.cancel = Utils.castView(view, R.id.cancel_scan, "field 'cancel'", TextView.class);
    cancelClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentPreScan target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logo = null;
    target.title = null;
    target.text = null;
    target.start = null;
    target.cancel = null;

    // Removing the listeners means the views no longer hold the fragment through them.
    startClickedView.setOnClickListener(null);
    startClickedView = null;
    cancelClickedView.setOnClickListener(null);
    cancelClickedView = null;
  }
}
