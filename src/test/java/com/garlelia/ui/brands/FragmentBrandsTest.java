/*
 * Tests the brand list that the side menu's "Designers" row opens after a full launch: the product
 * filter, the text search, the hall tabs and a brand without a section. Rows are compared as the
 * texts that Screen.rows joins, with ALL as the full list in order. tabs() gives the visible tab
 * labels, which show the halls that the listed brands use.
 */
package com.garlelia.ui.brands;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garlelia.R;
import com.garlelia.Start;
import com.garlelia.data.items.ItemBrands;
import com.garlelia.ui.main.ActivityMain;
import com.google.gson.Gson;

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

// tall enough for every row of the lists
@Config(qualifiers = "h2000dp")
@RunWith(RobolectricTestRunner.class)
public class FragmentBrandsTest {

    /**
     * Each entry is a row's name, section, hall and box. ALL[i] is brand 501 + i; for example, 503
     * is ALL[2] and 507 is ALL[6].
     */
    private static final String[] ALL = {
            "Alpha Tailors Classic T27 | Box : A12", "Bella Maglia Knit T27 | Box : B04",
            "Cobalt Shoes Footwear T54 | Box : C21", "Delta Leather Accessories T54 | Box : C30",
            "Emerald Coats Outerwear T35 | Box : D02", "Foxglove Accessories T31 | Box : E15",
            "Granite Denim Casual T31 | Box : E22"};

    /**
     * Set by brands() and read by tabs(), so each test calls brands() first.
     */
    private ActivityMain main;

    private ActivityMain brands() {
        main = (ActivityMain) Start.launch();
        menu(main, "Designers");
        return main;
    }

    private String tabs() {
        StringBuilder out = new StringBuilder();
        // The labels follow this fixed id order, not the order of the layout.
        for (int id : new int[]{R.id.az, R.id.t27, R.id.t54, R.id.t35, R.id.t31, R.id.product}) {
            TextView tab = main.findViewById(id);
            if (tab.getVisibility() == View.VISIBLE) out.append(tab.getText()).append(' ');
        }
        return out.toString().trim();
    }

    /** All brands with hall tabs; product tab -> person type -> product -> filtered brands; remove filter. */
    @Test
    public void productFilterNarrowsTheBrandsUntilRemoved() {
        brands();
        RecyclerView list = list(main);
        assertEquals(Arrays.asList(ALL), rows(list));
        assertEquals("A-Z T27 T54 T35 T31 Products", tabs());

        tap(main.findViewById(R.id.product));
        // The product tab first turns the list into person types.
        assertEquals(Arrays.asList("Man", "Woman", "All"), rows(list));
        tap(row(list, "Man"));
        row(list, "Jackets");
        assertEquals(Arrays.asList("Jackets", "Knitwear", "Shoes", "Accessories"), rows(list));
        tap(row(list, "Jackets"));

        // Jackets are carried by 501, 505 and 507; 505 is made for women only (person type sent)
        assertEquals(Arrays.asList(ALL[0], ALL[6]), rows(list));
        assertEquals("Filter: Man - Jackets", ((TextView) main.findViewById(R.id.filter)).getText().toString());
        // Only the halls of the listed brands stay: T27 for 501 and T31 for 507.
        assertEquals("A-Z T27 T31 Products", tabs());

        tap(main.findViewById(R.id.remove_filter));
        assertEquals(Arrays.asList(ALL), rows(list));
        assertEquals(View.GONE, main.findViewById(R.id.filter).getVisibility());
        assertEquals("A-Z T27 T54 T35 T31 Products", tabs());
    }

    /** The search narrows by name or section, ignoring case and spaces, letter by letter; cancel clears it. */
    @Test
    public void searchMatchesNameOrSectionAsTyped() {
        brands();
        RecyclerView list = list(main);
        tap(main.findViewById(R.id.search_toggle));
        EditText search = main.findViewById(R.id.search);
        assertEquals(View.VISIBLE, main.findViewById(R.id.wrapper).getVisibility());

        search.append("F");
        // "F" matches a name or section in any case: ALL[2] by its section Footwear and ALL[5] by
        // its name.
        assertEquals(Arrays.asList(ALL[2], ALL[5]), rows(list));
        search.append("o");
        assertEquals(Arrays.asList(ALL[2], ALL[5]), rows(list));
        search.append("x ");
        // "fox " with its trailing space still matches ALL[5], because spaces are ignored;
        // Footwear no longer matches.
        assertEquals(Arrays.asList(ALL[5]), rows(list));
        search.setText("accessories");
        // "accessories" matches ALL[3] and ALL[5] by their section.
        assertEquals(Arrays.asList(ALL[3], ALL[5]), rows(list));

        tap(main.findViewById(R.id.cancel));
        assertEquals("", search.getText().toString());
        assertEquals(Arrays.asList(ALL), rows(list));
    }

    /** A hall tab lists only its hall's brands, without the location, and the search stays within it. */
    @Test
    public void hallTabListsItsBrandsAndSearchStaysWithin() {
        brands();
        RecyclerView list = list(main);
        tap(main.findViewById(R.id.t54));
        // Within a hall tab, rows leave out the hall and show only the box.
        assertEquals(Arrays.asList("Cobalt Shoes Footwear Box : C21", "Delta Leather Accessories Box : C30"), rows(list));

        tap(main.findViewById(R.id.search_toggle));
        ((EditText) main.findViewById(R.id.search)).setText("accessories");
        // The search text stays in force when the tab changes.
        assertEquals(Arrays.asList("Delta Leather Accessories Box : C30"), rows(list));
        tap(main.findViewById(R.id.t31));
        // In T31 only ALL[5] has the Accessories section; ALL[6] is Casual.
        assertEquals(Arrays.asList("Foxglove Accessories Box : E15"), rows(list));
        tap(main.findViewById(R.id.az));
        // A-Z shows every hall again, still filtered, with the hall back in each row.
        assertEquals(Arrays.asList(ALL[3], ALL[5]), rows(list));
    }

    /** A brand that the server sends without a section is still found by its name. */
    @Test
    public void brandWithoutSectionIsFoundByName() {
        brands();
        FragmentBrands fragment = (FragmentBrands) main.getSupportFragmentManager().findFragmentById(R.id.activity_frame);
        // An answer is handed straight to the fragment, holding one brand with no section field,
        // so its section is null after parsing.
        fragment.onSuccess(new Gson().fromJson("{\"BRANDS\":[{\"brandCode\":508,\"brandName\":\"Hazel\","
                + "\"box\":\"F01\",\"location\":\"T27\"}]}", ItemBrands.class), true);
        Start.settle(300);
        tap(main.findViewById(R.id.search_toggle));
        ((EditText) main.findViewById(R.id.search)).setText("haz");
        // The list now holds only brand 508. A count of 1 shows that a brand with a null section
        // is matched by its name.
        assertEquals(1, list(main).getAdapter().getItemCount());
    }
}
