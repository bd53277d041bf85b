/*
 * Fills and clears the three view fields of ActivityMain. The one-argument constructor searches
 * the activity window's decor view and the two-argument one searches a given view; unbind nulls
 * the fields and throws if it has already run.
 */
package com.garlelia.ui.main;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlelia.R;

public class ActivityMain_ViewBinding implements Unbinder {
  private ActivityMain target;

  @UiThread
  public ActivityMain_ViewBinding(ActivityMain target) {
    // Passing the decor view lets the lookups cover the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityMain_ViewBinding(ActivityMain target, View source) {
    this.target = target;

    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.shell = Utils.findRequiredView(source, R.id.shell, "field 'shell'");
    target.root = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'root'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityMain target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawer = null;
    target.shell = null;
    target.root = null;
  }
}
