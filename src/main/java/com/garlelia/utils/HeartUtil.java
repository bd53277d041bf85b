/*
 * Shows a filled heart icon in the image view for a favorite and an outlined one otherwise.
 */
package com.garlelia.utils;

import android.widget.ImageView;

import com.garlelia.R;

public class HeartUtil {

    public static void setHeart(boolean isFavorite, ImageView imageView) {
        imageView.setImageResource(isFavorite
                ? R.drawable.ic_favorite_24dp
                : R.drawable.ic_favorite_border_24dp);
    }
}
