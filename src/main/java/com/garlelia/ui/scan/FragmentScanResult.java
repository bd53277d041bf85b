/*
 * Shows the contact behind a scanned QR code and lets the user save it with a note. A ContactModel
 * already stored for the code takes priority over the new check result. Otherwise a new model is
 * built from the first person and then from the first brand in the ItemQRCheck, so a brand
 * replaces a person when both are present. Save writes the note into that model and opens
 * FragmentFavorites, and cancel returns to FragmentQRScanner with the label.
 */
package com.garlelia.ui.scan;

import android.content.Context;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlelia.Constants;
import com.garlelia.R;
import com.garlelia.data.items.ItemQRCheck;
import com.garlelia.data.items.ItemQRLabel;
import com.garlelia.data.items.elements.ElementBrandDetail;
import com.garlelia.data.items.elements.ElementQRCheckPerson;
import com.garlelia.data.local.ContactModel;
import com.garlelia.ui.favorites.FragmentFavorites;
import com.garlelia.ui.main.ActivityMain;
import com.garlelia.ui.main.FragmentMain;
import com.garlelia.utils.LocaleUtil;

import java.util.ArrayList;
import java.util.List;

public class FragmentScanResult extends FragmentMain {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.sub_title)
    TextView subTitle;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.cancel)
    TextView cancel;
    private ItemQRLabel qrLabel;
    /**
     * The application context, used for formatting strings and not tied to the activity.
     */
    private Context applicationContext;
    @Nullable
    private ContactModel model = null;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_scan_result, container, false);
        ButterKnife.bind(this, v);
        applicationContext = getContext().getApplicationContext();
        hidePreLoader(false);
        Bundle arguments = getArguments();
        // These keys are written by FragmentQRScanner.handleResult, and qr_label may be null.
        ItemQRCheck scanResult = arguments.getParcelable("scan_result");
        String qrCode = arguments.getString("qr_code");
        qrLabel = arguments.getParcelable("qr_label");
        logo.setColorFilter(new ColorMatrixColorFilter(Constants.NEGATIVE));
        // The lookup uses the raw code, so a code saved earlier, including one stored after a
        // failed request, shows its stored name and note instead of the new result.
        ContactModel existedContact = ContactModel.getByQR(qrCode);
        if (existedContact != null) {
            model = existedContact;
            // Buyers show _name and surname with company as subtitle; other contacts show only
            // name.
            if (existedContact.isBuyer) {
                title.setText(existedContact._name + " " + existedContact.surname);
                subTitle.setText(existedContact.company);
            } else {
                title.setText(existedContact.name);
            }
            text.setText(existedContact.note);
        } else if (scanResult != null) {
            String appliedOn = "";
            ArrayList<ElementQRCheckPerson> person = scanResult.getPerson();
            if (person != null) {
                // Only the first person and brand are used; a non-null but empty list throws at
                // get(0).
                ElementQRCheckPerson elementQRCheckPerson = person.get(0);
                model = new ContactModel(elementQRCheckPerson, qrCode, appliedOn);
                title.setText(applicationContext.getString(R.string.scan_result_title, elementQRCheckPerson.name, elementQRCheckPerson.surname));
                subTitle.setText(elementQRCheckPerson.ragsoc);
            }
            List<ElementBrandDetail> brands = scanResult.getBrands();
            if (brands != null) {
                ElementBrandDetail brand = brands.get(0);
                // This runs after the person branch, so when both are present the brand's model
                // and title replace the person's, while the person's subtitle stays.
                model = new ContactModel(brand, qrCode, appliedOn);
                // The group text is picked by locale, in the same way as the label captions.
                title.setText(applicationContext.getString(R.string.scan_result_title_brand_new, brand.brandName, LocaleUtil.isItalian(getContext()) ? brand.mercGroupIt : brand.mercGroupEn));
            }
        }

        return v;
    }

    @OnClick(R.id.cancel)
    public void onCancelClick() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        Bundle arguments = new Bundle();
        // Returns to the scanner with the label, so the scanner has it without fetching.
        arguments.putParcelable("qr_label", qrLabel);
        ((ActivityMain) activity).setFragment(FragmentQRScanner.class.getName(), arguments, -1);
    }

    @OnClick(R.id.save)
    void onSave() {
        if (model == null) {
            return;
        }
        // The note is whatever the text view now holds, which for a stored contact starts as its
        // old note.
        model.note = text.getText().toString();
        // The model is saved before the activity check, so the note is kept even if the fragment
        // has already detached.
        model.save();
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        Bundle arguments = new Bundle();
        arguments.putBoolean("show_contacts", true);
        ((ActivityMain) activity).setFragment(FragmentFavorites.class.getName(), arguments, -1);
        ((ActivityMain) activity).controls.toggleFooter(true);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
