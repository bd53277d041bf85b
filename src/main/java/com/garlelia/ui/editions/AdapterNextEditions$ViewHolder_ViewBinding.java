/*
 * Binds an AdapterNextEditions.ViewHolder to its layout. The constructor looks up the background
 * image and the date and title text views by id, fails if one is missing or of another type, and
 * stores them in the holder's fields. unbind later clears those fields and the stored target.
 */
package com.garlelia.ui.editions;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlelia.R;

public class AdapterNextEditions$ViewHolder_ViewBinding implements Unbinder {
  private AdapterNextEditions.ViewHolder target;

  @UiThread
  public AdapterNextEditions$ViewHolder_ViewBinding(AdapterNextEditions.ViewHolder target,
      View source) {
    this.target = target;

    target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", ImageView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterNextEditions.ViewHolder target = this.target;
    // A second unbind call throws, because the first call has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.background = null;
    target.date = null;
    target.title = null;
  }
}
