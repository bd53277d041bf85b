/*
 * Shows the trends list in a RecyclerView, loads it from the remote service, and keeps it across
 * recreation through the saved state. The request is sent only when no ItemTrends was restored.
 * onSuccess stores the result, and notifyAdapter pushes it to the adapter; notifyAdapter runs both
 * when the view is created and from afterLoading.
 */
package com.garlelia.ui.trends;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garlelia.R;
import com.garlelia.data.items.ItemTrends;
import com.garlelia.data.remote.RequestBase;
import com.garlelia.data.remote.RequestListener;
import com.garlelia.ui.main.FragmentMain;

import timber.log.Timber;

@SuppressWarnings("unused")
public class FragmentTrends extends FragmentMain implements RequestListener {

    private static final String STATE_TRENDS = "trends";

    private AdapterTrends adapter;

    private ItemTrends trends;

    @Override
    public final void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        state.putParcelable(STATE_TRENDS, trends);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.recycler_view, container, false);
        RecyclerView recyclerView = (RecyclerView) rootView;

        if (savedInstanceState != null) {
            trends = savedInstanceState.getParcelable(STATE_TRENDS);
        }

        // A restored list skips the network request and the preloader; notifyAdapter below fills
        // the adapter right away.
        if (trends == null) {
            showPreLoader(0);
            new RequestBase(this, ItemTrends.class)
                    .enqueueWithApiKey("https://service.example/service/trends.php");
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        adapter = new AdapterTrends(getActivity());
        recyclerView.setAdapter(adapter);
        notifyAdapter();

        return rootView;
    }

    @Override
    public void onSuccess(Object result, boolean fresh) {
        // Results that arrive after the view is gone are dropped. A result of any other type sets
        // trends to null, and notifyAdapter then leaves the adapter as it was.
        if (getView() != null) {
            trends = (result instanceof ItemTrends) ? (ItemTrends) result : null;
            hidePreLoader(fresh);
        }
    }

    @Override
    public void onError(@StringRes int message) {
        if (getView() != null) {
            // Failures are only logged, and trends keeps its previous value.
            Timber.e(getString(message));
            hidePreLoader(false);
        }
    }

    @Override
    protected final void afterLoading() {
        notifyAdapter();
    }

    private void notifyAdapter() {
        // Without data the adapter is left unchanged, so a first load that fails shows an empty
        // list.
        if (trends != null) {
            adapter.setData(trends.elements);
            adapter.notifyDataSetChanged();
        }
    }

}
