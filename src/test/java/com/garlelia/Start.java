package com.garlelia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import fairserver.FairServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): starts the fair's stand-in server, points the app at it, launches the
 * manifest's launcher activity as Android would, follows it to the next screen and prints that screen.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /** The controller of the activity that the last launch() handed on to. */
    public static ActivityController<? extends Activity> controller;

    /** Starts the stand-in server once per JVM and sets the app's server setting to it. */
    public static void server() {
        if (System.getProperty("fair.server", "").isEmpty()) {
            System.setProperty("fair.server", FairServer.start());
        }
    }

    /** Launches the launcher activity and returns the activity that it hands on to. */
    public static Activity launch() {
        server();
        enableClicks();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(activityClass(launcher), launcher).setup().get();
        settle(3000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        controller = Robolectric.buildActivity(activityClass(next), next).setup();
        settle(1500);
        return controller.get();
    }

    /**
     * ButterKnife's clicks stay off until a posted runnable runs; a test that ended right after a
     * click leaves them off in this JVM (the main looper's queue is dropped between tests).
     */
    private static void enableClicks() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper for the given time of the app's clock, letting server answers arrive. */
    public static void settle(long millis) {
        for (long t = 0; t < millis; t += 100) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        }
    }

    /** Runs the main looper until the condition holds (server answers take real time), 10 s at most. */
    public static boolean until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        do {
            if (System.currentTimeMillis() > end) return false;
            settle(100);
        } while (!condition.getAsBoolean());
        return true;
    }

    /** What the screen shows: activity, fragment, visible texts and an open dialog. */
    public static String describe(Activity activity) {
        StringBuilder out = new StringBuilder("activity: " + activity.getClass().getSimpleName() + "\n");
        if (activity instanceof FragmentActivity) {
            Fragment fragment = ((FragmentActivity) activity).getSupportFragmentManager()
                    .findFragmentById(R.id.activity_frame);
            if (fragment != null) {
                out.append("fragment: ").append(fragment.getClass().getSimpleName()).append('\n');
            }
        }
        out.append("texts:");
        texts(activity.getWindow().getDecorView(), out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("\ndialog:");
            texts(dialog.getWindow().getDecorView(), out);
        }
        return out.append('\n').toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ListView) {
            ListView list = (ListView) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                out.append(" [").append(list.getAdapter().getItem(i)).append(']');
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void start() {
        System.out.println(describe(launch()));
    }
}
