/*
 * Connects FragmentBadge's annotated fields and click handlers to views in the inflated layout,
 * and undoes this on unbind. The constructor looks up each id in source and casts the view to the
 * field's type. For each of the five clickable views, it keeps the view and sets a
 * DebouncingOnClickListener that calls the matching fragment method. A lookup throws if an id is
 * missing or the type does not match, and the quoted description names the field or method
 * involved. unbind nulls the target and every field, then detaches each listener, and it can
 * succeed only once.
 */
package com.garlelia.ui.badge;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.garlelia.R;

public class FragmentBadge_ViewBinding implements Unbinder {
  /**
   * This is set to null in unbind, which is how a second unbind call is detected.
   */
  private FragmentBadge target;

  /**
   * These five views are kept only so that unbind can remove their click listeners.
   */
  private View textView;
  private View addButtonView;
  private View cancelButtonView;
  private View addPersonButtonView;
  private View logoutButtonView;

  @UiThread
  public FragmentBadge_ViewBinding(FragmentBadge target, View source) {
    this.target = target;

    target.qr = Utils.findRequiredViewAsType(source, R.id.qr, "field 'qr'", ImageView.class);
    View view;
    // One lookup feeds both the text field and the click source for executeTask.
    view = Utils.findRequiredView(source, R.id.text, "field 'text' and method 'executeTask'");
    target.text = Utils.castView(view, R.id.text, "field 'text'", TextView.class);
    textView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap on the name does not
    // start two badge tasks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.executeTask();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add, "field 'add' and method 'addAddPersonClick'");
    target.add = Utils.castView(view, R.id.add, "field 'add'", MaterialButton.class);
    addButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addAddPersonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'cancelAddPersonClick'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", MaterialButton.class);
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelAddPersonClick();
      }
    });
    target.frameQr = Utils.findRequiredView(source, R.id.frame_qr, "field 'frameQr'");
    target.frameAddPerson = Utils.findRequiredView(source, R.id.frame_add_person, "field 'frameAddPerson'");
    target.viewName = Utils.findRequiredViewAsType(source, R.id.name, "field 'viewName'", TextInputLayout.class);
    target.viewSurName = Utils.findRequiredViewAsType(source, R.id.surname, "field 'viewSurName'", TextInputLayout.class);
    target.viewPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'viewPhone'", TextInputLayout.class);
    target.viewEmail = Utils.findRequiredViewAsType(source, R.id.email, "field 'viewEmail'", TextInputLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    // add_person and logout_text are bound for clicks only, since the fragment has no field for
    // either.
    view = Utils.findRequiredView(source, R.id.add_person, "method 'addPerson'");
    addPersonButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addPerson();
      }
    });
    view = Utils.findRequiredView(source, R.id.logout_text, "method 'logoutText'");
    logoutButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logoutText();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentBadge target = this.target;
    // A second call throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qr = null;
    target.text = null;
    target.title = null;
    target.add = null;
    target.cancel = null;
    target.frameQr = null;
    target.frameAddPerson = null;
    target.viewName = null;
    target.viewSurName = null;
    target.viewPhone = null;
    target.viewEmail = null;
    target.progressBar = null;

    // Removing the listeners releases the anonymous classes that captured target, so the views no
    // longer reach the fragment.
    textView.setOnClickListener(null);
    textView = null;
    addButtonView.setOnClickListener(null);
    addButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    addPersonButtonView.setOnClickListener(null);
    addPersonButtonView = null;
    logoutButtonView.setOnClickListener(null);
    logoutButtonView = null;
  }
}
