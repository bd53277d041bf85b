/*
 * Connects a FragmentLogin to the views of its inflated layout and later disconnects it. The
 * constructor looks up each required view by id in the source view and casts it into the matching
 * fragment field. For the four clickable views it also adds a debouncing click listener that
 * forwards to a fragment method, and keeps that view in a private field. unbind is meant to run
 * once after construction: it nulls every fragment field and removes the four listeners, and a
 * second call throws IllegalStateException.
 */
package com.garlelia.ui.login;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlelia.R;

public class FragmentLogin_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind sets it to null, and that is how a repeated
   * unbind is detected.
   */
  private FragmentLogin target;

  /**
   * Each view that gets a click listener is also held here, so unbind can still detach the
   * listener after the fragment's own fields are cleared.
   */
  private View view7f080070;

  private View view7f080051;

  private View view7f080068;

  private View view7f080057;

  @UiThread
  public FragmentLogin_ViewBinding(final FragmentLogin target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once as a plain View, cast into the fragment
    // field, stored, and then given a listener.
    View view;
    // Every lookup is required, and the description string names the field, so a missing or
    // wrongly typed view fails with a readable error rather than leaving the field null.
    target.root = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'root'", ViewGroup.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.buyers = Utils.findRequiredViewAsType(source, R.id.buyers, "field 'buyers'", AppCompatRadioButton.class);
    target.press = Utils.findRequiredViewAsType(source, R.id.press, "field 'press'", AppCompatRadioButton.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sign_in, "field 'submit' and method 'onSubmit'");
    target.submit = Utils.castView(view, R.id.sign_in, "field 'submit'", AppCompatButton.class);
    view7f080070 = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // processed, so a quick double tap on sign in calls onSubmit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.password_retriever, "field 'mButtonPasswordRetriever' and method 'onPasswordRetrieve'");
    target.mButtonPasswordRetriever = Utils.castView(view, R.id.password_retriever, "field 'mButtonPasswordRetriever'", AppCompatButton.class);
    view7f080068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPasswordRetrieve();
      }
    });
    view = Utils.findRequiredView(source, R.id.send_me, "field 'mButtonSendMe' and method 'onPhoneEntered'");
    target.mButtonSendMe = Utils.castView(view, R.id.send_me, "field 'mButtonSendMe'", AppCompatButton.class);
    view7f080057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhoneEntered();
      }
    });
    // The recover frame is bound as a plain View with no cast, so any view type in the layout is
    // accepted.
    target.mFrameRecover = Utils.findRequiredView(source, R.id.frame_recover, "field 'mFrameRecover'");
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.close, "field 'mIvClose' and method 'onCloseRetriever'");
    target.mIvClose = Utils.castView(view, R.id.close, "field 'mIvClose'", ImageView.class);
    view7f080051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseRetriever();
      }
    });
    target.mForgot1 = Utils.findRequiredViewAsType(source, R.id.forgot1, "field 'mForgot1'", TextView.class);
    target.mForgot2 = Utils.findRequiredViewAsType(source, R.id.forgot2, "field 'mForgot2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentLogin target = this.target;
    // Guard against a second call: target is nulled just below, so unbinding twice fails at once
    // instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.logo = null;
    target.buyers = null;
    target.press = null;
    target.mRadioGroup = null;
    target.username = null;
    target.password = null;
    target.submit = null;
    target.progress = null;
    target.mButtonPasswordRetriever = null;
    target.mButtonSendMe = null;
    target.mFrameRecover = null;
    target.mPhone = null;
    target.mIvClose = null;
    target.mForgot1 = null;
    target.mForgot2 = null;

    // Listeners are removed before the stored views are dropped, because each anonymous listener
    // holds a reference to the fragment.
    view7f080070.setOnClickListener(null);
    view7f080070 = null;
    view7f080068.setOnClickListener(null);
    view7f080068 = null;
    view7f080057.setOnClickListener(null);
    view7f080057 = null;
    view7f080051.setOnClickListener(null);
    view7f080051 = null;
  }
}
