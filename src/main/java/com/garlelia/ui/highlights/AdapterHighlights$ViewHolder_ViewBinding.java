/*
 * Fills the nine view fields of an AdapterHighlights.ViewHolder from one item view and clears them
 * again on unbind. No listeners are attached here, so unbind only nulls fields; calling it twice
 * throws because target is cleared on the first call.
 */
package com.garlelia.ui.highlights;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlelia.R;

public class AdapterHighlights$ViewHolder_ViewBinding implements Unbinder {
  private AdapterHighlights.ViewHolder target;

  @UiThread
  public AdapterHighlights$ViewHolder_ViewBinding(AdapterHighlights.ViewHolder holder, View source) {
    this.target = holder;

    // topLine is kept as a plain View, while every other lookup also checks the view's class and
    // throws on a mismatch or a missing id.
    holder.topLine = Utils.findRequiredView(source, R.id.top_line, "field 'topLine'");
    holder.photo =
        Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
    holder.text =
        Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    holder.location =
        Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", ImageView.class);
    holder.camera =
        Utils.findRequiredViewAsType(source, R.id.camera, "field 'camera'", ImageView.class);
    holder.list =
        Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ImageView.class);
    holder.calendar =
        Utils.findRequiredViewAsType(source, R.id.calendar, "field 'calendar'", ImageView.class);
    holder.favorite =
        Utils.findRequiredViewAsType(source, R.id.favorite, "field 'favorite'", ImageView.class);
    holder.share =
        Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterHighlights.ViewHolder holder = this.target;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes any later unbind throw instead of repeating the work.
    this.target = null;

    holder.topLine = null;
    holder.photo = null;
    holder.text = null;
    holder.location = null;
    holder.camera = null;
    holder.list = null;
    holder.calendar = null;
    holder.favorite = null;
    holder.share = null;
  }
}
