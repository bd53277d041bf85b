/*
 * Shows one schedule event on the shared details layout. onCreate reads the ElementEvent passed
 * under the "event" extra and puts its title, favorite heart, HTML text and image on screen; the
 * text goes into a web view added at runtime. The favorite and calendar taps hand the same event
 * to MyScheduleUtil, so they depend on onCreate having found the extra.
 */
package com.garlelia.ui.schedule;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.garlelia.R;
import com.garlelia.data.items.elements.ElementEvent;
import com.garlelia.ui.base.ActivityBase;
import com.garlelia.utils.ToolbarUtil;
import com.garlelia.utils.Utils;
import com.garlelia.utils.ViewUtil;

public class ActivityMyScheduleDetails extends ActivityBase
{
	@BindView(R.id.toolbar) RelativeLayout toolbar;
	@BindView(R.id.coordinator) RelativeLayout root;
	@BindView(R.id.title) TextView title;
	@BindView(R.id.photo) ImageView photo;
	@BindView(R.id.location) ImageView location;
	@BindView(R.id.camera) ImageView camera;
	@BindView(R.id.list) ImageView list;
	@BindView(R.id.share) ImageView share;

	@BindView(R.id.favorite) ImageView favorite;
	private ElementEvent event;

	/**
	 * The field initializer runs at construction, before onCreate; the photo gets 36% of the
	 * screen height, e.g. a 2000 px screen gives round(720.0) = 720.
	 */
	private int photoHeight = Math.round(ViewUtil.getScreen().y * 0.36F);

	@Override
	protected final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base_details);
		ButterKnife.bind(this);

		// The shared details layout has location, camera, list and share icons, and this screen
		// hides all four.
		location.setVisibility(View.GONE);
		camera.setVisibility(View.GONE);
		list.setVisibility(View.GONE);
		share.setVisibility(View.GONE);
		ToolbarUtil.onEnabledBackFunction(toolbar);

		photo.getLayoutParams().height = photoHeight;

		Intent intent = getIntent();
		// Without the extra, the screen keeps only the empty layout and event stays null.
		if (intent == null || !(intent.hasExtra("event")))
			return;
		this.event = intent.getParcelableExtra("event");
		// The 10 dp top margin is added only when a title is actually shown.
		if (event.title != null)
		{
			title.setText(event.title);
			((ViewGroup.MarginLayoutParams) title.getLayoutParams()).topMargin = ViewUtil.dp2px(10);
		}

		MyScheduleUtil.setHeart(event.idEvent, favorite);
		WebView webView = ViewUtil.setupWebView(null, this, false, true, true);


		ViewGroup.LayoutParams webViewParams = ViewUtil.getParams(title.getId());
		root.addView(webView, webViewParams);
		// The HTML that Utils.chooseString picks from the English and default fields is loaded as
		// UTF-8, and the last argument sets the history URL.
		webView.loadDataWithBaseURL("http://api.example/", Utils.chooseString(event.eventTextEN, event.eventText), "text/html; charset=UTF-8", null, "about:blank");

		// Without an image URL, the photo view keeps its enlarged height but gets no picture.
		if (event.eventImage != null)
			Picasso.with(getApplicationContext()).load(event.eventImage).into(photo);
	}

	@OnClick(R.id.favorite)
	void onFavorite()
	{
		MyScheduleUtil.onHeartClick(this, event.idEvent, favorite);
	}

	@OnClick(R.id.calendar)
	void onCalendar()
	{
		MyScheduleUtil.addEventToSystem(this, event);
	}

	@OnClick(R.id.return_back)
	void back()
	{
		finish();
	}
}
