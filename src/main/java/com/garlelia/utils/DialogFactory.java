/*
 * Builds question dialogs with a title and a "no" button that only dismisses, leaving callers to
 * add the positive button and show the dialog.
 */
package com.garlelia.utils;

import android.content.Context;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import com.garlelia.R;

public final class DialogFactory {

    public static AlertDialog.Builder createQuestion(Context context, String title) {
        return new AlertDialog.Builder(context)
                .setNegativeButton(R.string.no, null)
                .setTitle(title);
    }

    /**
     * Resolves the string resource, then delegates to the String overload.
     */
    public static AlertDialog.Builder createQuestion(Context context, @StringRes int titleResourceId) {
        return createQuestion(context, context.getString(titleResourceId));
    }
}
