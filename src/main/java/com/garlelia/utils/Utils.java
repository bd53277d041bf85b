package com.garlelia.utils;

import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.garlelia.Prefs;
import com.garlelia.WhiteApp;

import java.lang.ref.WeakReference;

public final class Utils {

    /**
     * user_type 1 is press: FragmentLogin stores it for a press login (area "P"), and
     * FooterUtil.isThemeLight reads the same key with the same default.
     */
    public static boolean isPress() {
        return Prefs.getInstance().getInt("user_type", 4) == 1;
    }

    /**
     * Any Italian locale of the app's configuration, whatever its region.
     */
    public static boolean isItalian() {
        return "it".equals(WhiteApp.getContext().getResources().getConfiguration().locale.getLanguage());
    }

    /**
     * The trimmed text of the layout's EditText; "" when it has none.
     */
    public static String getText(TextInputLayout layout) {
        EditText editText = layout.getEditText();
        return editText == null ? "" : editText.getText().toString().trim();
    }

    public static String chooseString(String en, String it) {
        return isItalian() ? it : en;
    }

    public static void changeVisibility(int visibility, View... views) {
        for (View view : views) {
            // Null entries are skipped.
            if (view != null) view.setVisibility(visibility);
        }
    }

    public static void changeVisibility(View view, int visibility) {
        if (view != null) view.setVisibility(visibility);
    }

    /**
     * The referent, or null when the reference itself is null or cleared.
     */
    public static <T> T getObjectFromReference(WeakReference<T> reference) {
        return reference == null ? null : reference.get();
    }
}
