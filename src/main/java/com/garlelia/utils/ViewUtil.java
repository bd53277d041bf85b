/*
 * Static view helpers with no shared state: dp and pixel conversion from the system display
 * metrics, and the default display's size. It also holds a reflective tweak that doubles the
 * drawer's left-edge touch zone, and RelativeLayout params that place a view below an anchor. The
 * rest set up WebViews and show or hide the soft keyboard. setupWebView may create a new WebView,
 * so callers must use the view it returns.
 */
package com.garlelia.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.IdRes;
import androidx.customview.widget.ViewDragHelper;
import androidx.drawerlayout.widget.DrawerLayout;

import com.garlelia.WhiteApp;
import com.garlelia.ui.web.WebClient;

import java.lang.reflect.Field;

import timber.log.Timber;

public final class ViewUtil {

    /**
     * Divides by the density factor, for example 480 dpi gives 3, so 300 px becomes 100 dp. These
     * are system metrics, not the app's own resources.
     */
    public static float px2dp(final float px) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        return px / (displayMetrics.densityDpi / 160f);
    }

    /**
     * Rounds to the nearest pixel. For example, 16 dp at density 2.625 gives 42 px.
     */
    public static int dp2px(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Display size in pixels as reported by Display.getSize for the default display.
     */
    public static Point getScreen() {
        Display display = ((WindowManager) WhiteApp.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size;
    }

    /**
     * Reads DrawerLayout's private left ViewDragHelper through reflection and doubles its edge
     * size, widening the strip where a swipe opens the drawer, for example from 20 px to 40 px.
     * Each call doubles it again. A subclass of DrawerLayout, or a missing field, only logs the
     * error, because getDeclaredField looks at the exact runtime class.
     */
    public static void fixNavigationDrawer(DrawerLayout drawerLayout) {
        try {
            Field dragger = drawerLayout.getClass().getDeclaredField("mLeftDragger");
            dragger.setAccessible(true);
            ViewDragHelper draggerObj = (ViewDragHelper) dragger.get(drawerLayout);

            Field mEdgeSize = draggerObj.getClass().getDeclaredField("mEdgeSize");
            mEdgeSize.setAccessible(true);
            int edge = mEdgeSize.getInt(draggerObj);

            mEdgeSize.setInt(draggerObj, edge * 2);
        } catch (NoSuchFieldException e) {
            Timber.e(e.toString());
        } catch (IllegalAccessException e) {
            Timber.e(e.toString());
        }
    }

    /**
     * Full-width, wrap-height params placed below the view with the given id. They only take
     * effect when the target is added to a RelativeLayout.
     */
    public static ViewGroup.LayoutParams getParams(@IdRes int anchorViewId) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.BELOW, anchorViewId);
        return params;
    }

    /**
     * Creates a WebView only when none is passed, then enables JavaScript and DOM storage and
     * attaches a WebClient carrying the margin and justify flags. The cache mode is chosen once at
     * setup: normal loading when online, cache first when offline.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public static WebView setupWebView(WebView currentWebView, Activity activity, boolean newInstance, boolean addMargins, boolean justify) {

        if (currentWebView == null) {
            currentWebView = createWebView(activity, newInstance);
        }

        currentWebView.getSettings().setJavaScriptEnabled(true);
        currentWebView.getSettings().setDomStorageEnabled(true);
        currentWebView.setWebViewClient(new WebClient(activity, addMargins, justify));
        if (NetworkUtil.isOnline(activity)) {
            currentWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            currentWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        return currentWebView;
    }

    /**
     * newInstance picks the activity as context; otherwise the application context is used.
     */
    @SuppressWarnings("all")
    private static WebView createWebView(Activity activity, boolean newInstance) {
        return new WebView(newInstance ? activity : WhiteApp.getContext());
    }

    /**
     * Does nothing for a null context or view. It requests focus before asking for the keyboard,
     * and any exception is swallowed.
     */
    public static void showKeyboard(Context context, View focusedView) {
        if (focusedView == null || context == null) return;
        try {
            focusedView.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(focusedView, 0);
        } catch (Exception ignored) {
        }
    }

    /**
     * Hides the keyboard using the view's window token. Null arguments return early, and any
     * exception is swallowed.
     */
    public static void hideInputKeyboard(Context context, View focusedView) {
        if (focusedView == null || context == null) return;
        InputMethodManager imm = null;
        try {
            imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        } catch (Exception ignored) {
        }
    }
}
