/*
 * Shows the signed-in user's name with a QR code built from stored preferences, and can swap that
 * view for a form that sends a new person to the server. onCreateView binds the views, shows the
 * QR frame, empties the form and calls init, and the add_person and cancel clicks toggle between
 * the two frames, clearing the form each time. The add button locks the buttons and shows the
 * progress bar until RequestAddPersonListener reports back and unlocks them. Tapping the name
 * starts TaskBadge with the stored login and password, and the logout text calls prefs.logout and
 * switches the host activity to the login fragment.
 */
package com.garlelia.ui.badge;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.garlelia.Prefs;
import com.garlelia.R;
import com.garlelia.data.remote.RequestAddPerson;
import com.garlelia.ui.login.FragmentLogin;
import com.garlelia.ui.main.ActivityMain;
import com.garlelia.ui.main.FragmentMain;
import com.garlelia.utils.Utils;
import com.garlelia.utils.ViewUtil;

import net.glxn.qrgen.android.QRCode;

public class FragmentBadge extends FragmentMain {

    private Prefs prefs = Prefs.getInstance();

    @BindView(R.id.qr) ImageView qr;
    @BindView(R.id.text) TextView text;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.add) MaterialButton add;
    @BindView(R.id.cancel) MaterialButton cancel;

    @BindView(R.id.frame_qr) View frameQr;
    @BindView(R.id.frame_add_person) View frameAddPerson;

    @BindView(R.id.name) TextInputLayout viewName;
    @BindView(R.id.surname) TextInputLayout viewSurName;
    @BindView(R.id.phone) TextInputLayout viewPhone;
    @BindView(R.id.email) TextInputLayout viewEmail;
    @BindView(R.id.progress) ProgressBar progressBar;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_badge, container, false);
        // Every view field is null until this bind runs, so each later line that touches a view
        // depends on this order.
        ButterKnife.bind(this, view);
        hidePreLoader(false);

        frameQr.setVisibility(View.VISIBLE);
        frameAddPerson.setVisibility(View.GONE);
        // Clearing here also hides the progress bar, so a new view never starts in the sending
        // state.
        clearAddPersonForm();

        init();
        return view;
    }

    public void init() {
        // If either credential is missing, the title, name and QR image stay as the layout defines
        // them.
        if (prefs.has("login") && prefs.has("password")) {
            String qrCode = prefs.getStr("qr_code");
            String name = prefs.getStr("name");
            title.setText(Utils.isPress() ? R.string.AddPerson__new_press : R.string.AddPerson__new_buyer);
            text.setText(name);
            // measure(0, 0) passes unspecified specs, so getMeasuredWidth returns the text's
            // natural width even though layout has not run yet.
            text.measure(0, 0);

            if (!text.getText().toString().trim().isEmpty()) {
                // QR code is 1.5 times the name width, but never smaller than 48dp
                int size = Math.round(text.getMeasuredWidth() * 1.5f);
                int minSize = ViewUtil.dp2px(48);
                // For example, a 200px-wide name gives a 300px square. A 20px name gives 30px,
                // which is at or below minSize, so the 48dp size is used instead.
                Bitmap bm = size <= minSize
                    ? QRCode.from(qrCode).withSize(minSize, minSize).bitmap()
                    : QRCode.from(qrCode).withSize(size, size).bitmap();
                qr.setImageBitmap(bm);
            }
        }
    }

    @OnClick(R.id.add_person)
    void addPerson() {
        clearAddPersonForm();
        frameQr.setVisibility(View.GONE);
        frameAddPerson.setVisibility(View.VISIBLE);
    }

    private void clearAddPersonForm() {
        progressBar.setVisibility(View.GONE);
        viewName.getEditText().setText("");
        viewSurName.getEditText().setText("");
        viewPhone.getEditText().setText("");
        viewEmail.getEditText().setText("");
    }

    @OnClick(R.id.cancel)
    void cancelAddPersonClick() {
        frameQr.setVisibility(View.VISIBLE);
        frameAddPerson.setVisibility(View.GONE);

        clearAddPersonForm();
    }

    /**
     * Posts to the UI thread so the network listener can call this from its callback, and does
     * nothing once the fragment has no activity. Passing false shows the progress bar and disables
     * add and cancel while a request runs.
     */
    final void enableDisableButtons(boolean isEnable) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                progressBar.setVisibility(isEnable ? View.GONE : View.VISIBLE);
                add.setEnabled(isEnable);
                cancel.setEnabled(isEnable);
            });
        }
    }

    @OnClick(R.id.add)
    void addAddPersonClick() {
        enableDisableButtons(false);
        // The buttons stay disabled until the listener's onSuccess or onError calls
        // enableDisableButtons(true). The company id is read from preferences along with the four
        // form values.
        new RequestAddPerson(!Utils.isPress(), new RequestAddPersonListener(this)).enqueue(
            Utils.getText(viewName),
            Utils.getText(viewSurName),
            Utils.getText(viewPhone),
            Utils.getText(viewEmail),
            Prefs.getInstance().getLong("company"));
    }

    @OnClick(R.id.text)
    void executeTask() {
        // The stored values are passed on unchanged, and TaskBadge decrypts them before it logs
        // in.
        String login = prefs.getStr("login");
        String password = prefs.getStr("password");
        new TaskBadge(getActivity()).execute(login, password);
    }

    @OnClick(R.id.logout_text)
    void logoutText() {
        logout();
    }

    private void logout() {
        // The host is cast to ActivityMain, so this fragment must be attached to one.
        prefs.logout();
        ((ActivityMain) getActivity()).setFragment(FragmentLogin.class.getName(), null, -1);
    }

}
