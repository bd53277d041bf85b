/*
 * Fills the twelve view fields of an AdapterMySchedule row holder from the row's root view, and
 * clears them again in unbind. No click listeners are set here, because the adapter attaches them
 * each time it binds a row. unbind can run only once, and a second call throws.
 */
package com.garlelia.ui.schedule;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlelia.R;

public class AdapterMySchedule$ViewHolder_ViewBinding implements Unbinder
{
  /**
   * Null after unbind, which marks the binding as cleared.
   */
  private AdapterMySchedule.ViewHolder target;

  @UiThread
  public AdapterMySchedule$ViewHolder_ViewBinding(AdapterMySchedule.ViewHolder target, View source)
  {
    this.target = target;

    // topLine is looked up as a plain View, since the adapter only changes its background color.
    target.topLine = Utils.findRequiredView(source, R.id.top_line, "field 'topLine'");
    // Every id must exist in the row layout; a missing view or a wrong widget type throws here,
    // when the holder is built.
    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.topDate = Utils.findRequiredViewAsType(source, R.id.top_date, "field 'topDate'", TextView.class);
    target.bottomDate = Utils.findRequiredViewAsType(source, R.id.bottom_date, "field 'bottomDate'", TextView.class);
    target.locationDesc = Utils.findRequiredViewAsType(source, R.id.location_desc, "field 'locationDesc'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", ImageView.class);
    target.camera = Utils.findRequiredViewAsType(source, R.id.camera, "field 'camera'", ImageView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ImageView.class);
    target.favorite = Utils.findRequiredViewAsType(source, R.id.favorite, "field 'favorite'", ImageView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
    target.calendar = Utils.findRequiredViewAsType(source, R.id.calendar, "field 'calendar'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    AdapterMySchedule.ViewHolder target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the row's views be released even if the holder object itself lives
    // on.
    target.topLine = null;
    target.photo = null;
    target.text = null;
    target.topDate = null;
    target.bottomDate = null;
    target.locationDesc = null;
    target.location = null;
    target.camera = null;
    target.list = null;
    target.favorite = null;
    target.share = null;
    target.calendar = null;
  }
}
