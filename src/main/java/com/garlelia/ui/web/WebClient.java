/*
 * A WebViewClient that keeps every link the user follows from loading inside the WebView, passing
 * mailto and http links to other apps. After each page finishes it restyles the page through
 * injected JavaScript. The static getStyledFont wraps an HTML fragment in a style block that sets
 * the font and justified text.
 */
package com.garlelia.ui.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garlelia.ui.base.ActivityBase;
import com.garlelia.utils.ViewUtil;

@SuppressWarnings("unused")
public class WebClient extends WebViewClient {

    private boolean addMargins = false;

    private boolean justify = false;

    private Activity activity;

    public WebClient(Activity activity, boolean addMargins, boolean justify) {
        this.activity = activity;
        this.addMargins = addMargins;
        this.justify = justify;
    }

    /**
     * The html argument must not be null. Body tags are added only when missing, checked without
     * case. The end check matches "</body" without the closing bracket.
     */
    public static String getStyledFont(String html) {
        boolean noBegin = !html.toLowerCase().contains("<body>");
        boolean noEnd = !html.toLowerCase().contains("</body");

        // For example, "<p>Hi</p>" becomes the style block followed by "<body><p>Hi</p></body>";
        // input that already has both tags only gets the style block prepended.
        return "<style type=\"text/css\">@font-face {font-family: WhiteFont;" +
                "src: url(\"file:///android_asset/fonts/Brandon_reg.otf\")}body {font-family: " +
                "WhiteFont;font-size: medium;text-align: justify;}</style>" +
                (noBegin ? "<body>" : "") +
                html +
                (noEnd ? "</body>" : "");
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, final String url) {
        if (url.startsWith("mailto:")) {
            // Only the first "mailto:" is removed, so the address and any query part become the
            // single recipient.
            String mailto = url.replaceFirst("mailto:", "");
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{mailto});
            activity.startActivity(Intent.createChooser(intent, "Send e-mail"));
        }

        // This matches both http and https; mailto urls never reach this branch.
        if (url.startsWith("http")) {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(i);
        }

        // Returning true for every url, including schemes neither branch handles, stops the
        // WebView from navigating by itself.
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The cast requires the activity to be an ActivityBase.
        if (activity != null) {
            ((ActivityBase) activity).hidePreLoader();
        }

        if (addMargins) {
            int hSide = ViewUtil.dp2px(8);
            // Sets 8 dp side margins and a 16 dp bottom margin, converted to pixels, on the loaded
            // body; the trailing void 0 keeps the javascript url from replacing the page with its
            // result.
            view.loadUrl("javascript:document.body.style" +
                    ".marginLeft=\"" + hSide + "px\";" +
                    "document.body.style.marginRight=\"" + hSide + "px\";" +
                    "document.body.style.marginBottom=\"" + ViewUtil.dp2px(16) + "px\";" +
                    "void 0");
        }

        if (justify)
            view.loadUrl("javascript:document.body.style" +
                    ".textAlign = \"justify\";" +
                    "void 0");
    }

}
