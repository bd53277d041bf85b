/*
 * Drives the favourites screen of the main activity. Each test seeds the local tables or the
 * contact store before launching, then checks both the rows shown and what is stored. The first
 * test removes one favourite on each tab through removeOnlyRow. The contact tests cover the note
 * dialog, deletion, resolving codes through the server, the failure toast, leaving before a failed
 * answer, and the CSV e-mail export. list() returns null until FragmentFavorites has a view, so
 * until() can poll it, and openContacts waits for the contacts tab before returning its list.
 */
package com.garlelia.ui.favorites;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garlelia.R;
import com.garlelia.Start;
import com.garlelia.data.items.elements.ElementBrandDetail;
import com.garlelia.data.items.elements.ElementQRCheckPerson;
import com.garlelia.data.local.ContactModel;
import com.garlelia.data.local.TableBrands;
import com.garlelia.data.local.TableHighlights;
import com.garlelia.data.local.TableMySchedule;
import com.garlelia.ui.home.FragmentHome;
import com.garlelia.ui.main.ActivityMain;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;


import static com.garlelia.Start.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FragmentFavoritesTest {

    /** Each tab lists just the stored favourites; its heart there removes the favourite. */
    @Test
    public void tabsListTheFavouritesAndRemoveThem() {
        // The tables are singletons kept across the tests of this JVM: start them empty.
        TableBrands.getInstance().getWritableDatabase().delete("brands", null, null);
        TableMySchedule.getInstance().getWritableDatabase().delete("my_schedule", null, null);
        TableHighlights.getInstance().getWritableDatabase().delete("highlights", null, null);
        // One favourite per table (brand 502, event 302, highlight 401), so each tab shows exactly
        // the single row that removeOnlyRow asserts.
        TableBrands.getInstance().onLike(502);
        TableMySchedule.getInstance().addItem(302);
        TableHighlights.getInstance().addItem(401);
        Activity activity = Start.launch();
        activity.findViewById(R.id.favorites).performClick();
        // list(activity) is null until the favourites fragment has a view, so the null check must
        // come before the child count.
        until(() -> list(activity) != null && list(activity).getChildCount() > 0);
        // This one RecyclerView is kept for the schedule and highlights tabs below; after each tab
        // click the test waits on its children rather than looking the list up again.
        RecyclerView list = list(activity);

        // The brands tab shows its title in R.id.title, while the schedule and highlights tabs use
        // R.id.text, hence the differing ids passed below.
        assertEquals("Bella Maglia", removeOnlyRow(list, R.id.title));
        assertFalse(TableBrands.getInstance().isBrandFavorite(502));

        activity.findViewById(R.id.schedule).performClick();
        until(() -> list.getChildCount() > 0);
        assertEquals("Denim talk", removeOnlyRow(list, R.id.text));
        assertFalse(TableMySchedule.getInstance().isEventFavorite(302));

        activity.findViewById(R.id.highlights).performClick();
        until(() -> list.getChildCount() > 0);
        assertEquals("New talents", removeOnlyRow(list, R.id.text));
        assertFalse(TableHighlights.getInstance().isHighlightFavorite(401));
    }

    /** Checks the list holds one row, taps its heart (twice, the second while the row goes) and returns the row's title. */
    private static String removeOnlyRow(RecyclerView list, int titleId) {
        assertEquals(1, list.getAdapter().getItemCount());
        // The title is read before the heart is clicked, because the row's view leaves the list
        // once the favourite is removed.
        String title = ((TextView) list.getChildAt(0).findViewById(titleId)).getText().toString();
        View heart = list.getChildAt(0).findViewById(R.id.favorite);
        heart.performClick();
        // The second click lands on the same heart view after the first has begun removing the
        // row; the final count of zero shows that it does not add the favourite back.
        heart.performClick();
        // Lets the posted adapter updates run before the item count is read.
        Start.settle(100);
        assertEquals(0, list.getAdapter().getItemCount());
        return title;
    }

    /** The footer's contacts list the resolved contacts; the note dialog and delete change them. */
    @Test
    public void contactsNoteAndDelete() {
        // A buyer contact with the note "old" and a brand contact with an empty note, both already
        // resolved.
        new ContactModel(person("1001", "Mario", "Rossi", "Rossi Abbigliamento Srl"), "QR-P-1001", "old").save();
        new ContactModel(brand(501, "Alpha Tailors"), "QR-B-501", "").save();
        Activity activity = Start.launch();
        RecyclerView list = openContacts(activity);
        until(() -> list.getChildCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        // The buyer's row title is the name and the surname joined by a space.
        assertEquals("Mario Rossi", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals("Alpha Tailors", ((TextView) list.getChildAt(1).findViewById(R.id.title)).getText().toString());
        // With every stored contact resolved, the request button stays hidden.
        assertFalse(activity.findViewById(R.id.request).isShown());

        list.getChildAt(0).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The note dialog holds no EditText id that is used here, so the field is found by walking
        // the dialog's view tree.
        EditText input = findEditText(dialog);
        assertEquals("old", input.getText().toString());
        input.setText("new note");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The note is saved and shown asynchronously, so the row's note text is polled before the
        // stored value is asserted.
        until(() -> "new note".equals(((TextView) list.getChildAt(0).findViewById(R.id.note)).getText().toString()));
        assertEquals("new note", ContactModel.getByQR("QR-P-1001").note);
        assertEquals("new note", ((TextView) list.getChildAt(0).findViewById(R.id.note)).getText().toString());

        // Deleting the brand row removes it from the store, so getByQR then returns null.
        list.getChildAt(1).findViewById(R.id.delete).performClick();
        until(() -> list.getChildCount() == 1);
        assertNull(ContactModel.getByQR("QR-B-501"));
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** Unresolved contacts show the button; it resolves them through the server into the list. */
    @Test
    public void requestDataResolvesTheUnresolvedContacts() {
        // One buyer code and one brand code, each stored with nothing but its QR text.
        unresolved("QR-P-1003");
        unresolved("QR-B-503");
        Activity activity = Start.launch();
        RecyclerView list = openContacts(activity);
        until(() -> activity.findViewById(R.id.request).isShown());
        // Unresolved contacts are not listed; only the request button shows for them.
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(activity.findViewById(R.id.request).isShown());

        activity.findViewById(R.id.request).performClick();
        until(() -> list.getChildCount() == 2);
        assertTrue(ContactModel.findAllUnresolved().isEmpty());
        assertEquals("Jane", ContactModel.getByQR("QR-P-1003")._name);
        // The resolved brand contact is expected to take 503, the number in its code, as its
        // objectId.
        assertEquals("503", ContactModel.getByQR("QR-B-503").objectId);
        assertEquals(2, list.getAdapter().getItemCount());
        // Once nothing is left unresolved, the button hides again.
        assertFalse(activity.findViewById(R.id.request).isShown());
    }

    /** Request data without the server: the toast, and the contact stays unresolved. */
    @Test
    public void requestDataWithoutServerKeepsTheContactUnresolved() {
        unresolved("QR-P-1004");
        Activity activity = Start.launch();
        openContacts(activity);
        until(() -> activity.findViewById(R.id.request).isShown());
        // fair.server is a JVM-wide property, so it is restored in the finally block and later
        // tests still reach their server.
        String server = System.getProperty("fair.server");
        System.setProperty("fair.server", "http://127.0.0.1:1");
        try {
            activity.findViewById(R.id.request).performClick();
            // Waits for any toast, because the failure arrives from the request's answer rather
            // than from the click itself.
            until(() -> ShadowToast.getTextOfLatestToast() != null);
        } finally {
            System.setProperty("fair.server", server);
        }
        assertEquals("No internet connection. You can click REQUEST DATA later", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ContactModel.findAllUnresolved().size());
        assertTrue(activity.findViewById(R.id.request).isShown());
    }

    /** Leaving the contacts before the failed request's answer: no toast, the contact stays unresolved. */
    @Test
    public void requestDataFailingAfterLeavingShowsNoToast() {
        unresolved("QR-P-1004");
        ActivityMain main = (ActivityMain) Start.launch();
        openContacts(main);
        until(() -> main.findViewById(R.id.request).isShown());
        String server = System.getProperty("fair.server");
        System.setProperty("fair.server", "http://127.0.0.1:1");
        try {
            main.findViewById(R.id.request).performClick();
            // Switches the frame to home right after the click, and executePendingTransactions
            // makes the switch take effect before the failed answer can arrive.
            main.setFragment(FragmentHome.class.getName(), null, -1);
            main.getSupportFragmentManager().executePendingTransactions();
            // Gives the failed request time to answer; the null toast afterwards shows that the
            // answer was dropped once the contacts screen was gone.
            Start.settle(3000);
        } finally {
            System.setProperty("fair.server", server);
        }
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(1, ContactModel.findAllUnresolved().size());
    }

    /** The attachment.csv holds the resolved buyers and brands, numbered per section, in a chooser. */
    @Test
    public void emailExportSendsTheResolvedContactsAsCsv() throws Exception {
        new ContactModel(person("1001", "Mario", "Rossi", "Rossi Abbigliamento Srl"), "QR-P-1001", "n1").save();
        new ContactModel(brand(501, "Alpha Tailors"), "QR-B-501", "n2").save();
        new ContactModel(person("1003", "Jane", "Smith", "Fashion Press Ltd"), "QR-P-1003", "n3").save();
        // The unresolved code must not appear in the CSV, which holds only the three resolved
        // contacts.
        unresolved("QR-P-1004");
        Activity activity = Start.launch();
        openContacts(activity);
        // Lets the contacts list load before the e-mail button is clicked.
        Start.settle(100);
        activity.findViewById(R.id.email).performClick();
        until(() -> shadowOf(activity).peekNextStartedActivity() != null);

        // The export opens a chooser wrapping an ACTION_SEND intent that streams a content URI
        // named attachment.csv with read permission granted.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("attachment.csv", uri.getLastPathSegment());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Each timestamp of the form four-digit year, month and day, then hours, minutes and
        // seconds and a signed four-digit zone offset, becomes DATE, so the comparison does not
        // depend on when the contacts were saved.
        String csv = new String(activity.getContentResolver().openInputStream(uri).readAllBytes(), StandardCharsets.UTF_8)
                .replaceAll("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d [+-]\\d{4}", "DATE");
        // Numbering restarts at 0 in each section: the two buyers are 0 and 1 and the single brand
        // is 0. The brand's location, box and section come from the fixed values in brand(), and
        // the match is exact, header spacing included.
        assertEquals("ContactList\nNumber, Date, Qrcode,Note, Name, Surname, Company,\n"
                + "0, DATE, QR-P-1001, n1, Mario, Rossi, Rossi Abbigliamento Srl,\n"
                + "1, DATE, QR-P-1003, n3, Jane, Smith, Fashion Press Ltd,\n\n"
                + "BrandList\nNumber, Date, Qrcode, Note, Name, Location, Box, Section,\n"
                + "0, DATE, QR-B-501, n2, Alpha Tailors, T27, A12, Classic,", csv);
    }

    /** The footer's contacts button: favourites on their contacts tab. */
    private static RecyclerView openContacts(Activity activity) {
        activity.findViewById(R.id.contacts).performClick();
        // Waits for the contacts bottom menu as well, so the returned list is the contacts tab's
        // list rather than another tab's.
        until(() -> list(activity) != null && activity.findViewById(R.id.contacts_bottom_menu).isShown());
        return list(activity);
    }

    /** The list of the favourites screen once it is shown, else null. */
    public static RecyclerView list(Activity activity) {
        // Returns null while the frame holds another fragment or the fragment has no view yet, so
        // callers can poll it without a null pointer exception.
        Fragment fragment = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.activity_frame);
        return fragment instanceof FragmentFavorites && fragment.getView() != null
                ? fragment.getView().findViewById(R.id.recycler_view) : null;
    }

    /**
     * Builds the scanned person from JSON keyed ID, name, surname and ragsoc; the arguments go
     * into the JSON unescaped, so they must not contain quotes or backslashes.
     */
    private static ElementQRCheckPerson person(String id, String name, String surname, String company) {
        return new Gson().fromJson("{\"ID\":\"" + id + "\",\"name\":\"" + name + "\",\"surname\":\"" + surname
                + "\",\"ragsoc\":\"" + company + "\"}", ElementQRCheckPerson.class);
    }

    /**
     * brandCode is written as a JSON number; box A12, section Classic and location T27 are fixed
     * for every brand built here.
     */
    private static ElementBrandDetail brand(long code, String name) {
        return new Gson().fromJson("{\"brandCode\":" + code + ",\"brandName\":\"" + name
                + "\",\"box\":\"A12\",\"section\":\"Classic\",\"location\":\"T27\"}", ElementBrandDetail.class);
    }

    /** A contact kept as the scanner keeps one without the server: just its code. */
    private static void unresolved(String qr) {
        // Only qr is set, which is what makes findAllUnresolved report this contact.
        ContactModel model = new ContactModel();
        model.qr = qr;
        model.save();
    }

    private static EditText findEditText(Dialog dialog) {
        // The search starts at the dialog window's decor view, which holds the whole dialog
        // layout.
        return findEditText((ViewGroup) dialog.getWindow().getDecorView());
    }

    private static EditText findEditText(ViewGroup group) {
        // Searches depth first in child order and returns the first EditText found, or null when
        // the tree has none.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof EditText) return (EditText) child;
            if (child instanceof ViewGroup) {
                EditText found = findEditText((ViewGroup) child);
                if (found != null) return found;
            }
        }
        return null;
    }
}
