/*
 * Drives the main activity under Robolectric from the drawer into the web page, then checks
 * through the WebView's shadow which URLs it loads and which intents its client starts for links.
 */
package com.garlelia.ui.web;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garlelia.R;
import com.garlelia.ui.main.ActivityMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.garlelia.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FragmentWebTest {

    /** The menu's web entry and the footer's brand list load with ?lang=; links leave the app. */
    @Test
    public void webLinksLoadWithTheLanguageAndTappedLinksLeaveTheApp() {
        ActivityMain main = start();
        openDrawer(main);
        tap(menuRow(main, "Information"));
        FragmentWeb page = (FragmentWeb) fragment(main);
        // Assumes the fragment's root view is a ViewGroup whose first child is the WebView; a
        // layout that moves it breaks this cast.
        WebView web = (WebView) ((ViewGroup) page.getView()).getChildAt(0);
        assertEquals("https://web.example/info.html?lang=en", shadowOf(web).getLastLoadedUrl());
        tap(main.findViewById(R.id.imgSearch));
        // The search icon must reload the same fragment and WebView rather than open another
        // screen, so the next check reads the same shadow.
        assertSame(page, fragment(main));
        assertEquals("https://www.garlelia.info/brandlist/f_brand_list.php?lang=en", shadowOf(web).getLastLoadedUrl());

        WebViewClient client = shadowOf(web).getWebViewClient();
        // Calling the client directly plays the part of a tap in the page; each call's intent is
        // then taken from the activity shadow's queue of started activities.
        client.shouldOverrideUrlLoading(web, "https://web.example/exhibitors.html");
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse("https://web.example/exhibitors.html"), browser.getData());
        // A mailto link is expected inside a chooser whose EXTRA_INTENT is an ACTION_SEND carrying
        // the bare address, without the scheme, in EXTRA_EMAIL.
        client.shouldOverrideUrlLoading(web, "mailto:info@fair.example");
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{"info@fair.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }
}
