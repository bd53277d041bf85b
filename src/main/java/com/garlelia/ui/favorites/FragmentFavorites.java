/*
 * A favorites screen shows one of four lists (contacts, brands, schedule, highlights) in a single
 * RecyclerView by swapping adapters. Brands, schedule and highlights come from remote requests
 * whose results are filtered against local favorite tables. Contacts are read from ContactModel on
 * a single-thread executor, and results go back to the UI thread through a Handler or
 * runOnUiThread. A tab index from 0 to 3 sets two groups of flags: showOnly* colors the tab row
 * and showAdapter* picks the adapter, and both groups plus three lists are saved in the Bundle.
 * Contacts can also be exported as a CSV mail attachment, or completed by a QR check request per
 * unresolved contact.
 */
package com.garlelia.ui.favorites;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlelia.R;
import com.garlelia.WhiteApp;
import com.garlelia.data.items.ItemBrands;
import com.garlelia.data.items.ItemHighlights;
import com.garlelia.data.items.ItemMySchedule;
import com.garlelia.data.items.ItemQRCheck;
import com.garlelia.data.items.elements.ElementBrand;
import com.garlelia.data.items.elements.ElementBrandDetail;
import com.garlelia.data.items.elements.ElementEvent;
import com.garlelia.data.items.elements.ElementHighlight;
import com.garlelia.data.items.elements.ElementQRCheckPerson;
import com.garlelia.data.local.ContactModel;
import com.garlelia.data.local.TableBrands;
import com.garlelia.data.local.TableHighlights;
import com.garlelia.data.local.TableMySchedule;
import com.garlelia.data.remote.RequestBase;
import com.garlelia.data.remote.RequestBrands;
import com.garlelia.data.remote.RequestListener;
import com.garlelia.data.remote.RequestQRCheck;
import com.garlelia.ui.brands.AdapterBrands;
import com.garlelia.ui.brands.ViewTabDivider;
import com.garlelia.ui.contacts.AdapterContacts;
import com.garlelia.ui.highlights.AdapterHighlights;
import com.garlelia.ui.main.ActivityMain;
import com.garlelia.ui.main.FragmentMain;
import com.garlelia.ui.scan.FragmentPreScan;
import com.garlelia.ui.schedule.AdapterMySchedule;
import com.garlelia.utils.IObjectsReceiver;
import com.garlelia.utils.LinearDivider;
import com.garlelia.utils.Utils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import timber.log.Timber;

public class FragmentFavorites extends FragmentMain implements IObjectsReceiver {

    /**
     * Bundle keys, one for each of the eight flags and one for each of the three saved lists;
     * onSaveInstanceState writes them and onCreateView reads them back.
     */
    private static final String STATE_SHOW_ADAPTER_SCHEDULE = "show_adapter_schedule";
    private static final String STATE_SHOW_ADAPTER_CONTACTS = "show_adapter_contacts";
    private static final String STATE_SHOW_ADAPTER_HIGHLIGHTS = "show_adapter_highlights";
    private static final String STATE_SHOW_ONLY_BRANDS = "show_only_brands";
    private static final String STATE_SHOW_ONLY_HIGHLIGHTS = "show_only_highlights";
    private static final String STATE_SHOW_ONLY_MY_SCHEDULE = "show_only_schedule";
    private static final String STATE_SHOW_ONLY_CONTACTS = "show_only_contacts";
    private static final String STATE_HIGHLIGHTS = "highlights";
    private static final String STATE_BRANDS = "brands";
    private static final String STATE_MY_SCHEDULE = "schedule";
    private static final String STATE_SHOW_ADAPTER_BRANDS = "show_adapter_brands";

    /**
     * All four adapters are created in onCreateView, and onSaveInstanceState reads three of them,
     * so it depends on the view having been created.
     */
    private AdapterBrands adapterBrands;
    private RequestBrands requestBrands;
    private RequestBase requestHighlights;
    private RequestBase requestMySchedule;
    private AdapterHighlights adapterHighlights;
    private AdapterMySchedule adapterMySchedule;
    private AdapterContacts adapterContacts;

    @BindView(R.id.request)
    Button requestDataButton;

    /**
     * setBackgrounds hides a divider's line when either tab paired with it is selected: divider0
     * with contacts and brands, divider1 with brands and schedule, divider2 with schedule and
     * highlights.
     */
    @BindView(R.id.divider0)
    ViewTabDivider divider0;
    @BindView(R.id.divider1)
    ViewTabDivider divider1;
    @BindView(R.id.divider2)
    ViewTabDivider divider2;
    @BindView(R.id.brands)
    View brand;
    @BindView(R.id.schedule)
    View schedule;
    @BindView(R.id.highlights)
    View highlight;
    @BindView(R.id.contacts)
    View contacts;

    @BindView(R.id.recycler_view)
    RecyclerView myRecyclerView;

    /**
     * Visible only while showAdapterContacts is true, both after switchAdapters and after a
     * restore.
     */
    @BindView(R.id.contacts_bottom_menu)
    View bottomMenu;

    /**
     * Tab-color flags, which drive only backgrounds and divider lines; switchTab leaves at most
     * one true, and brands is the default.
     */
    private boolean showOnlyBrands = true;
    private boolean showOnlySchedule = false;
    private boolean showOnlyHighlights = false;
    private boolean showOnlyContacts = false;
    /**
     * Adapter flags set together with showOnly* by switchTab; setAdapter acts on the first true
     * one in the order brands, schedule, highlights, contacts.
     */
    private boolean showAdapterBrands = true;
    private boolean showAdapterSchedule = false;
    private boolean showAdapterHighlights = false;
    private boolean showAdapterContacts = false;
    /**
     * Favorite tables that the three request callbacks check each fetched element against.
     */
    private TableBrands tableBrands = TableBrands.getInstance();
    private TableHighlights tableHighlights = TableHighlights.getInstance();
    private TableMySchedule tableMySchedule = TableMySchedule.getInstance();
    /**
     * One worker thread, so the email export, the contact requests and the contact reload run one
     * after another, never at the same time.
     */
    private Executor executor = Executors.newSingleThreadExecutor();
    /**
     * Uses the looper of the thread that constructs the fragment; executor work posts view and
     * activity calls through it.
     */
    private Handler handler = new Handler();

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // The contacts list is not stored; on restore, setAdapter reloads it from ContactModel
        // when that tab is active.
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList(STATE_BRANDS, adapterBrands.getData());
        outState.putParcelableArrayList(STATE_MY_SCHEDULE, adapterMySchedule.getData());
        outState.putParcelableArrayList(STATE_HIGHLIGHTS, adapterHighlights.getData());
        outState.putBoolean(STATE_SHOW_ONLY_BRANDS, showOnlyBrands);
        outState.putBoolean(STATE_SHOW_ONLY_MY_SCHEDULE, showOnlySchedule);
        outState.putBoolean(STATE_SHOW_ONLY_HIGHLIGHTS, showOnlyHighlights);
        outState.putBoolean(STATE_SHOW_ONLY_CONTACTS, showOnlyContacts);
        outState.putBoolean(STATE_SHOW_ADAPTER_BRANDS, showAdapterBrands);
        outState.putBoolean(STATE_SHOW_ADAPTER_SCHEDULE, showAdapterSchedule);
        outState.putBoolean(STATE_SHOW_ADAPTER_HIGHLIGHTS, showAdapterHighlights);
        outState.putBoolean(STATE_SHOW_ADAPTER_CONTACTS, showAdapterContacts);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        // Views must be bound before anything below touches a @BindView field, including
        // bottomMenu in the restore branch.
        final View root = inflater.inflate(R.layout.fragment_favorites, container, false);
        ButterKnife.bind(this, root);

        myRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        myRecyclerView.addItemDecoration(new LinearDivider(getContext(), 0, 0, R.drawable.divider));

        // allowDeletion is set on the three favorite adapters but not on the contacts adapter,
        // which instead gets this fragment as its IObjectsReceiver.
        adapterBrands = new AdapterBrands(getActivity());
        adapterBrands.allowDeletion = true;
        adapterBrands.showLocation = true;
        adapterMySchedule = new AdapterMySchedule(getActivity());
        adapterMySchedule.allowDeletion = true;
        adapterHighlights = new AdapterHighlights(getActivity());
        adapterHighlights.allowDeletion = true;
        adapterContacts = new AdapterContacts(getActivity(), this);

        // Brands request listener: it clears the adapter, keeps only brands whose brandCode is a
        // favorite, and then refreshes on the main looper.
        requestBrands = new RequestBrands(new RequestListener() {
            @Override
            public void onSuccess(Object data, boolean fresh) {
                // A null view means the view is gone, so a late response is dropped without
                // touching the adapter or preloader.
                if (getView() == null) {
                    return;
                }

                adapterBrands.clearData();
                // Data that is not ItemBrands, or a null list, leaves the adapter empty but still
                // hides the preloader. For example, 5 brands with 2 favorites give 2 rows.
                List<ElementBrand> brands = data instanceof ItemBrands ? ((ItemBrands) data).brands : null;

                if (brands != null) {
                    for (int i = 0; i < brands.size(); i++) {
                        if (tableBrands.isBrandFavorite(brands.get(i).brandCode)) {
                            adapterBrands.addElement(brands.get(i));
                        }
                    }
                }

                // The adapter data is changed on the callback thread; only hidePreLoader and
                // notifyDataSetChanged are moved to the main looper.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        hidePreLoader(false);
                        adapterBrands.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onError(@StringRes int messageId) {
                onErrorResponse(messageId);
            }

        });

        // Same flow for the schedule: null events are skipped, and an event stays when
        // TableMySchedule marks its idEvent as a favorite.
        requestMySchedule = new RequestBase(new RequestListener() {
            @Override
            public void onSuccess(Object data, boolean fresh) {
                if (getView() == null) {
                    return;
                }

                adapterMySchedule.clearData();
                List<ElementEvent> items = data instanceof ItemMySchedule ?
                        ((ItemMySchedule) data).elements : null;

                if (items != null) {
                    for (ElementEvent event : items) {
                        if (event == null) {
                            continue;
                        }

                        if (tableMySchedule.isEventFavorite(event.idEvent)) {
                            adapterMySchedule.addElement(event);
                        }
                    }
                }

                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        hidePreLoader(false);
                        adapterMySchedule.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onError(@StringRes int messageId) {
                onErrorResponse(messageId);
            }
        }, ItemMySchedule.class);

        // Same flow for highlights, filtered by idHighlights; unlike the schedule list, elements
        // are not checked for null.
        requestHighlights = new RequestBase(new RequestListener() {
            @Override
            public void onSuccess(Object data, boolean fresh) {
                if (getView() == null) {
                    return;
                }

                adapterHighlights.clearData();
                List<ElementHighlight> highlights = data instanceof ItemHighlights ?
                        ((ItemHighlights) data).elements : null;

                if (highlights != null) {
                    for (int i = 0; i < highlights.size(); i++) {
                        if (tableHighlights.isHighlightFavorite(highlights.get(i).idHighlights)) {
                            adapterHighlights.addElement(highlights.get(i));
                        }
                    }
                }

                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        hidePreLoader(false);
                        adapterHighlights.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onError(@StringRes int messageId) {
                onErrorResponse(messageId);
            }
        }, ItemHighlights.class);

        // On first creation, only a true "show_contacts" argument switches to tab 0; otherwise the
        // brands defaults stay. switchTab already runs setBackgrounds and setAdapter, and the
        // calls below run them again with the same flags.
        if (savedInstanceState == null) {
            Bundle arguments = getArguments();
            if (arguments != null && arguments.getBoolean("show_contacts", false)) {
                switchTab(0);
            }
        } else {
            // Lists are restored before setAdapter, so a non-empty saved list is shown without a
            // new request; a saved empty list makes setAdapter fetch again.
            ArrayList<ElementBrand> brands = savedInstanceState.getParcelableArrayList(STATE_BRANDS);
            adapterBrands.setData(brands);

            ArrayList<ElementEvent> schedules = savedInstanceState.getParcelableArrayList(STATE_MY_SCHEDULE);
            adapterMySchedule.setData(schedules);

            ArrayList<ElementHighlight> highlights = savedInstanceState.getParcelableArrayList(STATE_HIGHLIGHTS);
            adapterHighlights.setData(highlights);

            // getBoolean falls back to false for a missing key, so a Bundle without these keys
            // leaves every flag false and setAdapter attaches nothing.
            showOnlyBrands = savedInstanceState.getBoolean(STATE_SHOW_ONLY_BRANDS);
            showOnlySchedule = savedInstanceState.getBoolean(STATE_SHOW_ONLY_MY_SCHEDULE);
            showOnlyHighlights = savedInstanceState.getBoolean(STATE_SHOW_ONLY_HIGHLIGHTS);
            showOnlyContacts = savedInstanceState.getBoolean(STATE_SHOW_ONLY_CONTACTS);
            showAdapterBrands = savedInstanceState.getBoolean(STATE_SHOW_ADAPTER_BRANDS);
            showAdapterSchedule = savedInstanceState.getBoolean(STATE_SHOW_ADAPTER_SCHEDULE);
            showAdapterHighlights = savedInstanceState.getBoolean(STATE_SHOW_ADAPTER_HIGHLIGHTS);
            showAdapterContacts = savedInstanceState.getBoolean(STATE_SHOW_ADAPTER_CONTACTS);
            // Set here because the restore path does not go through switchAdapters, which normally
            // sets the menu's visibility.
            bottomMenu.setVisibility(showAdapterContacts ? View.VISIBLE : View.GONE);
        }

        setAdapter();
        setBackgrounds();

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the three favorite adapters are told about the resume; the contacts adapter is not.
        adapterBrands.notifyAfterResume(true);
        adapterMySchedule.notifyAfterResume(true);
        adapterHighlights.notifyAfterResume(true);
    }

    /**
     * On failure the adapter keeps whatever it held. Since the request callbacks do not clear it,
     * an empty adapter stays empty, and the next setAdapter for that tab requests again.
     */
    private void onErrorResponse(@StringRes int messageId) {
        if (getView() == null) {
            return;
        }

        Timber.e(getString(messageId));
        hidePreLoader(false);
    }

    /**
     * Tab indices used by switchTab: 0 contacts, 1 brands, 2 schedule, 3 highlights.
     */
    @OnClick(R.id.contacts)
    void onContacts() {
        switchTab(0);
    }

    @OnClick(R.id.brands)
    void onBrands() {
        switchTab(1);
    }

    @OnClick(R.id.schedule)
    void onSchedule() {
        switchTab(2);
    }

    @OnClick(R.id.highlights)
    void onHighlights() {
        switchTab(3);
    }

    @OnClick(R.id.scan)
    void onScanQR() {
        // The cast assumes the host is ActivityMain; a detached fragment (null activity) does
        // nothing.
        ActivityMain activity = (ActivityMain) getActivity();
        if (activity != null) {
            Bundle args = new Bundle();
            activity.setFragment(FragmentPreScan.class.getName(), args, -1);
            activity.controls.toggleFooter(false);
        }
    }

    @OnClick(R.id.email)
    void onEmail() {
        // Runs off the main thread because it queries ContactModel and writes a file.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                sendByEmail();
            }
        });
    }

    private void sendByEmail() {
        List<ContactModel> contacts = ContactModel.getAllResolved();
        List<String> visitorContacts = new ArrayList<>();
        List<String> brandContacts = new ArrayList<>();

        for (ContactModel model : contacts) {
            // Buyers go to the visitor section and all others to the brand section, each row being
            // the model's toString.
            if (model.isBuyer) {
                visitorContacts.add(model.toString());
            } else {
                brandContacts.add(model.toString());
            }
        }

        // The CSV has two sections, each with a title line and a header line, and each row is
        // prefixed with a zero-based index; two visitors give rows starting "0, " and "1, ".
        String data = "ContactList\nNumber, Date, Qrcode," +
                "Note, Name, Surname, Company,";

        for (int i = 0; i < visitorContacts.size(); i++) {
            data += "\n" + i + ", " + visitorContacts.get(i);
        }


        data += "\n\nBrandList\nNumber, Date, Qrcode, " +
                "Note, Name, Location, Box, Section,";
        for (int i = 0; i < brandContacts.size(); i++) {
            data += "\n" + i + ", " + brandContacts.get(i);
        }

        // getExternalFilesDir returns null when shared storage is unavailable; the export then
        // stops with no message to the user.
        File dir = WhiteApp.getContext().getExternalFilesDir(null);
        if (dir == null) {
            return;
        }

        // The same file name is overwritten on every export, because the writer is opened with
        // append set to false.
        File attachmentFile = new File(dir.getAbsolutePath(), "attachment.csv");
        try {
            // try-with-resources closes the writer before the intent is posted, so the attachment
            // is complete when the mail app reads it.
            try (FileWriter out = new FileWriter(attachmentFile, false)) {
                out.write(data);
                out.flush();
            }

            // startActivity is posted to the handler's thread; a write failure skips this block
            // and jumps to the catch below.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Intent emailIntent = new Intent(Intent.ACTION_SEND);
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{""});
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "WHITE MY CONTACTS");
                    emailIntent.putExtra(Intent.EXTRA_TEXT, " ");
                    // A content URI that the mail app may read, shared through the manifest's provider.
                    emailIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(WhiteApp.getContext(),
                            "com.garlelia.fileprovider", attachmentFile));
                    // Without this flag the receiving app could not open the content URI.
                    emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // Setting the MIME type to message/rfc822 narrows the chooser to apps that
                    // handle it.
                    emailIntent.setType("message/rfc822");

                    try {
                        // With no app to handle the intent, the failure is only logged.
                        startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                    } catch (ActivityNotFoundException ex) {
                        Timber.e(ex, "Failed to send by email");
                    }
                }
            });
        } catch (IOException e) {
            // A failed write is logged and no intent is sent.
            Timber.e(e, "Failed to write to file");
        }
    }

    @OnClick(R.id.request)
    void onRequestData() {
        // Each unresolved contact gets its own RequestQRCheck keyed by its qr value. The requests
        // are queued from the worker thread, and their callbacks update the model captured in the
        // loop.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                List<ContactModel> models = ContactModel.findAllUnresolved();
                for (final ContactModel contactModel : models) {
                    String qrCode = contactModel.qr;
                    RequestQRCheck request = new RequestQRCheck(new RequestListener() {
                        @Override
                        public void onSuccess(Object data, boolean fresh) {
                            // Null data leaves the contact unchanged and triggers no refresh.
                            if (data == null) {
                                return;
                            }

                            ItemQRCheck responseObject = (ItemQRCheck) data;
                            ArrayList<ElementQRCheckPerson> persons = responseObject.getPerson();

                            if (persons != null) {
                                // Only the first person and the first brand are used, and the
                                // model is saved after each update, so one response can apply
                                // both.
                                ElementQRCheckPerson buyer = persons.get(0);
                                contactModel.updateWithBuyer(buyer);
                                contactModel.save();
                            }

                            List<ElementBrandDetail> brands = responseObject.getBrands();
                            if (brands != null) {
                                ElementBrandDetail brand = brands.get(0);
                                contactModel.updateWithBrand(brand);
                                contactModel.save();
                            }

                            // Each successful response schedules one setAdapter, and only while
                            // the contacts tab is still shown; three resolved contacts give three
                            // reloads.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (showAdapterContacts) {
                                        setAdapter();
                                    }
                                }
                            });
                        }

                        @Override
                        public void onError(@StringRes int messageId) {
                            // One toast is posted per failed contact. The activity is checked
                            // inside the runnable because the fragment may detach before it runs.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (getActivity() != null) {
                                        Toast.makeText(getActivity(),
                                                "No internet connection. You can click REQUEST DATA later",
                                                Toast.LENGTH_SHORT)
                                                .show();
                                    }
                                }
                            });
                            // getString needs an attached fragment, so the log is skipped after
                            // detaching.
                            if (getActivity() != null) {
                                Timber.e(getString(messageId));
                            }
                        }
                    });
                    request.enqueue(qrCode);
                }
            }
        });
    }

    /**
     * Sets both flag groups from one index. An index outside 0 to 3 turns every flag false, so no
     * tab is white and setAdapter leaves the current adapter attached.
     */
    private void switchTab(int index) {
        showOnlyContacts = index == 0;
        showOnlyBrands = index == 1;
        showOnlySchedule = index == 2;
        showOnlyHighlights = index == 3;
        setBackgrounds();
        switchAdapters(index);
    }

    private void switchAdapters(int index) {
        showAdapterContacts = index == 0;
        showAdapterBrands = index == 1;
        showAdapterSchedule = index == 2;
        showAdapterHighlights = index == 3;
        // The bottom menu belongs to the contacts tab only.
        bottomMenu.setVisibility(showAdapterContacts ? View.VISIBLE : View.GONE);
        setAdapter();
    }

    /**
     * For the remote tabs, a request is sent only when the adapter is empty, so lists already
     * loaded are reused when tabs are switched. The preloader shown here is hidden by the success
     * or error callback.
     */
    private void setAdapter() {
        if (showAdapterBrands) {
            if (adapterBrands.isEmpty()) {
                showPreLoader(0);
                // The request's success callback rebuilds adapterBrands from scratch with
                // clearData before adding the favorites.
                requestBrands.enqueue(null, null);
            }

            myRecyclerView.setAdapter(adapterBrands);
        } else if (showAdapterSchedule) {
            if (adapterMySchedule.isEmpty()) {
                showPreLoader(0);
                requestMySchedule.enqueueWithApiKey("https://service.fairapp.example/service/myschedule.php");
            }

            myRecyclerView.setAdapter(adapterMySchedule);
        } else if (showAdapterHighlights) {
            if (adapterHighlights.isEmpty()) {
                showPreLoader(0);
                requestHighlights.enqueueWithApiKey("https://service.fairapp.example/service/highlights.php");
            }

            myRecyclerView.setAdapter(adapterHighlights);
        } else if (showAdapterContacts) {
            // Contact lists are read on the worker thread. The button update goes through the
            // handler and the adapter swap goes through runOnUiThread, and the two posts do not
            // wait for each other.
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    // The activity is captured once, before the queries; if the fragment has
                    // detached, nothing is loaded or posted.
                    FragmentActivity activity = getActivity();
                    if (activity == null) {
                        return;
                    }

                    final List<ContactModel> contacts = ContactModel.getAllResolved();
                    final List<ContactModel> unresolved = ContactModel.findAllUnresolved();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The request button shows only while at least one contact is
                            // unresolved.
                            Utils.changeVisibility(requestDataButton, unresolved.size() > 0 ?
                                    View.VISIBLE :
                                    View.GONE);
                        }
                    });
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapterContacts.setData(contacts);
                            myRecyclerView.setAdapter(adapterContacts);
                        }
                    });
                }
            });
        }
    }

    /**
     * The selected tab is white and the rest use colorPrimary; a divider line is drawn only when
     * neither tab paired with it is selected. With brands selected, divider0 and divider1 draw no
     * line and divider2 does.
     */
    private void setBackgrounds() {
        setBackground(contacts, showOnlyContacts);
        divider0.setNeedDrawLine(!showOnlyBrands && !showOnlyContacts);
        setBackground(brand, showOnlyBrands);
        divider1.setNeedDrawLine(!showOnlyBrands && !showOnlySchedule);
        setBackground(schedule, showOnlySchedule);
        divider2.setNeedDrawLine(!showOnlySchedule && !showOnlyHighlights);
        setBackground(highlight, showOnlyHighlights);
    }

    private void setBackground(View backgroundView, boolean isWhite) {
        // getContext must be non-null here, which holds while the view exists, since every caller
        // runs with views bound.
        backgroundView.setBackgroundColor(ContextCompat.getColor(getContext(), isWhite ?
                android.R.color.white :
                R.color.colorPrimary));
    }

    /**
     * On a refresh from the contacts adapter, the request button follows the unresolved contacts.
     * It is ignored before onCreateView has created the adapter or after the fragment has left its
     * activity.
     */
    @Override
    public void onObjectsReceived(int code, Object... objects) {
        if (code == AdapterContacts.CODE_REFRESH_LIST && getActivity() != null) {
            if (adapterContacts == null) {
                return;
            }

            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Unlike setAdapter, this queries the unresolved contacts on the UI thread,
                    // inside the posted runnable.
                    Utils.changeVisibility(requestDataButton, ContactModel.findAllUnresolved().size() > 0 ?
                            View.VISIBLE :
                            View.GONE);
                }
            });
        }
    }
}
