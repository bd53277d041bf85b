/*
 * Reports screen density and orientation, read from the application context, as small integer
 * codes.
 */
package com.garlelia.utils;

import android.content.res.Configuration;

import com.garlelia.WhiteApp;

public final class ImageUtil {

    public static final int MDPI = 10;
    public static final int HDPI = 15;
    public static final int XHDPI = 20;
    public static final int XXHDPI = 30;
    public static final int XXXHDPI = 40;
    public static final int PORTRAIT = 0;
    public static final int LANDSCAPE = 1;

    /**
     * Density times ten, rounded to match the constants above. For example, 1.5 gives 15 (HDPI),
     * while 2.75 gives 28, which matches none of them.
     */
    public static int getDensity() {
        return Math.round(WhiteApp.getContext().getResources().getDisplayMetrics().density*10);
    }

    /**
     * Any orientation other than landscape, including undefined, is reported as PORTRAIT.
     */
    public static int getOrientation() {
        return WhiteApp.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? LANDSCAPE
                : PORTRAIT;
    }
}
