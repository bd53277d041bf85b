/*
 * Drives the login screen of ActivityMain through LoginSteps as its user would, then checks the
 * outcome on screen and in Prefs. Every test reaches the login through the footer's badge button,
 * and the recovery tests share recover, which opens the password-retriever form, types a phone and
 * taps send. Toasts from the local field checks are read right after the tap, while server answers
 * arrive later, so those checks come only after waitFor has seen the expected text.
 */
package com.garlelia.ui.login;

import android.view.View;

import com.garlelia.Prefs;
import com.garlelia.R;
import com.garlelia.ui.badge.FragmentBadge;
import com.garlelia.ui.main.ActivityMain;
import com.scottyab.aescrypt.AESCrypt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.garlelia.Screens.fragment;
import static com.garlelia.ui.login.LoginSteps.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class FragmentLoginTest {

    /**
     * The Prefs singleton the app writes to on sign-in; the tests read the stored credentials and
     * ids back from it.
     */
    private final Prefs prefs = Prefs.getInstance();

    /** A company's credentials open the badge of its first person; they are stored encrypted. */
    @Test
    public void loginStoresEncryptedCredentialsAndOpensTheBadge() throws Exception {
        ActivityMain main = login("rossi", "rossi2024", false);

        assertTrue(fragment(main) instanceof FragmentBadge);
        // Inequality with the typed text shows Prefs does not hold it in plain form, and the
        // decrypt checks below show that the same key string turns it back into the typed values.
        assertNotEquals("rossi", prefs.getStr("login"));
        assertNotEquals("rossi2024", prefs.getStr("password"));
        assertEquals("rossi", AESCrypt.decrypt("AES_PASSWORD_PLACEHOLDER", prefs.getStr("login")));
        assertEquals("rossi2024", AESCrypt.decrypt("AES_PASSWORD_PLACEHOLDER", prefs.getStr("password")));
        // Company id, user id and area that a successful sign-in stores for this account.
        assertEquals(101, prefs.getLong("company"));
        assertEquals(1001, prefs.getLong("user_id"));
        assertEquals("B", prefs.getStr("area"));
    }

    /** An empty field shows the toast and sends nothing; a wrong password shows Login__error. */
    @Test
    public void emptyFieldAndWrongPassword() {
        ActivityMain main = openLogin();
        type(main, R.id.username, "rossi");
        // Only the username is filled, so this tap hits the empty-field check and shows the toast
        // before any request.
        tap(main.findViewById(R.id.sign_in));
        assertEquals("Please insert Username and Password", ShadowToast.getTextOfLatestToast());
        // A progress bar that stays gone shows that no sign-in request started.
        assertEquals(View.GONE, main.findViewById(R.id.progress).getVisibility());

        type(main, R.id.password, "wrong");
        tap(main.findViewById(R.id.sign_in));
        // The wrong password is rejected by the server's answer, so the test waits for the error
        // text before asserting.
        waitFor(main, main.getString(R.string.Login__error));

        assertTrue(shows(main, main.getString(R.string.Login__error)));
        assertTrue(fragment(main) instanceof FragmentLogin);
        // A refused sign-in leaves no login stored in Prefs.
        assertFalse(prefs.has("login"));
    }

    /**
     * Returns with the send already tapped, so each caller only waits for or reads the result.
     */
    private ActivityMain recover(String phone) {
        ActivityMain main = openLogin();
        tap(main.findViewById(R.id.password_retriever));
        type(main, R.id.phone, phone);
        tap(main.findViewById(R.id.send_me));
        return main;
    }

    /** A known phone shows the English half of the server's answer. */
    @Test
    public void recoveryShowsTheEnglishHalf() {
        ActivityMain main = recover("+393331112233");
        waitFor(main, "The credentials have been sent to +39 333 111 2233");

        assertTrue(shows(main, "The credentials have been sent to +39 333 111 2233"));
        // Once the answer is shown, the send button is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.send_me).getVisibility());
    }

    @Test
    @Config(qualifiers = "it")
    public void recoveryShowsTheItalianHalfUnderAnItalianLocale() {
        ActivityMain main = recover("+393331112233");
        waitFor(main, "Le credenziali sono state inviate al numero +39 333 111 2233");

        assertTrue(shows(main, "Le credenziali sono state inviate al numero +39 333 111 2233"));
    }

    @Test
    public void recoveryWithoutPhoneOrPrefixShowsTheToasts() {
        ActivityMain main = recover("");
        assertEquals(main.getString(R.string.error_phone_empty), ShadowToast.getTextOfLatestToast());

        // The digits lack the leading plus, so the prefix check shows error_phone, and send_me
        // stays visible because nothing was sent.
        type(main, R.id.phone, "393331112233");
        tap(main.findViewById(R.id.send_me));
        assertEquals(main.getString(R.string.error_phone), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, main.findViewById(R.id.send_me).getVisibility());
    }
}
