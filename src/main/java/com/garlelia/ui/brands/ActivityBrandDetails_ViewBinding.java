/*
 * Connects ActivityBrandDetails to its layout and releases it again. The constructor looks up each
 * view in the source root, fails if an id is missing or of the wrong type, stores the view in the
 * activity's field and sets debouncing click listeners for location, list, favorite and
 * return_back. unbind clears the fields and those listeners once; a second call throws.
 */
package com.garlelia.ui.brands;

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

public class ActivityBrandDetails_ViewBinding implements Unbinder {
  private ActivityBrandDetails target;

  private View locationView;
  private View listView;
  private View favoriteView;
  private View returnBackView;

  @UiThread
  public ActivityBrandDetails_ViewBinding(ActivityBrandDetails target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityBrandDetails_ViewBinding(final ActivityBrandDetails target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception thrown when the view is missing or of another
    // type, naming the field to check.
    target.root =
        Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'root'", RelativeLayout.class);
    target.photo =
        Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
    target.toolbar =
        Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.title =
        Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Views with a click method are found once, cast separately and kept in a field so unbind can
    // remove their listener.
    view = Utils.findRequiredView(source, R.id.location, "field 'location' and method 'onLocation'");
    target.location = Utils.castView(view, R.id.location, "field 'location'", ImageView.class);
    locationView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap reaches onLocation once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLocation();
      }
    });
    target.camera =
        Utils.findRequiredViewAsType(source, R.id.camera, "field 'camera'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.list, "field 'list' and method 'onNote'");
    target.list = Utils.castView(view, R.id.list, "field 'list'", ImageView.class);
    listView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNote();
      }
    });
    target.calendar =
        Utils.findRequiredViewAsType(source, R.id.calendar, "field 'calendar'", ImageView.class);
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
    // return_back has no field in the activity; only its view is kept, for unbinding.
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
    ActivityBrandDetails target = this.target;
    // target doubles as the bound flag: it is null after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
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

    // Listeners are removed from the kept views so those views no longer reach the activity.
    locationView.setOnClickListener(null);
    locationView = null;
    listView.setOnClickListener(null);
    listView = null;
    favoriteView.setOnClickListener(null);
    favoriteView = null;
    returnBackView.setOnClickListener(null);
    returnBackView = null;
  }
}
