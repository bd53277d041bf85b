package com.garlelia.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garlelia.R;
import com.garlelia.Start;
import com.garlelia.ui.main.ActivityMain;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.robolectric.Robolectric;


import static com.garlelia.Start.until;
import static org.robolectric.Shadows.shadowOf;

/** Steps of the login, badge and people-list tests: the app driven as its user would. */
public final class LoginSteps {

    /** Whether the screen (or its open dialog, a snackbar) shows the text. */
    public static boolean shows(Activity activity, String text) {
        return Start.describe(activity).contains("[" + text + "]");
    }

    public static void waitFor(Activity activity, String text) {
        until(() -> shows(activity, text));
    }

    public static void tap(View view) {
        view.performClick();
        Start.settle(100); // ButterKnife takes the next click only after the main looper ran
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** From the app's start to the login screen through the footer's badge button. */
    public static ActivityMain openLogin() {
        ActivityMain main = (ActivityMain) Start.launch();
        tap(main.findViewById(R.id.imgBadge));
        return main;
    }

    public static ActivityMain login(String username, String password, boolean press) {
        ActivityMain main = openLogin();
        if (press) tap(main.findViewById(R.id.press));
        type(main, R.id.username, username);
        type(main, R.id.password, password);
        tap(main.findViewById(R.id.sign_in));
        until(() -> main.findViewById(R.id.qr) != null && ((ImageView) main.findViewById(R.id.qr)).getDrawable() != null);
        return main;
    }

    /** The text of the QR code that the view shows. */
    public static String qrText(ImageView view) throws Exception {
        Bitmap bm = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bm.getWidth() * bm.getHeight()];
        bm.getPixels(pixels, 0, bm.getWidth(), 0, 0, bm.getWidth(), bm.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bm.getWidth(), bm.getHeight(), pixels)))).getText();
    }

    /** Taps the badge's name and opens the people list that it starts. */
    public static ActivityPeopleList openPeople(ActivityMain main) {
        return openPeople(peopleIntent(main));
    }

    /** Taps the badge's name and returns the people list's intent that it starts. */
    public static Intent peopleIntent(ActivityMain main) {
        tap(main.findViewById(R.id.text));
        until(() -> shadowOf(main).peekNextStartedActivity() != null);
        return shadowOf(main).getNextStartedActivity();
    }

    public static ActivityPeopleList openPeople(Intent intent) {
        ActivityPeopleList people = Robolectric.buildActivity(ActivityPeopleList.class, intent).setup().get();
        RecyclerView list = people.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return people;
    }

    public static void tapPerson(ActivityPeopleList people, String name) {
        RecyclerView list = people.findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i)).getText().toString().equals(name)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError(name + " not listed: " + Start.describe(people));
    }

    /** Hands the list's result back to the badge's activity, as Android does when it finishes. */
    public static void returnResult(ActivityMain main, ActivityPeopleList people) {
        shadowOf(main).receiveResult(people.getIntent(), shadowOf(people).getResultCode(),
                shadowOf(people).getResultIntent());
        Start.settle(300);
    }
}
