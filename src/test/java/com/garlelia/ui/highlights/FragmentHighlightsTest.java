/*
 * Walks the highlights screen from the side menu. It checks the list's two titles, opens the
 * second one's detail, confirms the heart's dialog so TableHighlights stores id 402, and checks
 * that the list's heart shows it after a pause and resume. Tapping the list's heart then removes
 * the favourite without any dialog.
 */
package com.garlelia.ui.highlights;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garlelia.R;
import com.garlelia.Start;
import com.garlelia.data.local.TableHighlights;
import com.garlelia.ui.main.ActivityMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.garlelia.Screens.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class FragmentHighlightsTest {

    /** List, detail, heart (yes adds in TableHighlights, the list shows it on return, a tap removes it). */
    @Test
    public void highlightsListDetailAndHeart() {
        ActivityMain main = start();
        openDrawer(main);
        tap(menuRow(main, "Highlights"));
        // Here the fragment's root view is itself the RecyclerView, unlike the next editions
        // screen.
        RecyclerView list = (RecyclerView) fragment(main).getView();
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("New talents", text(row(list, 0), R.id.text));
        assertEquals("Sustainability", text(row(list, 1), R.id.text));

        tap(row(list, 1));
        ActivityHighlightDetails details = follow(main, ActivityHighlightDetails.class);
        assertEquals("Sustainability", text(details.getWindow().getDecorView(), R.id.title));
        View heart = details.findViewById(R.id.favorite);
        assertEquals(R.drawable.ic_favorite_border_24dp, drawn(heart));
        tap(heart);
        // Adding needs the dialog's confirmation; only after it does the table hold 402 and the
        // heart turn filled.
        ok();
        assertTrue(TableHighlights.getInstance().isHighlightFavorite(402));
        assertEquals(R.drawable.ic_favorite_24dp, drawn(heart));
        tap(details.findViewById(R.id.return_back));

        // The list's heart is checked only after pausing and resuming the activity and settling
        // the looper.
        Start.controller.pause().resume();
        Start.settle(300);
        View listHeart = row(list, 1).findViewById(R.id.favorite);
        assertEquals(R.drawable.ic_favorite_24dp, drawn(listHeart));
        tap(listHeart);
        // Removing from the list asks nothing, so no dialog is open after the tap.
        assertNull(openDialog());
        assertFalse(TableHighlights.getInstance().isHighlightFavorite(402));
        assertEquals(R.drawable.ic_favorite_border_24dp, drawn(listHeart));
    }
}
