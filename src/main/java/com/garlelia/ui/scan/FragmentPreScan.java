/*
 * Shows the screen before a QR scan, with title, text and both button captions taken from the
 * first element of an ItemQRLabel in Italian or English according to the device locale. The label
 * comes from the "qr_label" argument or, when that is null, is fetched over the network and
 * applied on the UI thread. Start passes the label on to FragmentQRScanner. Cancel opens
 * FragmentFavorites with show_contacts set. The footer is hidden while this screen is up and shown
 * again on cancel.
 */
package com.garlelia.ui.scan;

import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlelia.Constants;
import com.garlelia.R;
import com.garlelia.data.items.ItemQRLabel;
import com.garlelia.data.items.elements.ElementQRLabel;
import com.garlelia.data.remote.RequestBase;
import com.garlelia.data.remote.RequestListener;
import com.garlelia.ui.favorites.FragmentFavorites;
import com.garlelia.ui.main.ActivityMain;
import com.garlelia.ui.main.FragmentMain;
import com.garlelia.utils.LocaleUtil;

import java.util.ArrayList;
import java.util.Locale;

import timber.log.Timber;

public class FragmentPreScan extends FragmentMain {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.start_scan)
    TextView start;
    @BindView(R.id.cancel_scan)
    TextView cancel;
    /**
     * Holds either the label passed in or the fetched one, and is forwarded to the scanner as
     * "qr_label". It stays null until a fetch returns.
     */
    private ItemQRLabel qrLabel;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.qr_label_holder, container, false);
        ButterKnife.bind(this, v);

        // Assumes arguments were set. A fragment created without a Bundle would throw here.
        qrLabel = getArguments().getParcelable("qr_label");
        if (qrLabel != null) {
            // A passed label sets only the cancel and title captions, so text and start keep the
            // layout's strings. get(0) throws when the label has no elements.
            ElementQRLabel qrElement = qrLabel.getQrLabels().get(0);
            if (LocaleUtil.isItalian(getContext())) {
                cancel.setText(qrElement.cancelIt);
                title.setText(qrElement.titleIt);
            } else {
                cancel.setText(qrElement.cancelEn);
                title.setText(qrElement.titleEn);
            }
        } else {
            loadQRLabel();
        }
        // Applies the Constants.NEGATIVE colour matrix to the logo on both the passed-label and
        // fetch paths.
        logo.setColorFilter(new ColorMatrixColorFilter(Constants.NEGATIVE));

        ActivityMain activity = (ActivityMain) getActivity();
        if (activity != null) {
            // Hides the footer for this screen; onCancelClick shows it again.
            activity.controls.toggleFooter(false);
        }

        return v;
    }

    private void loadQRLabel() {
        // Views are touched only inside runOnUiThread, so the thread the listener is called on
        // does not matter.
        RequestBase request = new RequestBase(new RequestListener() {

            @Override
            public void onSuccess(Object result, boolean fresh) {
                FragmentActivity activity = getActivity();
                // If the fragment is already detached, the result is dropped.
                if (activity == null) {
                    return;
                }

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The locale here comes from the Configuration, while onCreateView passes
                        // the Context to LocaleUtil.isItalian.
                        Locale current = getResources().getConfiguration().locale;
                        qrLabel = (ItemQRLabel) result;
                        ArrayList<ElementQRLabel> elements = qrLabel.getQrLabels();
                        // With an empty list the layout's default texts stay, but qrLabel is still
                        // stored and later forwarded.
                        if (elements.size() < 1) {
                            Timber.e("No qr label");
                            return;
                        }
                        ElementQRLabel qrElement = elements.get(0);
                        String aStart, aCancel, aTitle, aText;
                        if (LocaleUtil.isItalian(current)) {
                            aStart = qrElement.startIt;
                            aCancel = qrElement.cancelIt;
                            aTitle = qrElement.titleIt;
                            aText = qrElement.textIt;
                        } else {
                            aStart = qrElement.startEn;
                            aCancel = qrElement.cancelEn;
                            aTitle = qrElement.titleEn;
                            aText = qrElement.textEn;
                        }
                        title.setText(aTitle);
                        text.setText(aText);
                        start.setText(aStart);
                        cancel.setText(aCancel);
                    }
                });
            }

            @Override
            public void onError(@StringRes int message) {
                if (getActivity() != null) {
                    // Errors are only logged and the default texts stay. getString needs an
                    // attached fragment, hence the check.
                    Timber.e(getString(message));
                }
            }
        }, ItemQRLabel.class);
        // onSuccess casts its result to ItemQRLabel, the class passed to RequestBase.
        request.enqueueWithApiKey("https://qrlabels.example/service/qrlabel.php");
    }

    @OnClick(R.id.start_scan)
    void onStartClicked() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        Bundle arguments = new Bundle();
        // If qrLabel is still null here, FragmentQRScanner finds no label and fetches it itself.
        arguments.putParcelable("qr_label", qrLabel);

        ((ActivityMain) activity).setFragment(FragmentQRScanner.class.getName(), arguments, -1);
    }

    @OnClick(R.id.cancel_scan)
    public void onCancelClick() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        Bundle arguments = new Bundle();
        // The same show_contacts flag is set by the scanner's request-failure path and by
        // FragmentScanResult's save.
        arguments.putBoolean("show_contacts", true);
        ActivityMain activityMain = (ActivityMain) activity;
        activityMain.setFragment(FragmentFavorites.class.getName(), arguments, -1);
        // Undoes the footer hide from onCreateView.
        activityMain.controls.toggleFooter(true);
    }
}
