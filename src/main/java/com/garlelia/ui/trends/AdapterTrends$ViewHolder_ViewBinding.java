/*
 * Butter Knife view binding for AdapterTrends.ViewHolder: the constructor finds the two required
 * ImageViews in the item view and assigns them to the holder, and unbind clears them again.
 */
package com.garlelia.ui.trends;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlelia.R;

public class AdapterTrends$ViewHolder_ViewBinding implements Unbinder {
  private AdapterTrends.ViewHolder target;

  @UiThread
  public AdapterTrends$ViewHolder_ViewBinding(AdapterTrends.ViewHolder target, View source) {
    this.target = target;

    target.rightPhoto = Utils.findRequiredViewAsType(source, R.id.right_photo, "field 'rightPhoto'", ImageView.class);
    target.leftPhoto = Utils.findRequiredViewAsType(source, R.id.left_photo, "field 'leftPhoto'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterTrends.ViewHolder target = this.target;
    // A second unbind call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rightPhoto = null;
    target.leftPhoto = null;
  }
}
