/*
 * Helpers that the screen tests share. launch and start drive the app from its launcher through
 * Start.launch, after emptying four local tables. tap clicks a view and then advances the main
 * looper through Start.settle. The other helpers look up the open dialog, the fragment in
 * activity_frame, side-menu rows and view texts through Robolectric's shadows. timersStartedBy
 * finds the executor threads that an action creates by comparing the JVM's threads before and
 * after it.
 */
package com.garlelia;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garlelia.data.local.TableHighlights;
import com.garlelia.data.local.TableMenu;
import com.garlelia.data.local.TableMySchedule;
import com.garlelia.data.local.TableTrends;
import com.garlelia.ui.main.ActivityMain;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's start, taps and look-ups, for the tests of the screens. */
public final class Screens {

    /** Start.launch() to ActivityMain; the tables (singletons that outlive a test) emptied first. */
    public static ActivityMain launch() {
        // These deletions run before Start.launch, so the screens that the launch opens see no
        // rows left behind by an earlier test.
        TableMenu.getInstance().deleteAllItems("menu");
        TableHighlights.getInstance().deleteAllItems("highlights");
        TableTrends.getInstance().deleteAllItems("trends");
        TableMySchedule.getInstance().deleteAllItems("my_schedule");
        return (ActivityMain) Start.launch();
    }

    /** The app's start, and OK on the first start's group dialog. */
    public static ActivityMain start() {
        ActivityMain main = launch();
        // ok() throws if no dialog is showing, so start() fits only a run whose first screen shows
        // the group dialog; otherwise use launch().
        ok();
        return main;
    }

    /** A tap, then the time for what it starts (server answers included). */
    public static void tap(View view) {
        // performClick returns false when the view has no click listener. 800 ms of app clock are
        // 8 settle steps of 100 ms, each with a 20 ms real sleep, so answers get about 160 ms of
        // real time.
        assertTrue("a tap does something", view.performClick());
        Start.settle(800);
    }

    public static AlertDialog openDialog() {
        // The cast requires the latest dialog to be an androidx AlertDialog. A dialog that was
        // created and then dismissed gives null.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    public static void ok() {
        tap(openDialog().getButton(AlertDialog.BUTTON_POSITIVE));
    }

    public static Fragment fragment(FragmentActivity activity) {
        // This is null when no fragment is in the frame, and screen() then throws.
        return activity.getSupportFragmentManager().findFragmentById(R.id.activity_frame);
    }

    public static String screen(FragmentActivity activity) {
        return fragment(activity).getClass().getSimpleName();
    }

    /** Taps the hamburger if the side menu is closed; it slides open. */
    public static void openDrawer(ActivityMain main) {
        if (main.drawer.isDrawerOpen(Gravity.END)) return;
        tap(main.findViewById(R.id.hamburger));
        View decor = main.getWindow().getDecorView();
        // createBitmap throws for a zero width or height, so the decor must already be laid out.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 10; i++) { // frames, in which the menu slides
            Start.settle(100);
            // Drawing every frame lets the drawer advance its slide. Ten frames of 100 ms make 1 s
            // of app clock.
            decor.draw(new Canvas(bitmap));
        }
        assertTrue("the side menu opens", main.drawer.isDrawerOpen(Gravity.END));
    }

    /** The side menu's row with that title. */
    public static TextView menuRow(ActivityMain main, String title) {
        // The menu is expected to be the drawer's second child.
        RecyclerView list = (RecyclerView) main.drawer.getChildAt(1);
        // The first and last positions are never compared. With 8 items, rows 1 to 6 are tried.
        for (int row = 1; row < list.getAdapter().getItemCount() - 1; row++) {
            // The holder of a row that was never bound is null. Scrolling and settling binds this
            // row before it is read.
            list.scrollToPosition(row);
            Start.settle(100);
            TextView view = (TextView) list.findViewHolderForAdapterPosition(row).itemView;
            if (view.getText().toString().equals(title)) return view;
        }
        throw new AssertionError("no menu row " + title);
    }

    public static View row(RecyclerView list, int row) {
        // The row must already be bound, or this throws.
        return list.findViewHolderForAdapterPosition(row).itemView;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static int drawn(View image) {
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    /** The activity that from started last, built and shown. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so a second follow reads the
        // activity started after it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The new activity is built from the captured intent, so it receives that intent's extras.
        T next = Robolectric.buildActivity(type, intent).setup().get();
        Start.settle(300);
        return next;
    }

    /** The threads of scheduled executors (the sliders' timers) that the action starts. */
    public static Set<Thread> timersStartedBy(Runnable action) {
        Set<Thread> before = timerThreads();
        action.run();
        Set<Thread> started = timerThreads();
        // Executor threads that were already running are taken out, so only the threads the action
        // created remain.
        started.removeAll(before);
        assertFalse("a timer starts", started.isEmpty());
        return started;
    }

    private static Set<Thread> timerThreads() {
        Set<Thread> threads = new HashSet<>();
        Thread.getAllStackTraces().forEach((thread, stack) -> {
            for (StackTraceElement frame : stack) {
                // The prefix also matches nested classes, since their names are the outer name
                // followed by $.
                if (frame.getClassName().startsWith("java.util.concurrent.ScheduledThreadPoolExecutor")) {
                    threads.add(thread);
                    break;
                }
            }
        });
        return threads;
    }
}
