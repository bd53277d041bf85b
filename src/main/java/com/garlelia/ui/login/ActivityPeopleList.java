/*
 * Lets the user pick one person from a list passed in the launching intent, then returns that
 * person's name and QR code to the caller with RESULT_OK and also saves them in Prefs.
 * AdapterPeople calls returnBack(person) directly when the person already has mail and mobile.
 * Otherwise it calls showInputForm, which collects them first. The form submits through
 * RequestWriteMail, and personId links that request to its asynchronous onSuccess/onError answer.
 * That answer either finishes through returnBack() or clears personId so the form can be sent
 * again.
 */
package com.garlelia.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlelia.Prefs;
import com.garlelia.R;
import com.garlelia.data.items.ItemNewMail;
import com.garlelia.data.items.elements.ElementPerson;
import com.garlelia.data.remote.RequestListener;
import com.garlelia.data.remote.RequestWriteMail;
import com.garlelia.ui.base.ActivityBase;
import com.garlelia.utils.LinearDivider;
import com.garlelia.utils.ToolbarUtil;

import java.util.ArrayList;

import timber.log.Timber;

public class ActivityPeopleList extends ActivityBase implements RequestListener {

    @BindView(R.id.coordinator)
    ViewGroup root;

    @BindView(R.id.toolbar)
    RelativeLayout toolbar;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Filled from the intent in onCreate and searched by id in returnBack(), so it stays null when
     * the extra is absent.
     */
    private ArrayList<ElementPerson> people;

    /**
     * Id of the person whose mail request is in flight or accepted, where -1 means none. The
     * positive button refuses a second submit while it is set, and onSuccess/onError put it back
     * to -1 on failure.
     */
    private long personId = -1;

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_people_list);
        ButterKnife.bind(this);

        ToolbarUtil.onEnabledBackFunction(toolbar);

        Intent data = getIntent();
        if (data != null) {
            // The list and its adapter are set up only when the caller supplied the people_list
            // extra; otherwise the recycler has no layout manager or adapter and shows nothing.
            if (data.hasExtra("people_list")) {
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                recyclerView.setLayoutManager(layoutManager);
                RecyclerView.ItemDecoration itemDecoration = new LinearDivider(getApplicationContext(), 0, 0, R.drawable.divider);
                recyclerView.addItemDecoration(itemDecoration);
                recyclerView.setHasFixedSize(true);

                people = data.getParcelableArrayListExtra("people_list");
                AdapterPeople peopleAdapter = new AdapterPeople(this);
                peopleAdapter.setData(people);
                recyclerView.setAdapter(peopleAdapter);
            }
        }
    }

    @OnClick(R.id.return_back)
    void onBack() {
        finish();
    }

    public void showInputForm(final ElementPerson person) {
        Prefs prefs = Prefs.getInstance();

        LayoutInflater inflater = getLayoutInflater();
        //This is the layout XML file that describes your Dialog layout
        View dialog = inflater.inflate(R.layout.dialog_alert_email, null);
        final AppCompatEditText edtEmail = dialog.findViewById(R.id.edtEmail);
        final AppCompatEditText edtPhone = dialog.findViewById(R.id.edtPhone);
        edtEmail.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

        AlertDialog.Builder builder = new AlertDialog.Builder(ActivityPeopleList.this)
                .setPositiveButton(R.string.SUBMIT, (dialogInterface, i) -> {
                    // A request is already pending or accepted for some person, so this press does
                    // nothing.
                    if (personId != -1)
                        return;

                    String email = edtEmail.getText().toString().trim();
                    String phone = edtPhone.getText().toString().trim();
                    // FragmentLogin writes this at login as B or P, depending on which radio
                    // button was selected.
                    String area = prefs.getStr("area");

                    // Addresses containing info@ are refused along with empty or badly formed
                    // ones; the dialog closes, and the user must reopen it from the list to try
                    // again.
                    if (email.isEmpty() || email.contains("info@") || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                        dialogInterface.dismiss();
                        showMessage(R.string.login_invalid_email);
                        return;
                    }

                    if (phone.isEmpty() || !Patterns.PHONE.matcher(phone).matches()) {
                        dialogInterface.dismiss();
                        showMessage(R.string.login_invalid_phone);
                        return;
                    }

                    // Set before enqueueing so that returnBack() can later find the chosen person,
                    // and so that further submits are blocked until the answer arrives.
                    personId = person.id;
                    new RequestWriteMail(this).enqueue(area, personId, email, phone);

                })
                .setNegativeButton(R.string.CANCEL, null);
        // Prefilled with whatever the person already has, which may be blank or the text null, the
        // cases AdapterPeople treats as missing.
        edtEmail.setText(person.mail);
        edtPhone.setText(person.mobile);
        builder.setView(dialog);
        builder.show();
    }

    @Override
    public void onSuccess(Object result, boolean fresh) {
        // The result is cast to ItemNewMail, so the request must deliver that type; a false result
        // flag or a finishing activity counts as not taken.
        if (!isFinishing() && (((ItemNewMail) result).result)) {
            returnBack();
        } else {
            // Not taken: the dialog can be sent again.
            personId = -1;
        }
    }

    @Override
    public void onError(@StringRes int message) {
        // Clearing the id lets the user submit the form again after a failed request.
        personId = -1;

        if (!isFinishing()) {
            Timber.e(getString(message));
        }
    }

    public void returnBack(ElementPerson person) {
        // Success login
        String fullName = String.format("%s %s", person.surname, person.name);
        Prefs prefs = Prefs.getInstance();
        prefs.putLong("user_id", person.id);
        prefs.putStr("name", fullName);
        prefs.putStr("qr_code", person.qrCode);

        Intent returnIntent = new Intent();
        returnIntent.putExtra("username", fullName);
        returnIntent.putExtra("qr_code", person.qrCode);
        // The caller receives username and qr_code extras, matching the values just written to
        // Prefs.
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    public void returnBack() {
        if (personId == -1L)
            return;

        // Linear scan for the id held in personId; if no entry matches, nothing happens and the
        // activity stays open.
        for (int i = 0; i < people.size(); i++) {
            if (people.get(i).id == personId)
                returnBack(people.get(i));
        }
    }
}
