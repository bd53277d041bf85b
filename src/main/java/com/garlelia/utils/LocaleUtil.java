/*
 * Decides whether a locale counts as Italian and builds a language query parameter from that.
 */
package com.garlelia.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Locale;

public class LocaleUtil {

    /**
     * Locale.equals needs an exact match, so only it_IT, plain it and it_CH pass. For example,
     * it_SM or it_IT with a variant returns false.
     */
    public static boolean isItalian(Locale currentLocale) {
        Locale IT_CH = new Locale("it", "CH", "");
        return (currentLocale.equals(Locale.ITALY)
                || currentLocale.equals(Locale.ITALIAN)
                || currentLocale.equals(IT_CH));
    }

    public static boolean isItalian(Context context) {
        Locale currentLocale = context.getResources().getConfiguration().locale;
        Locale IT_CH = new Locale("it", "CH", "");
        return (currentLocale.equals(Locale.ITALY)
                || currentLocale.equals(Locale.ITALIAN)
                || currentLocale.equals(IT_CH));
    }

    @NonNull
    public static String prepareLangParam(@NonNull Context context) {
        // Yields "?lang=it" or "?lang=en". The leading '?' means it must start a URL's query
        // string.
        return "?lang=" + (LocaleUtil.isItalian(context) ? "it" : "en");
    }
}
