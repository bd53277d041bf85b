/*
 * Tests a brand row's actions and the two brand screens that the row opens, against the test
 * server. The heart, the note dialog, the location and the row itself each change TableBrands or
 * start an activity. The started intent is read from the shadow and built with Robolectric, and
 * open then runs the main looper until the server's text arrives. ActivityMain's controller is
 * paused and stopped around the details screen, then restarted, so the list row is checked after a
 * change made elsewhere.
 */
package com.garlelia.ui.brands;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garlelia.R;
import com.garlelia.Start;
import com.garlelia.data.local.TableBrands;
import com.garlelia.ui.main.ActivityMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static com.garlelia.ui.brands.Screen.dialog;
import static com.garlelia.ui.brands.Screen.find;
import static com.garlelia.ui.brands.Screen.heartFilled;
import static com.garlelia.ui.brands.Screen.list;
import static com.garlelia.ui.brands.Screen.positive;
import static com.garlelia.ui.brands.Screen.row;
import static com.garlelia.ui.brands.Screen.tap;
import static com.garlelia.ui.brands.Screen.texts;
import static com.garlelia.Start.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// tall enough for every row of the lists
@Config(qualifiers = "h2000dp")
@RunWith(RobolectricTestRunner.class)
public class AdapterBrandsTest {

    /** Opens the activity and waits for the brand from the server (the title or name filled with it). */
    private static <T extends android.app.Activity> T open(Class<T> type, Intent intent, int textId) {
        // until's false result is ignored; if the text never comes, the asserts that follow fail
        // instead. "T5" matches hall T54, shared by both brands opened here.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        until(() -> ((TextView) activity.findViewById(textId)).getText().toString().contains("T5"));
        return activity;
    }

    /** Heart, note, position and details of a brand row; back in the list the row shows the change. */
    @Test
    public void rowHeartNotePositionAndDetails() {
        Start.server();
        // built here (not Start.launch) to pause and resume it around the details screen
        ActivityController<ActivityMain> controller = Robolectric.buildActivity(ActivityMain.class).setup();
        ActivityMain main = controller.get();
        // The fragment is set directly instead of through the side menu.
        main.setFragment(FragmentBrands.class.getName(), null, -1);
        Start.settle(300);
        RecyclerView list = list(main);
        TableBrands table = TableBrands.getInstance();

        View row = row(list, "Delta Leather");
        ImageView heart = row.findViewById(R.id.favorite);
        tap(heart);
        // Liking from an empty heart first opens a dialog; the table changes only after positive()
        // confirms it.
        assertFalse(table.isBrandFavorite(504));
        positive();
        assertTrue(table.isBrandFavorite(504));
        assertTrue(heartFilled(heart));
        tap(heart);
        // A filled heart is cleared without a dialog. The brand has no note yet, so its row leaves
        // the table entirely.
        assertNull(dialog());
        assertFalse(table.hasBrand(504));
        assertFalse(heartFilled(heart));

        tap(row.findViewById(R.id.list));
        // The typed spaces are trimmed before the note is saved. Saving a note also marks the
        // brand a favourite.
        find(dialog().getWindow().getDecorView(), EditText.class).setText(" Ask for prices ");
        positive();
        assertEquals("Ask for prices", table.getNote(504));
        assertTrue(table.isBrandFavorite(504));
        assertTrue(heartFilled(heart));

        tap(row.findViewById(R.id.location));
        Intent position = shadowOf(main).getNextStartedActivity();
        ActivityBrandPosition where = open(ActivityBrandPosition.class, position, R.id.hall);
        assertEquals("< Back Delta Leather Hall: T54 Box: C30 Section: Accessories",
                texts(where.getWindow().getDecorView(), new StringBuilder()).toString().trim());

        tap(row);
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityBrandDetails.class.getName(), details.getComponent().getClassName());
        // ActivityMain is paused and stopped as it would be when the details screen covers it.
        controller.pause().stop();
        ActivityBrandDetails detail = open(ActivityBrandDetails.class, details, R.id.title);
        assertEquals("Delta Leather\nT54 | Box : C30", ((TextView) detail.findViewById(R.id.title)).getText().toString());
        assertTrue(shadowOf(find(detail.getWindow().getDecorView(), WebView.class))
                .getLastLoadDataWithBaseURL().data.contains("Leather goods."));
        ImageView detailHeart = detail.findViewById(R.id.favorite);
        assertTrue(heartFilled(detailHeart));
        tap(detailHeart);
        assertFalse(table.isBrandFavorite(504));
        // Un-liking in the details keeps the note, so brand 504 stays in the table with its
        // favourite flag off.
        assertEquals("Ask for prices", table.getNote(504));
        tap(detail.findViewById(R.id.return_back));
        assertTrue(detail.isFinishing());

        // After restart and resume, the row shows the change made in the details screen.
        controller.restart().resume();
        assertFalse(heartFilled(row(list, "Delta Leather").findViewById(R.id.favorite)));
    }

    /** The details show the profile in the locale's language (Italian here). */
    @Test
    @Config(qualifiers = "it")
    public void detailsProfileInItalian() {
        Start.server();
        ActivityBrandDetails detail = open(ActivityBrandDetails.class,
                new Intent().putExtra("id", 503L).putExtra("box", "C21"), R.id.title);
        assertEquals("Cobalt Shoes\nT54 | Box : C21", ((TextView) detail.findViewById(R.id.title)).getText().toString());
        assertTrue(shadowOf(find(detail.getWindow().getDecorView(), WebView.class))
                .getLastLoadDataWithBaseURL().data.contains("Scarpe fatte a mano."));
    }
}
