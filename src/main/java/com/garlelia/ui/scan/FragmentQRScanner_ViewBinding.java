/*
 * Connects FragmentQRScanner's scanner view, cancel button and title to the inflated layout, and
 * wires a debouncing click listener on cancel_scan to onCancelClick. unbind nulls those three
 * fields and removes the listener, and a second call throws IllegalStateException.
 */
package com.garlelia.ui.scan;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlelia.R;

import me.dm7.barcodescanner.zbar.ZBarScannerView;

public class FragmentQRScanner_ViewBinding implements Unbinder {
  private FragmentQRScanner target;

  private View cancelClickedView;

  @UiThread
  public FragmentQRScanner_ViewBinding(final FragmentQRScanner target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or has the wrong view type, so the layout must
    // contain scanner_view, cancel_scan and title.
    target.mScannerView = Utils.findRequiredViewAsType(source, R.id.scanner_view, "field 'mScannerView'", ZBarScannerView.class);
    view = Utils.findRequiredView(source, R.id.cancel_scan, "field 'cancelButton' and method 'onCancelClick'");
    target.cancelButton = Utils.castView(view, R.id.cancel_scan, "field 'cancelButton'", TextView.class);
    cancelClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCancelClick();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentQRScanner target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScannerView = null;
    target.cancelButton = null;
    target.title = null;

    // The cancel view is kept in its own field because target.cancelButton is already null at this
    // point.
    cancelClickedView.setOnClickListener(null);
    cancelClickedView = null;
  }
}
