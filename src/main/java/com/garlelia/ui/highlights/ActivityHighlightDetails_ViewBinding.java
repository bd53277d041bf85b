/*
 * Connects an ActivityHighlightDetails to its views: the constructor assigns each bound field from
 * the view tree and attaches click listeners for the heart and the back button, and unbind nulls
 * the fields and removes those listeners. unbind is valid once per binding, because it clears
 * target and a repeated call throws.
 */
package com.garlelia.ui.highlights;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlelia.R;

public class ActivityHighlightDetails_ViewBinding implements Unbinder {
  private ActivityHighlightDetails target;

  private View favoriteView;
  private View returnBackView;

  @UiThread
  public ActivityHighlightDetails_ViewBinding(ActivityHighlightDetails details) {
    // The single-argument form searches the activity's whole window by starting from its decor
    // view.
    this(details, details.getWindow().getDecorView());
  }

  @UiThread
  public ActivityHighlightDetails_ViewBinding(final ActivityHighlightDetails target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted description when the id is absent or the view
    // has a different class, so a mismatched layout fails at bind time.
    target.root =
        Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'root'", RelativeLayout.class);
    target.photo =
        Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
    target.toolbar =
        Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.title =
        Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.location =
        Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", ImageView.class);
    target.camera =
        Utils.findRequiredViewAsType(source, R.id.camera, "field 'camera'", ImageView.class);
    target.list =
        Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ImageView.class);
    target.calendar =
        Utils.findRequiredViewAsType(source, R.id.calendar, "field 'calendar'", ImageView.class);
    // The heart view serves both as a field, after castView checks it is an ImageView, and as a
    // click target routed to onFavorite.
    view = Utils.findRequiredView(source, R.id.favorite, "field 'favorite' and method 'onFavorite'");
    target.favorite = Utils.castView(view, R.id.favorite, "field 'favorite'", ImageView.class);
    favoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFavorite();
      }
    });
    target.share =
        Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
    // return_back has only a click handler, so the view is held solely in returnBackView so that
    // unbind can detach it.
    view = Utils.findRequiredView(source, R.id.return_back, "method 'back'");
    returnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityHighlightDetails target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.photo = null;
    target.toolbar = null;
    target.title = null;
    target.location = null;
    target.camera = null;
    target.list = null;
    target.calendar = null;
    target.favorite = null;
    target.share = null;

    // Detaching the listeners releases the anonymous classes that hold the activity.
    favoriteView.setOnClickListener(null);
    favoriteView = null;
    returnBackView.setOnClickListener(null);
    returnBackView = null;
  }
}
