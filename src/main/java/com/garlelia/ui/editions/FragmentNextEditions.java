/*
 * Shows upcoming editions in a swipe-menu RecyclerView, with the data held in nextEditions. That
 * field is restored from the saved state. If nothing is held, a preloader is shown and a request
 * is sent with this fragment as its listener. onSuccess and onError arrive later and hand over to
 * FragmentMain's preloader handling. afterLoading and onCreateView both push nextEditions into the
 * adapter through notifyAdapter, which does nothing while no data is held.
 */
package com.garlelia.ui.editions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.tubb.smrv.SwipeMenuRecyclerView;
import com.garlelia.R;
import com.garlelia.data.items.ItemNextEditions;
import com.garlelia.data.remote.RequestBase;
import com.garlelia.data.remote.RequestListener;
import com.garlelia.ui.main.FragmentMain;

import timber.log.Timber;

public class FragmentNextEditions extends FragmentMain implements RequestListener {

    // PRIVATE STATIC FIELDS ==========================================

    private static final String STATE_NEXT_EDITIONS = "nextEditions";

    // PRIVATE FIELDS =================================================

    private AdapterNextEditions adapter;

    private ItemNextEditions nextEditions;


    // OVERRIDDEN METHODS =============================================


    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saving the parsed response lets a recreated fragment skip the network request.
        outState.putParcelable(STATE_NEXT_EDITIONS, nextEditions);

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.swipe_menu, container, false);

        // Atrapamos las événts guardadas
        if (savedInstanceState != null) {

            nextEditions = savedInstanceState.getParcelable(STATE_NEXT_EDITIONS);

        }

        // When the fragment instance keeps this field across a recreated view, this check is
        // false, so no second request is made.
        if (nextEditions == null) {
            // Si no las pillamos de la URL y nos mostramos el indicador de progreso
            showPreLoader(0);

            new RequestBase(this, ItemNextEditions.class).enqueueWithApiKey("https://service.showlist.example/service/nexteditions.php");

        }

        // A fresh adapter is created with every view, so notifyAdapter below refills it from any
        // data already held.
        adapter = new AdapterNextEditions(getActivity());

        SwipeMenuRecyclerView swipeRecyclerView = view.findViewById(R.id.swipe_menu);
        swipeRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        swipeRecyclerView.setHasFixedSize(true);
        swipeRecyclerView.setAdapter(adapter);

        notifyAdapter();

        return view;
    }


    @Override
    public void onSuccess(Object response, boolean fresh) {

        // A reply that arrives after the view is gone is dropped, so no preloader call reaches a
        // detached view.
        if (getView() != null) {

            // This only stores the data; the adapter is not updated here.
            nextEditions = (ItemNextEditions) response;

            hidePreLoader(fresh);
        }

    }

    @Override
    public void onError(@StringRes int resId) {

        if (getView() != null) {

            Timber.e(getString(resId));

            hidePreLoader(false);

        }

    }

    @Override
    protected final void afterLoading() {
        notifyAdapter();
    }


    // PRIVATE METHODS ================================================

    private void notifyAdapter() {

        if (nextEditions != null) {
            adapter.setData(nextEditions.elements);
            adapter.notifyDataSetChanged();
        }

    }

}
