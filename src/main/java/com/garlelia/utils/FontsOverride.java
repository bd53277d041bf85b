/*
 * Replaces one of the platform's default typefaces for the whole process. It loads a font from the
 * app assets, then uses reflection to write it into the named static field of Typeface. Views that
 * later use that default then render with the asset font.
 */
package com.garlelia.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.lang.reflect.Field;

import timber.log.Timber;

public final class FontsOverride {

    public static void setDefaultFont(Context context, String staticTypefaceFieldName, String fontAssetName) {
        final Typeface regular = Typeface.createFromAsset(context.getAssets(), fontAssetName);
        replaceFont(staticTypefaceFieldName, regular);
    }

    /**
     * If the field name is missing or access is denied, the error is only logged and the default
     * typeface stays unchanged.
     */
    protected static void replaceFont(String staticTypefaceFieldName, final Typeface newTypeface) {
        try {
            final Field staticField = Typeface.class.getDeclaredField(staticTypefaceFieldName);
            staticField.setAccessible(true);
            staticField.set(null, newTypeface);
        } catch (NoSuchFieldException e) {
            Timber.e(e.toString());
        } catch (IllegalAccessException e) {
            Timber.e(e.toString());
        }
    }
}
