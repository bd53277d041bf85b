/*
 * Connects a fragment's views to its fields. The constructor looks up logo, title, subTitle, text,
 * save and cancel in the given root view and stores them in the target, then sends taps on save
 * and cancel to onSave and onCancelClick. The two clickable views are also kept here so unbind can
 * detach their listeners. unbind nulls the target's fields and the kept views, and a second call
 * throws.
 */
package com.garlelia.ui.scan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlelia.R;

public class FragmentScanResult_ViewBinding implements Unbinder
{
	/**
	 * Set to null by unbind, which is how a repeated unbind call is detected.
	 */
	private FragmentScanResult target;

	private View saveView;
	private View cancelView;

	@UiThread
	public FragmentScanResult_ViewBinding(final FragmentScanResult target, View source)
	{
		this.target = target;

		View view;
		target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
		target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
		target.subTitle = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'subTitle'", TextView.class);
		target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
		// The view with id save fills the field save and also calls onSave when clicked.
		view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onSave'");
		target.save = Utils.castView(view, R.id.save, "field 'save'", TextView.class);
		saveView = view;
		// Clicks pass through a debouncing listener, so a tap that comes right after another is
		// dropped instead of calling onSave twice.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onSave();
			}
		});
		view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onCancelClick'");
		target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
		cancelView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onCancelClick();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind()
	{
		FragmentScanResult target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.logo = null;
		target.title = null;
		target.subTitle = null;
		target.text = null;
		target.save = null;
		target.cancel = null;

		// Listeners are removed before the views are dropped because the anonymous listeners hold
		// the target fragment.
		saveView.setOnClickListener(null);
		saveView = null;
		cancelView.setOnClickListener(null);
		cancelView = null;
	}
}
