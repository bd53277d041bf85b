/*
 * Opens the side menu's next editions entry and checks that the list, found by its swipe_menu id
 * inside the shown fragment's view, holds two editions and that the second row carries a
 * background picture view.
 */
package com.garlelia.ui.editions;

import androidx.recyclerview.widget.RecyclerView;

import com.garlelia.R;
import com.garlelia.ui.main.ActivityMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.garlelia.Screens.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class FragmentNextEditionsTest {

    /** The menu's next editions list the server's editions, one picture a row. */
    @Test
    public void nextEditionsListed() {
        ActivityMain main = start();
        openDrawer(main);
        tap(menuRow(main, "Next editions"));
        RecyclerView list = fragment(main).getView().findViewById(R.id.swipe_menu);
        assertEquals(2, list.getAdapter().getItemCount());
        assertNotNull(row(list, 1).findViewById(R.id.background));
    }
}
