/*
 * Hosts a WebView that loads the page named in the "link" argument, with a language parameter
 * appended. The locale setup in onCreate runs before the view is built. The WebView is created
 * only when the link is present, and loadUrl loads a page only when a WebView exists.
 * onDestroyView detaches and destroys the WebView and drops the reference.
 */
package com.garlelia.ui.web;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.garlelia.R;
import com.garlelia.ui.main.FragmentMain;
import com.garlelia.utils.LocaleUtil;
import com.garlelia.utils.ViewUtil;

import java.util.Locale;

public class FragmentWeb extends FragmentMain {

    private WebView webView;

    @Override
    public final void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        //LANGUAGE SETUP
        Locale locale = getResources().getConfiguration().locale;
        Locale.setDefault(locale);

        Configuration config = new Configuration();
        config.locale = locale;

        getContext().getResources().updateConfiguration(config,
                getContext().getResources().getDisplayMetrics());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle args) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_web, container, false);

        Bundle arguments = getArguments();
        if (arguments == null) {
            arguments = new Bundle();
        }

        if (arguments.containsKey("link")) {
            webView = ViewUtil.setupWebView(null, getActivity(), false, false, false);
            // Index 0 puts the WebView first, so it is drawn beneath the layout's other children.
            root.addView(webView, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            loadUrl(arguments.getString("link") + LocaleUtil.prepareLangParam(getContext()));
        }

        return root;
    }

    public void loadUrl(String url) {
        Log.d("loadUrl", url);
        showPreLoader(0);

        if (webView != null) {
            // A null url loads a blank page instead.
            webView.loadUrl(url == null ? "about:blank" : url);
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (webView != null) {
            // Removes the WebView from the view hierarchy before destroy is called on it.
            if (getView() != null) {
                ((ViewGroup) getView()).removeAllViews();
            }
            webView.destroy();
        }
        webView = null;
    }

}
