package com.garlelia.ui.splash;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlelia.R;
import com.garlelia.ui.base.ActivityBase;
import com.garlelia.ui.main.ActivityMain;

/**
 * Launcher screen: plays the preloader animation, then opens ActivityMain and closes itself.
 */
public class ActivitySplash extends ActivityBase {

    private static final long SPLASH_DELAY = 1500;

    @BindView(R.id.preloader) ImageView preLoader;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable startMain = new Runnable() {
        @Override
        public void run() {
            startActivity(new Intent(ActivitySplash.this, ActivityMain.class));
            finish();
        }
    };

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        // The animation-list has to be set before the cast to AnimationDrawable.
        preLoader.setImageResource(R.drawable.preloader);
        ((AnimationDrawable) preLoader.getDrawable()).start();

        handler.postDelayed(startMain, SPLASH_DELAY);
    }

    @Override
    protected void onDestroy() {
        // A splash closed before the delay does not open ActivityMain.
        handler.removeCallbacks(startMain);
        super.onDestroy();
    }
}
