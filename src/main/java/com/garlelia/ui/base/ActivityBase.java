/*
 * Base activity that shows or hides an animated preloader image and shows messages as long
 * Snackbars on the coordinator view. Each helper does nothing when its view id is not in the
 * current layout.
 */
package com.garlelia.ui.base;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.garlelia.R;

public class ActivityBase extends AppCompatActivity {

    public void showPreLoader(int margin) {
        ImageView preLoader = findViewById(R.id.preloader);
        if (preLoader != null) {
            // A margin of zero or less falls back to a fixed top margin of 52 pixels.
            if (margin > 0) {
                ((ViewGroup.MarginLayoutParams) preLoader.getLayoutParams()).topMargin = margin;
            } else {
                ((ViewGroup.MarginLayoutParams) preLoader.getLayoutParams()).topMargin = 52;
            }
            preLoader.setVisibility(View.VISIBLE);
            // Setting the image again before start gives the animation a fresh drawable to run
            // from its first frame.
            preLoader.setImageResource(R.drawable.preloader);
            preLoader.clearAnimation();
            ((AnimationDrawable) preLoader.getDrawable()).start();
        }
    }

    public void hidePreLoader() {
        View preLoader = findViewById(R.id.preloader);
        if (preLoader != null) {
            // Posted to the UI thread so background callbacks can call it.
            runOnUiThread(() -> preLoader.setVisibility(View.GONE));
        }
    }

    /**
     * Final and empty, so the back button does nothing in this activity or any subclass.
     */
    @Override
    public final void onBackPressed() {
    }

    public void showMessage(@StringRes int resId) {
        showMessage(getString(resId));
    }

    public void showMessage(@Nullable String text) {
        // Null or empty text shows nothing.
        if (TextUtils.isEmpty(text)) {
            return;
        }

        View coordinator = findViewById(R.id.coordinator);
        if (coordinator != null) {
            Snackbar.make(coordinator, text, Snackbar.LENGTH_LONG).show();
        }
    }

}
