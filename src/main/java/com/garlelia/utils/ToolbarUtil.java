/*
 * Switches a toolbar inside the given parent into back-navigation mode: the back control is shown,
 * the menu button removed and the title text emptied. The parent must contain views with the ids
 * return_back, hamburger and white, and white must be a TextView, or these calls throw.
 */
package com.garlelia.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlelia.R;

public final class ToolbarUtil {

    public static void onEnabledBackFunction(ViewGroup parentViewWithToolbar) {
        showBack(parentViewWithToolbar);
        hideMenu(parentViewWithToolbar);
        hideTitle(parentViewWithToolbar);
    }

    public static void showBack(ViewGroup parentViewWithToolbar) {
        parentViewWithToolbar.findViewById(R.id.return_back).setVisibility(View.VISIBLE);
    }

    public static void hideMenu(ViewGroup parentViewWithToolbar) {
        parentViewWithToolbar.findViewById(R.id.hamburger).setVisibility(View.GONE);
    }

    public static void hideTitle(ViewGroup parentViewWithToolbar) {
        ((TextView) parentViewWithToolbar.findViewById(R.id.white)).setText("");
    }
}
