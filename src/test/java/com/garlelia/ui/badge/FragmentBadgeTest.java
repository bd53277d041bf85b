/*
 * Badge screen tests. Each one logs in through LoginSteps.login and then checks one thing on the
 * screen and in the stored preferences: the name and QR text, adding a person through the server's
 * form, or logout.
 */
package com.garlelia.ui.badge;

import android.view.View;
import android.widget.TextView;

import com.garlelia.Prefs;
import com.garlelia.R;
import com.garlelia.ui.home.FragmentHome;
import com.garlelia.ui.login.ActivityPeopleList;
import com.garlelia.ui.login.FragmentLogin;
import com.garlelia.ui.main.ActivityMain;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.garlelia.Screens.fragment;
import static com.garlelia.ui.login.LoginSteps.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class FragmentBadgeTest {

    /** The stored person's name and a QR code of the stored qr_code (a press login here). */
    @Test
    public void badgeShowsNameAndQrCode() throws Exception {
        // A press login; the expected title, name and QR text come from the server's data for this
        // account.
        ActivityMain main = login("press", "press2024", true);

        assertEquals(main.getString(R.string.AddPerson__new_press), ((TextView) main.findViewById(R.id.title)).getText().toString());
        assertEquals("Smith Jane", ((TextView) main.findViewById(R.id.text)).getText().toString());
        assertEquals("QR-P-1003", qrText(main.findViewById(R.id.qr)));
        // "P" is the area that a press login stores.
        assertEquals("P", Prefs.getInstance().getStr("area"));
    }

    /**
     * Opens the add-person form, fills its four fields and sends it. The phone and email are
     * always the same. Fields are sent as typed, even an empty name, so the server makes the
     * check.
     */
    private void fill(ActivityMain main, String name, String surname) {
        tap(main.findViewById(R.id.add_person));
        ((TextInputLayout) main.findViewById(R.id.name)).getEditText().setText(name);
        ((TextInputLayout) main.findViewById(R.id.surname)).getEditText().setText(surname);
        ((TextInputLayout) main.findViewById(R.id.phone)).getEditText().setText("+393470000001");
        ((TextInputLayout) main.findViewById(R.id.email)).getEditText().setText("gino@verdi.example");
        tap(main.findViewById(R.id.add));
    }

    /** The stand-in adds the person to the company; its message is shown, the form closes. */
    @Test
    public void addPersonClosesTheFormAndJoinsTheCompany() {
        ActivityMain main = login("verdi", "verdi2024", false);
        fill(main, "Gino", "Neri");
        // The messages here are the server's own texts, not string resources.
        waitFor(main, "Gino Neri added to Boutique Verdi");

        assertEquals(View.VISIBLE, main.findViewById(R.id.frame_qr).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.frame_add_person).getVisibility());
        ActivityPeopleList people = openPeople(main);
        // The people list shows surname first. Tapping a person finishes the list activity.
        tapPerson(people, "Neri Gino");
        assertTrue(people.isFinishing());
    }

    /** A refused person keeps the form open, as typed, with the server's message and the buttons enabled. */
    @Test
    public void refusedPersonKeepsTheForm() {
        ActivityMain main = login("verdi", "verdi2024", false);
        // An empty name is what the server refuses here.
        fill(main, "", "Neri");
        waitFor(main, "Name and surname are required");

        assertEquals(View.VISIBLE, main.findViewById(R.id.frame_add_person).getVisibility());
        assertEquals("Neri", ((TextInputLayout) main.findViewById(R.id.surname)).getEditText().getText().toString());
        // The add button is enabled again after a refusal, so the same form can be sent a second
        // time.
        assertTrue(main.findViewById(R.id.add).isEnabled());
    }

    /** Logout removes the login keys and shows login; the footer's badge then leads to login. */
    @Test
    public void logoutShowsLoginAndTheBadgeStaysClosed() {
        ActivityMain main = login("rossi", "rossi2024", false);
        tap(main.findViewById(R.id.logout_text));

        assertTrue(fragment(main) instanceof FragmentLogin);
        Prefs prefs = Prefs.getInstance();
        // Only these five keys are checked; other stored keys such as area may stay.
        for (String key : new String[]{"login", "password", "name", "qr_code", "company"}) {
            assertFalse(key, prefs.has(key));
        }
        tap(main.findViewById(R.id.white));
        assertTrue(fragment(main) instanceof FragmentHome);
        // With the login keys gone, the footer's badge opens login instead of the badge.
        tap(main.findViewById(R.id.imgBadge));
        assertTrue(fragment(main) instanceof FragmentLogin);
    }
}
