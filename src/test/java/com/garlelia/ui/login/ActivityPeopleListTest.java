/*
 * Tests picking the badge's person from the list that follows a login. A person who already has
 * mail and mobile is taken without a dialog, and the main screen shows the name, the QR code and
 * the stored user_id. A person missing either gets a dialog whose answer is kept, so a second pick
 * needs no dialog. A person the server refuses leaves the list open for another, and invalid mail
 * or phone shows the matching string resource.
 */
package com.garlelia.ui.login;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.garlelia.Prefs;
import com.garlelia.R;
import com.garlelia.Start;
import com.garlelia.data.items.elements.ElementPerson;
import com.garlelia.ui.main.ActivityMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static com.garlelia.ui.login.LoginSteps.*;
import static com.garlelia.Start.until;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class ActivityPeopleListTest {

    /**
     * The main screen's R.id.text holds the chosen person's name.
     */
    private static String name(ActivityMain main) {
        return ((TextView) main.findViewById(R.id.text)).getText().toString();
    }

    /** A person with mail and mobile becomes the badge's person at once. */
    @Test
    public void personWithMailAndMobileIsTakenAtOnce() throws Exception {
        ActivityMain main = login("press", "press2024", true);
        ActivityPeopleList people = openPeople(main);
        Dialog before = ShadowDialog.getLatestDialog();
        tapPerson(people, "Brown Tom");

        // The latest dialog is the same object before and after the tap, so picking this person
        // opened no dialog.
        assertSame(before, ShadowDialog.getLatestDialog());
        assertTrue(people.isFinishing());
        returnResult(main, people);
        assertEquals("Brown Tom", name(main));
        assertEquals("QR-P-1004", qrText(main.findViewById(R.id.qr)));
        // user_id is stored as a long and matches the number in the QR text checked above.
        assertEquals(1004, Prefs.getInstance().getLong("user_id"));
    }

    private AlertDialog submit(ActivityPeopleList people, String person, String email, String phone) {
        tapPerson(people, person);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtEmail)).setText(email);
        ((EditText) dialog.findViewById(R.id.edtPhone)).setText(phone);
        // Sends the dialog's typed mail and phone as answered.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return dialog;
    }

    /** One without mail gets the dialog; the stand-in stores the answer, so next time she is taken at once. */
    @Test
    public void personWithoutMailIsTakenAfterTheDialog() {
        ActivityMain main = login("rossi", "rossi2024", false);
        ActivityPeopleList people = openPeople(main);
        submit(people, "Bianchi Anna", "anna@rossi.example", "+393334445566");
        // The answer is sent before the list closes, so the test polls for finishing instead of
        // asserting it at once.
        until(people::isFinishing);

        returnResult(main, people);
        assertEquals("Bianchi Anna", name(main));
        Dialog first = ShadowDialog.getLatestDialog();
        people = openPeople(main);
        tapPerson(people, "Bianchi Anna");
        // The second pick opens no new dialog because the earlier answer was kept for this person.
        assertSame(first, ShadowDialog.getLatestDialog());
        assertTrue(people.isFinishing());
    }

    /** The server refuses a person that it no longer knows; the dialog can then be sent for another one. */
    @Test
    public void refusedPersonLeavesTheDialogForAnother() {
        Intent intent = peopleIntent(login("press", "press2024", true));
        ArrayList<ElementPerson> list = intent.getParcelableArrayListExtra("people_list");
        list.get(0).id = 9999; // Smith Jane, gone from the server since the login
        list.get(1).mobile = ""; // Brown Tom, so that he too gets the dialog
        // The changed list is put back into the intent so that openPeople(intent) starts the list
        // with it.
        intent.putParcelableArrayListExtra("people_list", list);
        ActivityPeopleList people = openPeople(intent);

        submit(people, "Smith Jane", "jane.smith@press.example", "+447700900555");
        Start.settle(1000);
        // After the refusal the list stays open, and the same activity then accepts a submission
        // for another person.
        assertFalse(people.isFinishing());
        submit(people, "Brown Tom", "tom.brown@press.example", "+447700900123");
        until(people::isFinishing);
        assertTrue(people.isFinishing());
    }

    /** An invalid e-mail (or an info@ one) shows login_invalid_email, a missing phone login_invalid_phone. */
    @Test
    public void invalidEmailOrPhoneKeepsTheList() {
        ActivityMain main = login("press", "press2024", true);
        ActivityPeopleList people = openPeople(main);
        // The expected texts are read from the activity's resources, so the checks follow the
        // running locale.
        String invalidEmail = people.getString(R.string.login_invalid_email);

        submit(people, "Smith Jane", "jane.smith", "+447700900555");
        waitFor(people, invalidEmail);
        assertTrue(shows(people, invalidEmail));
        // Three seconds of settled looper time separate each try from the next.
        Start.settle(3000);
        submit(people, "Smith Jane", "info@press.example", "+447700900555");
        waitFor(people, invalidEmail);
        assertTrue(shows(people, invalidEmail));
        Start.settle(3000);
        submit(people, "Smith Jane", "jane.smith@press.example", "");
        waitFor(people, people.getString(R.string.login_invalid_phone));
        assertTrue(shows(people, people.getString(R.string.login_invalid_phone)));
        // None of the three invalid submissions closes the list.
        assertFalse(people.isFinishing());
    }
}
