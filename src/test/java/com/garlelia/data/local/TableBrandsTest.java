package com.garlelia.data.local;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TableBrandsTest {

    /** A favourite without a note leaves the table when disliked; one with a note keeps its note. */
    @Test
    public void dislikeDropsOnlyWhatHasNoNote() {
        TableBrands table = TableBrands.getInstance();
        table.onLike(9001);
        assertTrue(table.isBrandFavorite(9001));
        table.onDislike(9001);
        assertFalse(table.hasBrand(9001));

        // as the note dialog saves it: the note, then the favourite
        assertTrue(table.addItem(9002, false, "Rossi's stand"));
        table.onLike(9002);
        assertTrue(table.isBrandFavorite(9002));
        table.onDislike(9002);
        assertFalse(table.isBrandFavorite(9002));
        assertEquals("Rossi's stand", table.getNote(9002));
        table.onLike(9002);
        assertTrue(table.isBrandFavorite(9002));
        assertEquals("Rossi's stand", table.getNote(9002));
    }

    /** A second note replaces the first; addItem never overwrites an existing row. */
    @Test
    public void noteIsUpdatedInPlace() {
        TableBrands table = TableBrands.getInstance();
        table.onLike(9003);
        assertNull(table.getNote(9003));
        assertFalse(table.addItem(9003, false, "first"));
        assertNull(table.getNote(9003));
        table.updateValue(9003, "note", "second");
        assertEquals("second", table.getNote(9003));
        assertTrue(table.isBrandFavorite(9003));
    }
}
