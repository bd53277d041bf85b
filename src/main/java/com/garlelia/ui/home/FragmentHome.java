/*
 * Shows the home screen: a picture slider that advances on a timer, and a sliding layer with
 * QR-scan labels. onCreateView restores home and qrLabel from saved state, or requests each one
 * that is missing. It then binds the views, wires the layer and pager, and starts a single-thread
 * timer that runs the RunnableTimer. The home result goes through onSuccess and hidePreLoader; the
 * afterLoading hook then fills the adapter through notifyAdapter. notifyAdapter sets the timer's
 * max, user swipes set its counter, and the timer reports positions back through onTick.
 */
package com.garlelia.ui.home;

import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlelia.Constants;
import com.garlelia.R;
import com.garlelia.data.items.ItemHome;
import com.garlelia.data.items.ItemQRLabel;
import com.garlelia.data.items.elements.ElementQRLabel;
import com.garlelia.data.remote.RequestBase;
import com.garlelia.data.remote.RequestListener;
import com.garlelia.ui.main.ActivityMain;
import com.garlelia.ui.main.FragmentMain;
import com.garlelia.ui.scan.FragmentQRScanner;
import com.garlelia.ui.slider.RunnableTimer;
import com.garlelia.ui.slider.SliderGallery;
import com.garlelia.utils.LocaleUtil;
import com.wunderlist.slidinglayer.SlidingLayer;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class FragmentHome extends FragmentMain implements RequestListener, SliderGallery.SwipeListener, RunnableTimer.ClockListener
{
    /**
     * Bundle keys for the two items onSaveInstanceState stores, so a recreated fragment can skip
     * both requests.
     */
    private static final String STATE_HOME = "home";
    private static final String STATE_QR_LABEL = "qr_label";

    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.app_version)
    TextView appVersion;
    @BindView(R.id.qr_sliding_layer)
    SlidingLayer qrSlidingLayer;
    @BindView(R.id.qr_icon)
    ImageView qrPreviewIcon;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.start_scan)
    TextView start;
    @BindView(R.id.cancel_scan)
    TextView cancel;

    private AdapterHomeSlider adapter;

    private ItemHome home;
    /**
     * Set on the UI thread by the label request's callback and handed to the scanner on start; it
     * stays null until that request succeeds.
     */
    ItemQRLabel qrLabel;

    /**
     * One thread runs the runnable; slider is its handle, kept so notifyAdapter and onDestroy can
     * cancel it.
     */
    private ScheduledExecutorService executor;
    private ScheduledFuture<?> slider;
    private RunnableTimer runnable;


    @Override
    public final void onSaveInstanceState(Bundle bundle)
    {
        super.onSaveInstanceState(bundle);
        bundle.putParcelable(STATE_HOME, home);
        bundle.putParcelable(STATE_QR_LABEL, qrLabel);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden when this screen comes up.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        ButterKnife.bind(this, view);

        appVersion.setText(getString(R.string.app_version, "5.0"));

        // Created before notifyAdapter runs at the end of this method, because that call writes
        // runnable.max.
        runnable = new RunnableTimer(this);

        if (savedInstanceState != null)
        {
            home = savedInstanceState.getParcelable(STATE_HOME);
            qrLabel = savedInstanceState.getParcelable(STATE_QR_LABEL);
        }

        // Only when nothing was restored: the preloader stays up until this fragment's onSuccess
        // or onError hides it.
        if (home == null)
        {
            showPreLoader(0);
            new RequestBase(this, ItemHome.class)
                    .enqueueWithApiKey("https://api.example/service/home.php");
        }

        if (qrLabel == null)
        {
            // A separate listener, so the label result never reaches this fragment's onSuccess,
            // which would overwrite home.
            new RequestBase(new RequestListener()
            {
                @Override
                public void onSuccess(Object object, boolean ignored)
                {
                    FragmentActivity activity = getActivity();

                    // The work is posted to the UI thread through the activity; if the fragment is
                    // detached, the result is dropped and qrLabel stays null.
                    if (activity != null)
                        activity.runOnUiThread(() -> {
                            String start, cancel, title, text;
                            Locale loc = getResources().getConfiguration().locale;

                            qrLabel = (ItemQRLabel) object;
                            ArrayList<ElementQRLabel> labels = qrLabel.getQrLabels();

                            // qrLabel is already stored at this point; with no labels, the texts
                            // keep whatever the layout gave them.
                            if (labels.size() < 1)
                            {
                                Timber.e("No qr label");
                                return;
                            }

                            ElementQRLabel label = labels.get(0);

                            // An Italian locale takes the It fields; every other locale gets the
                            // En fields.
                            if (LocaleUtil.isItalian(loc))
                            {
                                start = label.startIt;
                                cancel = label.cancelIt;

                                title = label.titleIt;
                                text = label.textIt;
                            }
                            else
                            {
                                start = label.startEn;
                                cancel = label.cancelEn;

                                title = label.titleEn;
                                text = label.textEn;
                            }

                            // FragmentHome.this is needed because the local strings shadow the
                            // view fields of the same names.
                            FragmentHome.this.title.setText(title);
                            FragmentHome.this.text.setText(text);
                            FragmentHome.this.start.setText(start);
                            FragmentHome.this.cancel.setText(cancel);
                        });
                }

                @Override
                public void onError(@StringRes int messageId)
                {
                    // getString needs an attached fragment, so the message is only logged while an
                    // activity exists.
                    if (getActivity() != null)
                        Timber.e(getString(messageId));
                }
            }, ItemQRLabel.class).enqueueWithApiKey("https://api.example/service/qrlabel.php");
        }

        // The layer starts closed, so the footer and preview icon are shown at the start.
        onQrLabelClose();
        logo.setColorFilter(new ColorMatrixColorFilter(Constants.NEGATIVE));

        // Dragging is off: the layer moves only through the icon, the cancel button,
        // showHideSlidingPanel or the show_sliding_panel argument.
        qrSlidingLayer.setSlidingEnabled(false);
        // Open and opened callbacks hide the footer and icon; preview and close callbacks show
        // them again.
        qrSlidingLayer.setOnInteractListener(new SlidingLayer.OnInteractListener()
        {
            @Override
            public void onOpen()
            {
                onQrLabelOpen();
            }

            @Override
            public void onShowPreview()
            {
                onQrLabelClose();
            }

            @Override
            public void onClose()
            {
                onQrLabelClose();
            }

            @Override
            public void onOpened()
            {
                onQrLabelOpen();
            }

            @Override
            public void onPreviewShowed()
            {
                onQrLabelClose();
            }

            @Override
            public void onClosed()
            {
                onQrLabelClose();
            }
        });

        adapter = new AdapterHomeSlider(getChildFragmentManager());

        pager.setAdapter(adapter);
        // SliderGallery reports user swipes back through onUserSwipe.
        pager.addOnPageChangeListener(new SliderGallery(this));

        executor = Executors.newScheduledThreadPool(1);
        // The first run comes at once, and each later run comes 3 seconds after the previous one
        // finishes.
        slider = executor.scheduleWithFixedDelay(runnable, 0, 3, TimeUnit.SECONDS);

        // Fills the pager only when home was restored, and cancels the timer when it has no
        // pictures. Otherwise home is still null and this does nothing.
        notifyAdapter();

        // A true show_sliding_panel argument opens the layer at once without animation.
        boolean showSlidingPanel = getArguments() != null && getArguments().getBoolean("show_sliding_panel", false);
        if (showSlidingPanel)
            qrSlidingLayer.openLayer(false);

        return view;
    }

    /**
     * The null check covers calls made before onCreateView has bound the layer or after unbinding.
     */
    public void showHideSlidingPanel(boolean show)
    {
        if (qrSlidingLayer != null)
        {
            if (show)
                qrSlidingLayer.openLayer(false);
            else
                qrSlidingLayer.closeLayer(false);
        }
    }

    @OnClick(R.id.qr_icon)
    void onSlidingButtonClick()
    {
        qrSlidingLayer.openLayer(true);
    }

    @OnClick(R.id.cancel_scan)
    void onCancelClicked()
    {
        qrSlidingLayer.closeLayer(true);
    }

    /**
     * Opens the scanner through ActivityMain and passes qrLabel, which may still be null, under
     * the same qr_label key.
     */
    @OnClick(R.id.start_scan)
    void onStartClicked()
    {
        FragmentActivity activity = getActivity();

        if (activity != null)
        {
            Bundle bundle = new Bundle();
            bundle.putParcelable("qr_label", qrLabel);

            ((ActivityMain) activity).setFragment(FragmentQRScanner.class.getName(), bundle, -1);
        }
    }

    /**
     * While the layer is open, the activity footer and the preview icon are hidden.
     */
    private void onQrLabelOpen()
    {
        ActivityMain a = (ActivityMain) getActivity();
        if (a != null)
            a.controls.toggleFooter(false);
        qrPreviewIcon.setVisibility(View.GONE);
    }

    private void onQrLabelClose()
    {
        ActivityMain a = (ActivityMain) getActivity();
        if (a != null)
            a.controls.toggleFooter(true);
        qrPreviewIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(Object object, boolean fresh)
    {
        // A result that arrives after the view is gone is ignored; a result of any other type
        // leaves home null.
        if (getView() != null)
        {
            home = object instanceof ItemHome ? (ItemHome) object : null;
            // fresh is handed on unchanged.
            hidePreLoader(fresh);
        }
    }

    @Override
    public void onError(@StringRes int messageId)
    {
        // A failed request still hides the preloader, so the screen is not left loading.
        if (getView() != null)
        {
            Timber.e(getString(messageId));
            hidePreLoader(false);
        }
    }

    @Override
    public void onTick(int toPosition)
    {
        pager.setCurrentItem(toPosition);
    }

    /**
     * The swipe is first reported to the timer; then the counter moves to the page being swiped
     * to, so the next tick continues from there. -1 means there is no target page.
     */
    @Override
    public void onUserSwipe(int futurePosition)
    {
        runnable.onUserSwiped();
        if (futurePosition != -1)
            runnable.counter = futurePosition;
    }

    @Override
    protected final void afterLoading()
    {
        notifyAdapter();
    }

    /**
     * With three usable pictures, setData returns 3 and max becomes 2. With none, or with null
     * elements, it returns -1 and max becomes -2, so the pager is hidden and the timer cancelled.
     */
    private void notifyAdapter()
    {
        if (home != null)
        {
            runnable.max = adapter.setData(home.getElements()) - 1;
            if (runnable.max < 0)
            {
                pager.setVisibility(View.GONE);

                if (slider != null)
                    slider.cancel(false);

                return;
            }

            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // The timer's thread goes with the view; onCreateView starts a new one.
        executor.shutdown();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // onDestroyView has already shut the timer's thread down; the task is cancelled here too.
        if (slider != null && !slider.isCancelled())
            slider.cancel(false);
    }
}
