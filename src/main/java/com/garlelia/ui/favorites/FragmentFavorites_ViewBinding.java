/*
 * Wires a FragmentFavorites to the views of its layout and later releases them. The constructor
 * looks up each view under source by id, stores most of them in the fragment's fields, and
 * attaches click listeners that call the fragment's handler methods. unbind reverses this by
 * clearing those fields and detaching every listener. It may run only once, because it clears
 * target and a second call throws.
 */
package com.garlelia.ui.favorites;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlelia.R;
import com.garlelia.ui.brands.ViewTabDivider;

public class FragmentFavorites_ViewBinding implements Unbinder {
  private FragmentFavorites target;

  /**
   * Each clicked view is kept here as well as in the fragment, so unbind can still remove its
   * listener; scan and email have no fragment field, so these references are their only handle.
   */
  private View contactsView;
  private View brandsView;
  private View scheduleView;
  private View highlightsView;
  private View requestView;
  private View scanView;
  private View emailView;

  @UiThread
  public FragmentFavorites_ViewBinding(final FragmentFavorites target, View source) {
    this.target = target;

    // Every required lookup throws when the id is missing from source, quoting the description
    // string in its message, so a layout lacking any of these ids fails here instead of later with
    // a null field.
    View view;
    target.divider0 =
        Utils.findRequiredViewAsType(source, R.id.divider0, "field 'divider0'", ViewTabDivider.class);
    view = Utils.findRequiredView(source, R.id.contacts, "field 'contacts' and method 'onContacts'");
    target.contacts = view;
    contactsView = view;
    // DebouncingOnClickListener drops further taps until a reset it posts to the main thread has
    // run, so a quick double tap calls onContacts only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContacts();
      }
    });
    view = Utils.findRequiredView(source, R.id.brands, "field 'brand' and method 'onBrands'");
    target.brand = view;
    brandsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBrands();
      }
    });
    target.divider1 =
        Utils.findRequiredViewAsType(source, R.id.divider1, "field 'divider1'", ViewTabDivider.class);
    view = Utils.findRequiredView(source, R.id.schedule, "field 'schedule' and method 'onSchedule'");
    target.schedule = view;
    scheduleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSchedule();
      }
    });
    target.divider2 =
        Utils.findRequiredViewAsType(source, R.id.divider2, "field 'divider2'", ViewTabDivider.class);
    view = Utils.findRequiredView(source, R.id.highlights, "field 'highlight' and method 'onHighlights'");
    target.highlight = view;
    highlightsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHighlights();
      }
    });
    target.myRecyclerView =
        Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'myRecyclerView'", RecyclerView.class);
    target.bottomMenu =
        Utils.findRequiredView(source, R.id.contacts_bottom_menu, "field 'bottomMenu'");
    view = Utils.findRequiredView(source, R.id.request, "field 'requestDataButton' and method 'onRequestData'");
    // The view is found once and then checked as a Button by castView, which throws if the layout
    // declares another type; the listener goes on the uncast reference.
    target.requestDataButton = Utils.castView(view, R.id.request, "field 'requestDataButton'", Button.class);
    requestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRequestData();
      }
    });
    view = Utils.findRequiredView(source, R.id.scan, "method 'onScanQR'");
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onScanQR();
      }
    });
    view = Utils.findRequiredView(source, R.id.email, "method 'onEmail'");
    emailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEmail();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentFavorites target = this.target;
    // Clearing target first makes a repeated unbind fail here instead of touching the nulled view
    // references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.divider0 = null;
    target.contacts = null;
    target.brand = null;
    target.divider1 = null;
    target.schedule = null;
    target.divider2 = null;
    target.highlight = null;
    target.myRecyclerView = null;
    target.bottomMenu = null;
    target.requestDataButton = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which
    // reference the fragment.
    contactsView.setOnClickListener(null);
    contactsView = null;
    brandsView.setOnClickListener(null);
    brandsView = null;
    scheduleView.setOnClickListener(null);
    scheduleView = null;
    highlightsView.setOnClickListener(null);
    highlightsView = null;
    requestView.setOnClickListener(null);
    requestView = null;
    scanView.setOnClickListener(null);
    scanView = null;
    emailView.setOnClickListener(null);
    emailView = null;
  }
}
