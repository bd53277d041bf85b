/*
 * Opens Halls from the side menu, checks the four hall rows in their listed order, then taps the
 * last hall. It expects the frame to hold FragmentBrands showing only that hall's two brands.
 */
package com.garlelia.ui.locations;

import com.garlelia.R;
import com.garlelia.Start;
import com.garlelia.ui.brands.FragmentBrands;
import com.garlelia.ui.main.ActivityMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static com.garlelia.ui.brands.Screen.list;
import static com.garlelia.ui.brands.Screen.menu;
import static com.garlelia.ui.brands.Screen.row;
import static com.garlelia.ui.brands.Screen.rows;
import static com.garlelia.ui.brands.Screen.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

// tall enough for every row of the lists
@Config(qualifiers = "h2000dp")
@RunWith(RobolectricTestRunner.class)
public class FragmentLocationsTest {

    /** The menu's halls list; a hall opens the brand list on that hall's tab. */
    @Test
    public void hallOpensTheBrandListOnItsTab() {
        ActivityMain main = (ActivityMain) Start.launch();
        menu(main, "Halls");
        // rows() waits until some rows are bound, and each row string is that row's visible texts
        // joined by spaces and trimmed.
        assertEquals(Arrays.asList("Padiglione / Hall T27", "Padiglione / Hall T54",
                "Padiglione / Hall T35", "Padiglione / Hall T31"), rows(list(main)));

        // list(main) is called again each time because the frame's fragment, and so its list,
        // changes after the tap.
        tap(row(list(main), "Padiglione / Hall T31"));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.activity_frame) instanceof FragmentBrands);
        // Only the tapped hall's brands are expected, which shows that the brand list opened on
        // that hall's tab.
        assertEquals(Arrays.asList("Foxglove Accessories Box : E15", "Granite Denim Casual Box : E22"),
                rows(list(main)));
    }
}
