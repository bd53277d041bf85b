/*
 * Shows one highlight on its own screen: a photo sized to a share of the screen height, a title,
 * and HTML body text rendered in a WebView, all read from the extras of the launching Intent.
 * After binding it hides every action icon except the heart, whose state and clicks are handed to
 * HighlightsUtil with the id from the extras.
 */
package com.garlelia.ui.highlights;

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
import com.garlelia.ui.base.ActivityBase;
import com.garlelia.ui.web.WebClient;
import com.garlelia.utils.ToolbarUtil;
import com.garlelia.utils.ViewUtil;

/**
 * Mostra i dettagli di una singola notizia, inseriti con web-view
 */
public class ActivityHighlightDetails extends ActivityBase {

  /**
   * These fields are filled by ButterKnife.bind in onCreate and stay null before it runs.
   */
  @BindView(R.id.coordinator)
  RelativeLayout root;
  @BindView(R.id.photo)
  ImageView photo;
  @BindView(R.id.toolbar)
  RelativeLayout toolbar;
  @BindView(R.id.title)
  TextView title;

  @BindView(R.id.location)
  ImageView location;
  @BindView(R.id.camera)
  ImageView camera;
  @BindView(R.id.list)
  ImageView list;
  @BindView(R.id.calendar)
  ImageView calendar;
  @BindView(R.id.favorite)
  ImageView favorite;
  @BindView(R.id.share)
  ImageView share;

  /**
   * L'altezza della foto è legata alle impostazioni del display
   * In questa situazione è il 36% dello schermo
   */
  private int photoHeight = Math.round(ViewUtil.getScreen().y * 0.36f);
  /**
   * Id utilizzato per creare le favorite in base alla news in
   * visualizzazione
   */
  private long idHighlight;

  @Override
  protected final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_base_details);
    ButterKnife.bind(this);
    location.setVisibility(View.GONE);
    camera.setVisibility(View.GONE);
    list.setVisibility(View.GONE);
    calendar.setVisibility(View.GONE);
    share.setVisibility(View.GONE);
    ToolbarUtil.onEnabledBackFunction(toolbar);

    // The height is set before any image loads; for example a screen y of 2000 px gives
    // round(720.0) = 720 px.
    photo.getLayoutParams().height = photoHeight;

    Intent intent = getIntent();
    if (intent != null) {
      // Without an "id" extra idHighlight stays 0 and the heart is left as the layout draws it.
      if (intent.hasExtra("id")) {
        idHighlight = intent.getLongExtra("id", 0);
        HighlightsUtil.setHeart(idHighlight, favorite);
      }
      if (intent.hasExtra("title") && intent.getStringExtra("title") != null) {
        ((ViewGroup.MarginLayoutParams)title.getLayoutParams()).topMargin = ViewUtil.dp2px(10);
        title.setText(intent.getStringExtra("title"));
      }
      if (intent.hasExtra("html")) {
        // The WebView is created in code and added to root with layout params built from the
        // title's id.
        WebView webView = ViewUtil.setupWebView(null, this, false, true, true);
        ViewGroup.LayoutParams params = ViewUtil.getParams(title.getId());
        root.addView(webView, params);
        // Relative references inside the HTML resolve against this base URL, and about:blank is
        // used as the history URL.
        webView.loadDataWithBaseURL(
            "http://service.app.example/",
            WebClient.getStyledFont(intent.getStringExtra("html")),
            "text/html; charset=UTF-8",
            null,
            "about:blank");
      }

      if (intent.hasExtra("url")) {
        String url = intent.getStringExtra("url");
        // Picasso is asked to load only a non-empty url; otherwise the photo keeps what the layout
        // sets.
        if (url != null && !url.isEmpty()) {
          Picasso.with(getApplicationContext()).load(url).into(photo);
        }
      }
    }
  }

  @OnClick(R.id.return_back)
  void back() {
    finish();
  }

  @OnClick(R.id.favorite)
  void onFavorite() {
    HighlightsUtil.onHeartClick(this, idHighlight, favorite);
  }

}
