/*
 * Runs the camera QR scanner and checks the first code it reads against a remote service.
 * onCreateView binds the views, limits decoding to QR codes, shows the label texts from the
 * "qr_label" argument or fetches them, and asks for camera permission. The camera starts only
 * after the grant and stops in onPause, and both onResume and the permission result go through
 * startQRReader. handleResult accepts one code per instance and sends it with RequestQRCheck. If
 * the response holds a person or brand, it opens FragmentScanResult. Otherwise it shows an error
 * dialog and returns to FragmentHome. If the request fails, it stores the code as a ContactModel
 * and opens FragmentFavorites.
 */
package com.garlelia.ui.scan;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlelia.R;
import com.garlelia.data.items.ItemQRCheck;
import com.garlelia.data.items.ItemQRLabel;
import com.garlelia.data.items.elements.ElementQRLabel;
import com.garlelia.data.local.ContactModel;
import com.garlelia.data.remote.RequestBase;
import com.garlelia.data.remote.RequestListener;
import com.garlelia.data.remote.RequestQRCheck;
import com.garlelia.ui.favorites.FragmentFavorites;
import com.garlelia.ui.home.FragmentHome;
import com.garlelia.ui.main.ActivityMain;
import com.garlelia.ui.main.FragmentMain;
import com.garlelia.utils.LocaleUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import me.dm7.barcodescanner.zbar.BarcodeFormat;
import me.dm7.barcodescanner.zbar.Result;
import me.dm7.barcodescanner.zbar.ZBarScannerView;

import timber.log.Timber;

public class FragmentQRScanner extends FragmentMain implements ZBarScannerView.ResultHandler {
    /**
     * onRequestPermissionsResult ignores any other request code.
     */
    private static final int REQUEST_CAMERA = 1337;
    @BindView(R.id.scanner_view)
    ZBarScannerView mScannerView;
    @BindView(R.id.cancel_scan)
    TextView cancelButton;
    @BindView(R.id.title)
    TextView title;
    /**
     * Set by the first handleResult and never cleared, so later reads from the running camera are
     * dropped for the life of this instance.
     */
    private boolean detected;
    private ItemQRLabel qrLabel;
    /**
     * A main-thread handler that the request callbacks post through before they touch views or
     * navigate.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Becomes true only on the CAMERA grant in onRequestPermissionsResult; onCreateView sets it to
     * false before asking.
     */
    private boolean cameraAvailable = true;
    /**
     * Both onResume and the permission result call startQRReader. This flag keeps the camera from
     * being started twice.
     */
    private boolean cameraStarted = false;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.activity_qr_scanner, container, false);

        ButterKnife.bind(this, v);

        qrLabel = getArguments().getParcelable("qr_label");

        // Only QR codes are decoded; other barcode types in view are skipped.
        List<BarcodeFormat> formats = new ArrayList<>();
        formats.add(BarcodeFormat.QRCODE);
        mScannerView.setFormats(formats);
        if (qrLabel != null) {
            // As in FragmentPreScan, get(0) throws when a passed label has no elements, and only
            // the title and cancel captions are set.
            ElementQRLabel qrElement = qrLabel.getQrLabels().get(0);
            if (LocaleUtil.isItalian(getContext())) {
                cancelButton.setText(qrElement.cancelIt);
                title.setText(qrElement.titleIt);
            } else {
                cancelButton.setText(qrElement.cancelEn);
                title.setText(qrElement.titleEn);
            }
        } else {
            loadQRLabel();
        }
        hidePreLoader(false);
        ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);

        // Cleared before asking, so the onResume that follows cannot start the camera before the
        // user answers. The grant callback sets it true and starts the reader.
        cameraAvailable = false;
        requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);


        return v;


    }

    /**
     * The same label fetch as in FragmentPreScan, but this screen shows only the title and cancel
     * captions.
     */
    private void loadQRLabel() {
        RequestBase request = new RequestBase(new RequestListener() {

            @Override
            public void onSuccess(Object result, boolean fresh) {
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Locale current = getResources().getConfiguration().locale;
                        qrLabel = ((ItemQRLabel) result);
                        ArrayList<ElementQRLabel> elements = qrLabel.getQrLabels();
                        // With an empty list the label is still kept in qrLabel and the layout
                        // texts remain.
                        if (elements.size() < 1) {
                            Timber.e("No qr label");
                            return;
                        }
                        ElementQRLabel qrElement = elements.get(0);
                        String aCancel, aTitle;
                        if (LocaleUtil.isItalian(current)) {
                            aCancel = qrElement.cancelIt;
                            aTitle = qrElement.titleIt;
                        } else {
                            aCancel = qrElement.cancelEn;
                            aTitle = qrElement.titleEn;
                        }
                        title.setText(aTitle);
                        cancelButton.setText(aCancel);
                    }
                });
            }

            @Override
            public void onError(@StringRes int message) {
                if (getActivity() != null) {
                    Timber.e(getString(message));
                }
            }
        }, ItemQRLabel.class);
        request.enqueueWithApiKey("https://qrlabels.example/service/qrlabel.php");
    }

    @OnClick(R.id.cancel_scan)
    public void onCancelClick() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        Bundle arguments = new Bundle();
        // qrLabel goes on as "qr_label" on every navigation from this screen except the
        // request-failure path.
        arguments.putParcelable("qr_label", qrLabel);
        ActivityMain activityMain = (ActivityMain) activity;
        activityMain.setFragment(FragmentHome.class.getName(), arguments, -1);
        activityMain.controls.toggleFooter(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume cameraAvailable is still false, so nothing starts until the grant.
        // After later pauses this restarts the camera.
        startQRReader();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CAMERA) {
            // An empty grantResults array, as from an interrupted request, counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                cameraAvailable = true;
                startQRReader();
            } else {
                cameraAvailable = false;
                // On denial the scanner stays idle, and permission is asked again only when
                // onCreateView runs again.
                Toast.makeText(getActivity(), "Enable camera permission", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void startQRReader() {
        // The guard makes repeated calls harmless. For example, the grant starts the camera, then
        // the following onResume calls again and stops here because cameraStarted is true.
        if (cameraAvailable && !cameraStarted) {
            cameraStarted = true;
            // The handler is set before startCamera so the first decoded frame reaches
            // handleResult.
            mScannerView.setResultHandler(this);
            mScannerView.startCamera();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // The camera is released on every pause, and clearing cameraStarted lets the next onResume
        // start it again.
        mScannerView.stopCamera();
        cameraStarted = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void handleResult(Result result) {
        // Only the first result of this instance is sent; later calls return here.
        if (detected) {
            return;
        }

        detected = true;

        final String data = result.getContents();

        // Both callbacks post their UI work to handler, so navigation runs on the main thread
        // whatever thread the request uses.
        RequestQRCheck request = new RequestQRCheck(new RequestListener() {
            @Override
            public void onSuccess(Object object, boolean fresh) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // If the fragment has left its activity by the time the response arrives,
                        // nothing is shown.
                        FragmentActivity activity = getActivity();
                        if (activity == null) {
                            return;
                        }

                        ItemQRCheck scanResult = (ItemQRCheck) object;
                        // With neither brands nor person in the response, the code counts as not
                        // valid. The dialog is built on the activity, so it stays up while
                        // FragmentHome replaces this fragment with show_sliding_panel set.
                        if (scanResult.brands == null && scanResult.person == null) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            builder.setTitle(R.string.main_error);
                            builder.setMessage(R.string.main_not_valid);
                            builder.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.create().show();
                            Bundle arguments = new Bundle();
                            arguments.putParcelable("qr_label", qrLabel);
                            arguments.putBoolean("show_sliding_panel", true);
                            ActivityMain activityMain = (ActivityMain) activity;
                            activityMain.setFragment(FragmentHome.class.getName(), arguments, -1);
                            activityMain.controls.toggleFooter(true);
                        } else {
                            Bundle arguments = new Bundle();
                            // FragmentScanResult reads all three keys: the check result, the label
                            // for its cancel path, and the raw code for its local contact lookup.
                            arguments.putParcelable("scan_result", scanResult);
                            arguments.putParcelable("qr_label", qrLabel);
                            arguments.putString("qr_code", data);
                            ((ActivityMain) activity).setFragment(FragmentScanResult.class.getName(), arguments, -1);
                        }
                    }
                });
            }

            @Override
            public void onError(@StringRes int message) {
                // Keep the scanned code locally so its data can be requested later
                ContactModel model = ContactModel.getByQR(data);
                // An existing row for this code is reused, so repeated failed scans of the same
                // code add no duplicates.
                if (model == null) {
                    model = new ContactModel();
                    model.qr = data;
                    // Only the qr field is filled in the new row.
                    model.save();
                }
                // The save above runs on the callback's own thread before the post; only the UI
                // work goes through handler.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        FragmentActivity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        Toast.makeText(activity, "No internet connection. You can click REQUEST DATA later", Toast.LENGTH_SHORT).show();
                        Bundle arguments = new Bundle();
                        arguments.putBoolean("show_contacts", true);
                        ActivityMain activityMain = (ActivityMain) activity;
                        activityMain.setFragment(FragmentFavorites.class.getName(), arguments, -1);
                        activityMain.controls.toggleFooter(true);
                    }
                });
                // getString needs an attached fragment, while the save above does not.
                if (getActivity() != null) {
                    Timber.e(getString(message));
                }
            }
        });
        // data is the decoded string from the scanner, sent as is.
        request.enqueue(data);
    }
}
