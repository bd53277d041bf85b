/*
 * Runs a brand's details screen on the shared details layout. onCreate reads the "id" and "box"
 * extras, sets the heart from BrandsUtil, shows the box at once and queues brand.php for that id.
 * The answer comes back on the main thread in onSuccess, which fills title, photo and profile from
 * the first brand of the list. Heart, note and position taps go to BrandsUtil with the same id.
 */
package com.garlelia.ui.brands;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.garlelia.R;
import com.garlelia.data.items.ItemBrand;
import com.garlelia.data.items.elements.ElementBrandDetail;
import com.garlelia.data.remote.RequestBase;
import com.garlelia.data.remote.RequestListener;
import com.garlelia.ui.base.ActivityBase;
import com.garlelia.ui.web.WebClient;
import com.garlelia.utils.ToolbarUtil;
import com.garlelia.utils.Utils;
import com.garlelia.utils.ViewUtil;

import java.util.Locale;

import timber.log.Timber;

/**
 * Shows one brand: name, position, picture and company profile, loaded from brand.php by the
 * "id" extra. Heart, note and position work as in the brand row.
 */
public class ActivityBrandDetails extends ActivityBase implements RequestListener {

    @BindView(R.id.coordinator) RelativeLayout root;
    @BindView(R.id.photo) ImageView photo;
    @BindView(R.id.toolbar) RelativeLayout toolbar;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.location) ImageView location;
    @BindView(R.id.camera) ImageView camera;
    @BindView(R.id.list) ImageView list;
    @BindView(R.id.calendar) ImageView calendar;
    @BindView(R.id.favorite) ImageView favorite;
    @BindView(R.id.share) ImageView share;

    /**
     * Photo height is 36% of the screen height, as in the other details screens.
     */
    private int photoHeight = Math.round(ViewUtil.getScreen().y * 0.36f);
    /**
     * 0 when the intent has no "id" extra; the request is still sent with id=0.
     */
    private long idBrand;
    /**
     * The box passed by the list, shown until the details arrive and when they carry none.
     */
    private String box;

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_base_details);
        ButterKnife.bind(this);
        // The shared details layout: the brand uses heart, note (list) and position (location).
        camera.setVisibility(View.GONE);
        calendar.setVisibility(View.GONE);
        share.setVisibility(View.GONE);
        ToolbarUtil.onEnabledBackFunction(toolbar);

        // photoHeight was computed when the instance was created; here it is applied to the photo
        // bound from the inflated layout.
        photo.getLayoutParams().height = photoHeight;

        Intent intent = getIntent();
        if (intent != null) {
            idBrand = intent.getLongExtra("id", 0);
            box = intent.getStringExtra("box");
        }
        // The heart is set from BrandsUtil before the server answers, so it shows even if the
        // request fails.
        BrandsUtil.setHeart(idBrand, favorite);

        // Without a box the title keeps the layout's text until the details arrive.
        if (box != null && !box.isEmpty()) {
            ((ViewGroup.MarginLayoutParams) title.getLayoutParams()).topMargin = ViewUtil.dp2px(10);
            title.setText(String.format(Locale.getDefault(), "Box : %s", box));
        }

        // The preloader stays up until onSuccess or onError hides it.
        showPreLoader(0);
        new RequestBase(this, ItemBrand.class)
                .enqueueWithApiKey("https://api.example/service/brand.php?id=" + idBrand);
    }

    @Override
    public void onSuccess(final Object data, final boolean fresh) {
        // Hidden before any check, so a stale or unparsed answer still clears the preloader.
        hidePreLoader();
        // Only a fresh, parsed answer fills the screen.
        if (!fresh || !(data instanceof ItemBrand))
            return;
        ItemBrand item = (ItemBrand) data;
        // An empty or missing brands list leaves the early box title; isFinishing keeps a closing
        // screen from being filled.
        if (item.brands != null && !item.brands.isEmpty() && !isFinishing())
            fill(item.brands.get(0));
    }

    @Override
    public void onError(@StringRes int message) {
        Timber.e(getString(message));
        hidePreLoader();
    }

    private void fill(ElementBrandDetail brand) {
        // Example: an answer box of "" with extra box "14" gives the title "name\nlocation | Box :
        // 14".
        String brandBox = brand.box != null && !brand.box.isEmpty() ? brand.box : box;
        ((ViewGroup.MarginLayoutParams) title.getLayoutParams()).topMargin = ViewUtil.dp2px(10);
        title.setText(String.format(Locale.getDefault(), "%s\n%s | Box : %s",
                brand.brandName, brand.location, brandBox));

        // image1 is preferred, logo is used when image1 is null or empty; with neither the photo
        // keeps the layout's image, and a failed load shows default_thumb.
        String picture = brand.image1 != null && !brand.image1.isEmpty() ? brand.image1 : brand.logo;
        if (picture != null && !picture.isEmpty()) {
            Picasso.with(getApplicationContext()).load(picture).error(R.drawable.default_thumb).into(photo);
        }

        // Utils.chooseString picks one of the two profiles; a null result adds no WebView at all.
        String html = Utils.chooseString(brand.companyProfileEn, brand.companyProfileIt);
        if (html != null) {
            WebView webView = ViewUtil.setupWebView(null, this, false, true, true);
            // Params are built from the title's id, so the WebView is positioned relative to the
            // title inside root.
            ViewGroup.LayoutParams params = ViewUtil.getParams(title.getId());
            root.addView(webView, params);
            // The HTML is loaded with the api.example base URL, so relative links and images
            // resolve against that host, and about:blank as history URL.
            webView.loadDataWithBaseURL(
                    "http://api.example/",
                    WebClient.getStyledFont(html),
                    "text/html; charset=UTF-8",
                    null,
                    "about:blank");
        }
    }

    @OnClick(R.id.return_back)
    void back() {
        finish();
    }

    @OnClick(R.id.favorite)
    void onFavorite() {
        BrandsUtil.onHeartClick(this, idBrand, favorite);
    }

    @OnClick(R.id.list)
    void onNote() {
        BrandsUtil.onNoteClick(this, idBrand, favorite);
    }

    @OnClick(R.id.location)
    void onLocation() {
        BrandsUtil.onLocationClick(this, idBrand);
    }
}
