/*
 * Drives the contact-exchange scan from its two entry points, the favourites' scan button and
 * home's QR panel, through FragmentPreScan and FragmentQRScanner to the result. No camera is used:
 * scan renders the code with QRCode into a 300 by 300 bitmap, hands it to the ZBarScannerView's
 * onFrame, and waits until the scanner fragment is replaced. Outcomes are read from the fragment
 * in activity_frame, from views, dialogs and toasts, and from ContactModel's store. The offline
 * tests point fair.server at port 1 of localhost and restore it in finally.
 */
package com.garlelia.ui.scan;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.garlelia.R;
import com.garlelia.Start;
import com.garlelia.data.local.ContactModel;
import com.garlelia.ui.favorites.FragmentFavorites;
import com.garlelia.ui.favorites.FragmentFavoritesTest;
import com.garlelia.ui.home.FragmentHome;
import com.garlelia.ui.main.ActivityMain;

import net.glxn.qrgen.android.QRCode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import me.dm7.barcodescanner.zbar.ZBarScannerView;

import static com.garlelia.Start.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FragmentQRScannerTest {

    /**
     * Grants CAMERA to the application before each test, so the scanner's permission check passes.
     */
    @Before
    public void grantCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** Favourites' scan button -> pre-scan -> scanner -> a person's code -> save with note -> contacts. */
    @Test
    public void scannedPersonIsSavedWithTheNoteAndListedInContacts() {
        Activity activity = Start.launch();
        // Settling lets the favourites screen appear before its scan button is looked up.
        activity.findViewById(R.id.favorites).performClick();
        Start.settle(100);
        activity.findViewById(R.id.scan).performClick();
        // The pre-scan screen appears asynchronously, so the test waits for its START text before
        // asserting.
        until(() -> "START".equals(text(activity, R.id.start_scan)));
        assertTrue(fragment(activity) instanceof FragmentPreScan);
        assertEquals("Exchange contacts", text(activity, R.id.title));
        assertEquals("Scan the QR code of a badge or a stand.", text(activity, R.id.text));
        assertEquals("START", text(activity, R.id.start_scan));
        // The footer's favourites button is hidden while the pre-scan screen is shown.
        assertFalse(activity.findViewById(R.id.favorites).isShown());

        activity.findViewById(R.id.start_scan).performClick();
        scan(activity, "QR-P-1001");
        assertTrue(fragment(activity) instanceof FragmentScanResult);
        assertEquals("Mario Rossi", text(activity, R.id.title));
        assertEquals("Rossi Abbigliamento Srl", text(activity, R.id.sub_title));

        ((TextView) activity.findViewById(R.id.text)).setText("met at the stand");
        activity.findViewById(R.id.save).performClick();
        // Waits until the favourites list shows exactly one row, the contact just saved.
        until(() -> FragmentFavoritesTest.list(activity) != null
                && FragmentFavoritesTest.list(activity).getChildCount() == 1);
        ContactModel saved = ContactModel.getByQR("QR-P-1001");
        assertEquals("met at the stand", saved.note);
        // A contact resolved by the server carries the person's id as objectId.
        assertEquals("1001", saved.objectId);
        assertTrue(fragment(activity) instanceof FragmentFavorites);
        assertTrue(activity.findViewById(R.id.contacts_bottom_menu).isShown());
        assertTrue(activity.findViewById(R.id.favorites).isShown());
    }

    /** Home's QR panel start -> scanner; then the other outcomes of a scan: a brand, an unknown code, no server. */
    @Test
    public void brandCodeShowsTheBrand() {
        // Opens the scanner from home's QR panel instead of from favourites.
        Activity activity = Start.launch();
        activity.findViewById(R.id.qr_icon).performClick();
        Start.settle(100);
        activity.findViewById(R.id.start_scan).performClick();
        scan(activity, "QR-B-501");
        assertTrue(fragment(activity) instanceof FragmentScanResult);
        assertEquals("Alpha Tailors (Menswear)", text(activity, R.id.title));
        activity.findViewById(R.id.save).performClick();
        Start.settle(100);
        // A brand's code is stored with the brand's id as objectId.
        assertEquals("501", ContactModel.getByQR("QR-B-501").objectId);
    }

    /** An unknown code: the error dialog, home with the QR panel open, nothing stored. */
    @Test
    public void unknownCodeShowsTheErrorAndHomeWithThePanelOpen() {
        Activity activity = Start.launch();
        activity.findViewById(R.id.qr_icon).performClick();
        Start.settle(100);
        activity.findViewById(R.id.start_scan).performClick();
        scan(activity, "QR-X-9");
        // The latest dialog is the invalid-code error, and it must still be showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("This QR code is not valid.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertTrue(fragment(activity) instanceof FragmentHome);
        assertTrue(activity.findViewById(R.id.qr_sliding_layer).isShown());
        // getByQR returns null because nothing is stored for a code the server rejects.
        assertNull(ContactModel.getByQR("QR-X-9"));
    }

    /** No server: the code is kept as an unresolved contact, the toast, contacts with the request button. */
    @Test
    public void unreachableServerKeepsAnUnresolvedContact() {
        Activity activity = Start.launch();
        activity.findViewById(R.id.qr_icon).performClick();
        Start.settle(100);
        activity.findViewById(R.id.start_scan).performClick();
        // The address is changed only around the scan, so any later request, and every later test,
        // reaches the server again.
        String server = System.getProperty("fair.server");
        System.setProperty("fair.server", "http://127.0.0.1:1");
        try {
            scan(activity, "QR-P-1002");
        } finally {
            System.setProperty("fair.server", server);
        }
        assertEquals("No internet connection. You can click REQUEST DATA later", ShadowToast.getTextOfLatestToast());
        ContactModel kept = ContactModel.getByQR("QR-P-1002");
        // Kept without an objectId, it is the single contact that findAllUnresolved returns.
        assertNull(kept.objectId);
        assertEquals(1, ContactModel.findAllUnresolved().size());
        assertTrue(fragment(activity) instanceof FragmentFavorites);
        // Contacts opens with the request button visible.
        assertTrue(activity.findViewById(R.id.request).isShown());
    }

    /** Leaving the scanner before the failed check's answer: no toast, the code is still kept. */
    @Test
    public void unreachableServerAfterLeavingKeepsTheContactWithoutToast() {
        ActivityMain main = (ActivityMain) Start.launch();
        main.findViewById(R.id.qr_icon).performClick();
        Start.settle(100);
        main.findViewById(R.id.start_scan).performClick();
        // Waits for the scanner and settles, as scan does, but then feeds the frame itself so it
        // can leave before the answer.
        until(() -> fragment(main) instanceof FragmentQRScanner);
        Start.settle(100);
        String server = System.getProperty("fair.server");
        System.setProperty("fair.server", "http://127.0.0.1:1");
        try {
            ((ZBarScannerView) main.findViewById(R.id.scanner_view)).onFrame(QRCode.from("QR-P-1003").withSize(300, 300).bitmap());
            // Switching to home right after the frame means the failed lookup answers after the
            // scanner is gone.
            main.setFragment(FragmentHome.class.getName(), null, -1);
            // Runs the switch now, so home is shown before the lookup fails.
            main.getSupportFragmentManager().executePendingTransactions();
            // The contact is kept even after leaving; the extra settle gives the late failure time
            // to show a toast, if it would.
            until(() -> ContactModel.getByQR("QR-P-1003") != null);
            Start.settle(300);
        } finally {
            System.setProperty("fair.server", server);
        }
        // A null latest toast means no toast was shown during the whole test.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(fragment(main) instanceof FragmentHome);
    }

    /** Lets the scanner start (camera permission granted), hands it a frame showing the code and waits for the answer. */
    private static void scan(Activity activity, String code) {
        // The last until returns as soon as any other fragment replaces the scanner, so each
        // caller then checks which fragment it got.
        until(() -> fragment(activity) instanceof FragmentQRScanner);
        Start.settle(100);
        ZBarScannerView scanner = activity.findViewById(R.id.scanner_view);
        scanner.onFrame(QRCode.from(code).withSize(300, 300).bitmap());
        until(() -> !(fragment(activity) instanceof FragmentQRScanner));
        Start.settle(100);
    }

    /**
     * Returns the fragment currently in activity_frame; the cast needs the activity to be an
     * ActivityMain.
     */
    private static Fragment fragment(Activity activity) {
        return ((ActivityMain) activity).getSupportFragmentManager().findFragmentById(R.id.activity_frame);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
