/*
 * Connects ActivityMyScheduleDetails to its layout. The constructor fills the activity's view
 * fields from the source view and sends taps on favorite, calendar and return_back to onFavorite,
 * onCalendar and back. Those three views are kept in fields so unbind can remove their listeners.
 * unbind then nulls the activity's fields and throws if it has already run.
 */
package com.garlelia.ui.schedule;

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

public class ActivityMyScheduleDetails_ViewBinding implements Unbinder
{
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ActivityMyScheduleDetails target;

  private View favoriteView;
  private View calendarView;
  private View returnBackView;

  @UiThread
  public ActivityMyScheduleDetails_ViewBinding(ActivityMyScheduleDetails target)
  {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityMyScheduleDetails_ViewBinding(final ActivityMyScheduleDetails target, View source)
  {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type. The layout must
    // therefore hold every view listed here, including the icons that onCreate hides.
    target.root = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'root'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", ImageView.class);
    target.camera = Utils.findRequiredViewAsType(source, R.id.camera, "field 'camera'", ImageView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ImageView.class);
    // favorite is both a field and the target of onFavorite. Its view is kept in favoriteView so
    // unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.favorite, "field 'favorite' and method 'onFavorite'");
    target.favorite = Utils.castView(view, R.id.favorite, "field 'favorite'", ImageView.class);
    favoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onFavorite();
      }
    });
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
    // calendar and return_back have no field, only click handlers. Their views are kept in
    // calendarView and returnBackView for unbind.
    view = Utils.findRequiredView(source, R.id.calendar, "method 'onCalendar'");
    calendarView = view;
    // The debouncing listener ignores a tap that follows another too quickly, so a double tap adds
    // the event to the calendar only once.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onCalendar();
      }
    });
    view = Utils.findRequiredView(source, R.id.return_back, "method 'back'");
    returnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind()
  {
    ActivityMyScheduleDetails target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.title = null;
    target.photo = null;
    target.toolbar = null;
    target.location = null;
    target.camera = null;
    target.list = null;
    target.favorite = null;
    target.share = null;

    // Listeners are cleared before the references are dropped because each anonymous listener
    // holds the activity.
    favoriteView.setOnClickListener(null);
    favoriteView = null;
    calendarView.setOnClickListener(null);
    calendarView = null;
    returnBackView.setOnClickListener(null);
    returnBackView = null;
  }
}
