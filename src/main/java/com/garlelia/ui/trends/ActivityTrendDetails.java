/*
 * Shows a trend's details from intent extras read once in onCreate: a title, an optional subtitle,
 * an optional HTML body in a WebView, an image slider and a favorite heart. The slider ties three
 * parts together. The background timer ticks into onTick, which moves the pager. SliderGallery
 * reports user swipes to onUserSwipe, which makes the timer skip a tick and take up the swiped
 * position.
 */
package com.garlelia.ui.trends;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlelia.R;
import com.garlelia.ui.base.ActivityBase;
import com.garlelia.ui.slider.RunnableTimer;
import com.garlelia.ui.slider.SliderGallery;
import com.garlelia.ui.web.WebClient;
import com.garlelia.utils.ToolbarUtil;
import com.garlelia.utils.ViewUtil;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class ActivityTrendDetails extends ActivityBase implements SliderGallery.SwipeListener,
																  RunnableTimer.ClockListener {

	@BindView(R.id.coordinator) RelativeLayout root;
	@BindView(R.id.pager) ViewPager pager;
	@BindView(R.id.toolbar) RelativeLayout toolbar;
	@BindView(R.id.title) TextView title;
	@BindView(R.id.subtitle) TextView subtitle;
	@BindView(R.id.location) ImageView location;
	@BindView(R.id.camera) ImageView camera;
	@BindView(R.id.list) ImageView list;
	@BindView(R.id.calendar) ImageView calendar;
	@BindView(R.id.favorite) ImageView favorite;
	@BindView(R.id.share) ImageView share;

	private ScheduledExecutorService executor;
	private ScheduledFuture<?> slider;
	private RunnableTimer runnable;
	private long idTrend;

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_trend_details);
		ButterKnife.bind(this);

		location.setVisibility(View.GONE);
		camera.setVisibility(View.GONE);
		list.setVisibility(View.GONE);
		calendar.setVisibility(View.GONE);
		share.setVisibility(View.GONE);

		ToolbarUtil.onEnabledBackFunction(toolbar);

		Intent intent = getIntent();
		if (intent != null) {

			if (intent.hasExtra("id")) {
				// Without an id extra, idTrend stays 0, and onFavorite still uses that value.
				idTrend = intent.getLongExtra("id", 0);
				TrendsUtil.setHeart(idTrend, favorite);
			}

			if (intent.hasExtra("title")) {
				if (intent.getStringExtra("title") != null) {
					title.setText(intent.getStringExtra("title"));
				}
			}

			// The title gets an 8 dp top margin only when no subtitle is shown.
			boolean topMargin = true;

			if (intent.hasExtra("subtitle")) {
				if (intent.getStringExtra("subtitle") != null) {
					subtitle.setVisibility(View.VISIBLE);
					subtitle.setText(intent.getStringExtra("subtitle"));
					topMargin = false;
				}
			}

			if (topMargin) {
				((ViewGroup.MarginLayoutParams) title.getLayoutParams()).topMargin = ViewUtil.dp2px(8);
			}

			if (intent.hasExtra("html")) {
				WebView webView = ViewUtil.setupWebView(null, this, false, true, true);
				ViewGroup.LayoutParams parameters = ViewUtil.getParams(subtitle.getId());
				root.addView(webView, parameters);
				String styledHtml = WebClient.getStyledFont(intent.getStringExtra("html"));
				// Relative links and resources in the HTML resolve against this base URL.
				webView.loadDataWithBaseURL("http://service.example/", styledHtml, "text/html; charset=UTF-8", null, "about:blank");
			}

			if (intent.hasExtra("urls")) {
				runnable = new RunnableTimer(this);
				AdapterTrendSlider sliderAdapter = new AdapterTrendSlider(getSupportFragmentManager());
				pager.setAdapter(sliderAdapter);
				// Reports only drags by the user, so onUserSwipe is not called for the timer's own
				// page changes.
				pager.addOnPageChangeListener(new SliderGallery(this));
				// The pager height is 40% of getScreen().y, rounded; for example, 2000 gives 800
				// px.
				pager.getLayoutParams().height = Math.round(ViewUtil.getScreen().y * .4f);
				// setData returns the number of pictures kept, so max is the last index: with 3
				// usable URLs, max is 2.
				runnable.max = sliderAdapter.setData(intent.getStringArrayListExtra("urls")) - 1;
				sliderAdapter.notifyDataSetChanged();
				// Ticks every 3 seconds after a 3-second delay on one background thread. The tick
				// is cancelled and the thread shut down in onDestroy.
				executor = Executors.newScheduledThreadPool(1);
				slider = executor.scheduleWithFixedDelay(runnable, 3, 3, TimeUnit.SECONDS);
			}
		}
	}

	@Override
	public void onTick(int count) {
		// Runs on the main thread because RunnableTimer posts this call there.
		pager.setCurrentItem(count);
	}

	@Override
	public void onUserSwipe(int position) {
		// Listeners exist only when urls were given, so runnable is set here. A value of -1 only
		// requests the skip.
		runnable.onUserSwiped();
		if (position != -1) {
			// Taking up the swiped page means the timer continues from there. For example, after a
			// swipe to page 1, the next tick is skipped and the one after goes to page 2.
			runnable.counter = position;
		}
	}

	@OnClick(R.id.return_back)
	void back() {
		finish();
	}

	@OnClick(R.id.favorite)
	void onFavorite() {
		TrendsUtil.onHeartClick(this, idTrend, favorite);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// cancel(false) lets a tick that is already running finish instead of interrupting it.
		if (slider != null && !slider.isCancelled()) {
			slider.cancel(false);
		}
		// The timer's thread ends with the screen.
		if (executor != null) {
			executor.shutdown();
		}
	}
}
