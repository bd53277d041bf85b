/*
 * Checks ActivityMain's first-start group dialog, the side drawer built from the server's menu,
 * the fallback to the stored menu when the server is unreachable, and the toolbar and footer
 * buttons. The Screens helpers launch and drive the activity. footerColor reads the badge button's
 * background to observe the colour the chosen group gives the footer. The offline test points the
 * fair.server system property at port 1 of localhost and restores it in finally, so later tests
 * reach the server again.
 */
package com.garlelia.ui.main;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garlelia.Prefs;
import com.garlelia.R;
import com.garlelia.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import fairserver.FairServer;

import static com.garlelia.Screens.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class ActivityMainTest {

    /** The first start's dialog stores the group, recolours the footer, sends the token with it. */
    @Test
    public void firstStartAsksTheGroupOnceAndSendsTheTokenWithIt() {
        // The token is stored before launch so the chosen group is sent with it, and
        // FairServer.userType can look the group up by this token afterwards.
        Prefs.getInstance().putStr("token", "token-of-group-test");
        ActivityMain main = launch();
        assertTrue(Start.describe(main).contains("dialog: [Please, choose group:]"));
        assertEquals(ContextCompat.getColor(main, R.color.login_background_dark), footerColor(main));

        AlertDialog dialog = openDialog();
        // Clicks the row at position 1; after ok the stored user_type is 1 and the footer turns
        // light.
        dialog.getListView().performItemClick(dialog.getListView().getChildAt(1), 1, 1); // Press
        ok();
        assertEquals(1, Prefs.getInstance().getInt("user_type", -1));
        assertEquals(ContextCompat.getColor(main, R.color.login_background_light), footerColor(main));
        assertEquals(Integer.valueOf(1), FairServer.userType("token-of-group-test"));

        // A second launch that adds no shown dialog proves the group is asked only while none is
        // stored.
        int dialogs = ShadowDialog.getShownDialogs().size();
        launch();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    /** The drawer lists the server's menu; each row opens its screen and is highlighted. */
    @Test
    public void sideMenuRowsOpenTheirScreens() {
        ActivityMain main = start();
        String[] titles = {"Home", "Designers", "Halls", "My schedule", "Trends", "Highlights", "My badge",
                "Next editions", "Information"};
        String[] screens = {"Home", "Brands", "Locations", "MySchedule", "Trends", "Highlights", "Login",
                "NextEditions", "Web"};
        // Runs from the last title to the first, so Home is tapped last; e.g. i = 3 opens
        // FragmentMySchedule, turns "My schedule" white and leaves Home at #999999, while at i = 0
        // Home is the selected row and is white.
        for (int i = titles.length - 1; i >= 0; i--) {
            openDrawer(main);
            tap(menuRow(main, titles[i]));
            assertEquals("Fragment" + screens[i], screen(main));
            assertEquals(Color.WHITE, menuRow(main, titles[i]).getCurrentTextColor());
            assertEquals(i == 0 ? Color.WHITE : Color.parseColor("#999999"), menuRow(main, "Home").getCurrentTextColor());
        }
    }

    /** Server unreachable: an empty menu on a first start, else the stored one from TableMenu. */
    @Test
    public void unreachableServerShowsTheStoredMenu() {
        Start.server();
        String server = System.getProperty("fair.server");
        System.setProperty("fair.server", "http://127.0.0.1:1");
        try {
            // On a first start with no reachable server, the drawer's 2 items are only its header
            // and footer, with no menu rows.
            assertEquals(2, ((RecyclerView) launch().drawer.getChildAt(1)).getAdapter().getItemCount());
            System.setProperty("fair.server", server);
            // One launch with the real address lets the app fetch and store the menu; settle gives
            // the request time to finish.
            Robolectric.buildActivity(ActivityMain.class).setup();
            Start.settle(1500);
            System.setProperty("fair.server", "http://127.0.0.1:1");

            // A second offline launch must show the stored menu, which is proven by the Highlights
            // row opening its screen and being highlighted.
            ActivityMain offline = Robolectric.buildActivity(ActivityMain.class).setup().get();
            Start.settle(1500);
            openDrawer(offline);
            tap(menuRow(offline, "Highlights"));
            assertEquals("FragmentHighlights", screen(offline));
            assertEquals(Color.WHITE, menuRow(offline, "Highlights").getCurrentTextColor());
        } finally {
            System.setProperty("fair.server", server);
        }
    }

    /** Hamburger (openDrawer) opens the drawer, the title goes home, each footer button its screen. */
    @Test
    public void toolbarAndFooterOpenTheirScreens() {
        ActivityMain main = start();
        openDrawer(main);
        tap(main.findViewById(R.id.hamburger)); // closes it
        tap(main.findViewById(R.id.imgEvent));
        assertEquals("FragmentMySchedule", screen(main));
        tap(main.findViewById(R.id.white));
        assertEquals("FragmentHome", screen(main));
        tap(main.findViewById(R.id.imgSearch));
        assertEquals("FragmentWeb", screen(main));
        tap(main.findViewById(R.id.favorites));
        assertEquals("FragmentFavorites", screen(main));
        tap(main.findViewById(R.id.imgHome));
        assertEquals("FragmentHome", screen(main));
        tap(main.findViewById(R.id.contacts));
        // The contacts button is told apart by its fragment's show_contacts argument rather than
        // by a screen name.
        assertTrue(fragment(main).getArguments().getBoolean("show_contacts"));
        tap(main.findViewById(R.id.imgBadge));
        assertEquals("FragmentLogin", screen(main));
    }

    /**
     * Casts the badge button's background to ColorDrawable, so it only works while that background
     * is a plain colour.
     */
    private static int footerColor(ActivityMain main) {
        return ((ColorDrawable) main.findViewById(R.id.imgBadge).getBackground()).getColor();
    }
}
