package com.garlelia;

public final class Constants {

    /**
     * ColorMatrix (4x5, row-major) that inverts red, green and blue and keeps alpha: each colour
     * channel becomes 255 minus itself. Used with ColorMatrixColorFilter on logos and the footer
     * button for the dark theme.
     */
    public static final float[] NEGATIVE = {
            -1.0f, 0, 0, 0, 255,
            0, -1.0f, 0, 0, 255,
            0, 0, -1.0f, 0, 255,
            0, 0, 0, 1.0f, 0
    };
}
