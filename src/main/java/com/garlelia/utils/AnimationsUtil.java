/*
 * Slides a view back to its laid-out position, or down by half its height, with an accelerating
 * animation.
 */
package com.garlelia.utils;

import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.garlelia.R;

public final class AnimationsUtil {

    /**
     * Integer division: a height of 121 px gives a 60 px drop, and a view not yet measured (height
     * 0) does not move.
     */
    public static void animateFooterHome(View currentView, boolean isShown) {

        final FloatingActionButton w = currentView.findViewById(R.id.w);

        // Animate translation Y
        currentView.animate()
                .translationY(isShown ? 0 : currentView.getHeight()/2)
                .setInterpolator(new AccelerateInterpolator(2))
                .start();
    }
}
