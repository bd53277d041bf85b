/*
 * Shows the user's schedule as a list. onCreateView puts an AdapterMySchedule in a RecyclerView
 * and either restores the last ItemMySchedule from saved state or requests it with the API key.
 * onSuccess stores the result and hides the preloader, and afterLoading, the base-class hook,
 * copies mySchedule.elements into the adapter. The schedule is saved in the instance state so a
 * recreated fragment needs no new request.
 */
package com.garlelia.ui.schedule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garlelia.R;
import com.garlelia.data.items.ItemMySchedule;
import com.garlelia.data.remote.RequestBase;
import com.garlelia.data.remote.RequestListener;
import com.garlelia.ui.main.FragmentMain;

import timber.log.Timber;

public class FragmentMySchedule extends FragmentMain implements RequestListener
{
    private static final String STATE_MY_SCHEDULE = "mySchedule";
    private AdapterMySchedule adapter;
    private ItemMySchedule mySchedule;

    @Override
    public final void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        outState.putParcelable(STATE_MY_SCHEDULE, mySchedule);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        RecyclerView recyclerView = (RecyclerView)inflater.inflate(R.layout.recycler_view, container, false);

        // Retrieve My Schedule data from the instance state
        if (savedInstanceState != null)
            mySchedule = savedInstanceState.getParcelable(STATE_MY_SCHEDULE);
        // A request is made only when no saved schedule exists, and notifyAdapter below fills the
        // list at once in the restored case.
        if (mySchedule == null)
        {
            showPreLoader(0);
            new RequestBase(this, ItemMySchedule.class).enqueueWithApiKey("https://api.example/service/myschedule.php");
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        recyclerView.setHasFixedSize(true);

        adapter = new AdapterMySchedule(this.getActivity());
        recyclerView.setAdapter(adapter);
        this.notifyAdapter();

        return recyclerView;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Passing false rebinds the row opened on the details screen, if there is one, so its
        // heart matches the current favorite state.
        adapter.notifyAfterResume(false);
    }

    @Override
    public void onSuccess(Object result, boolean fresh)
    {
        if (getView() != null)
        {
            // Results that arrive after the view is gone are ignored, and a result of any other
            // type clears mySchedule.
            mySchedule = result instanceof ItemMySchedule ? (ItemMySchedule) result : null;
            hidePreLoader(fresh);
        }
    }

    @Override
    public void onError(@StringRes int errorId)
    {
        if (getView() != null)
        {
            Timber.e(this.getString(errorId));
            hidePreLoader(false);
        }
    }

    @Override
    protected final void afterLoading()
    {
        this.notifyAdapter();
    }

    private void notifyAdapter()
    {
        // A null schedule leaves the adapter unchanged.
        if (mySchedule != null)
        {
            adapter.setData(mySchedule.elements);
            adapter.notifyDataSetChanged();
        }
    }
}
