/*
 * Shows the fair's halls in a RecyclerView, loading them once from locations.php and keeping them
 * across recreation through the saved state. onCreateView either restores the parcelled
 * ItemLocations or queues the request behind a preloader. onSuccess stores the answer and hides
 * the preloader; afterLoading and the end of onCreateView both copy the stored list into a fresh
 * adapter. Answers and errors that arrive once the view is gone are ignored.
 */
package com.garlelia.ui.locations;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.garlelia.R;
import com.garlelia.data.items.ItemLocations;
import com.garlelia.data.remote.RequestBase;
import com.garlelia.data.remote.RequestListener;
import com.garlelia.ui.brands.FragmentBrands;
import com.garlelia.ui.main.ActivityMain;
import com.garlelia.ui.main.FragmentMain;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Lists the fair's halls loaded from the server. A tapped hall opens the brand list on its tab,
 * passing the hall's filter (e.g. "T27") under "filter".
 */
public class FragmentLocations extends FragmentMain implements RequestListener {

    private static final String STATE_LOCATIONS = "locations";

    private AdapterLocations adapter;

    /**
     * Null until the first answer or a restore; it is the fragment's only copy of the data and is
     * what gets saved.
     */
    private ItemLocations locations;

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved even when null, so a restore before the first answer sends the request again.
        outState.putParcelable(STATE_LOCATIONS, locations);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView view = (RecyclerView) inflater.inflate(R.layout.recycler_view, container, false);

        // Do not make a new request when the data was restored.
        if (savedInstanceState != null) {
            // A saved null leaves locations null, and the request below runs.
            locations = savedInstanceState.getParcelable(STATE_LOCATIONS);
        }
        // Also skips the request when the fragment instance kept its data and only the view was
        // recreated.
        if (locations == null) {
            showPreLoader(0);
            new RequestBase(this, ItemLocations.class)
                    .enqueueWithApiKey("https://api.example/service/locations.php");
        }

        view.setLayoutManager(new LinearLayoutManager(getContext()));
        view.setHasFixedSize(true);

        // A new adapter for each view; it starts empty and gets its rows from notifyAdapter.
        adapter = new AdapterLocations(getActivity());
        view.setAdapter(adapter);

        // Fills at once with restored or kept data; with a pending request it does nothing until
        // afterLoading.
        notifyAdapter();

        return view;
    }

    @Override
    public void onSuccess(Object response, boolean fresh) {
        // Answers arriving after the view is gone are dropped, preloader included.
        if (getView() != null) {
            // Any other answer type keeps the previous data but still hides the preloader.
            if (response instanceof ItemLocations)
                locations = (ItemLocations) response;
            hidePreLoader(fresh);
        }
    }

    @Override
    public void onError(@StringRes int message) {
        if (getView() != null) {
            Timber.e(getString(message));
            // Besides the log the list stays as it was; nothing else reports the failure here.
            hidePreLoader(false);
        }
    }

    @Override
    protected final void afterLoading() {
        notifyAdapter();
    }

    private void notifyAdapter() {
        if (locations != null) {
            // getElements goes straight into setData, whose addAll needs a non-null list.
            adapter.setData(locations.getElements());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * One row per hall: its picture and description.
     */
    static class AdapterLocations extends RecyclerView.Adapter<AdapterLocations.ViewHolder> {

        private Activity activity;
        private List<ItemLocations.ElementLocation> data = new ArrayList<>();

        AdapterLocations(Activity activity) {
            this.activity = activity;
        }

        /**
         * Replaces rather than appends: old rows are cleared first, and the caller notifies the
         * adapter.
         */
        void setData(List<ItemLocations.ElementLocation> list) {
            data.clear();
            data.addAll(list);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_locations, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final ItemLocations.ElementLocation item = data.get(position);

            String picture = item.getPicture();
            // A null or empty picture sets default_thumb directly, so a recycled row does not keep
            // the previous hall's image.
            if (picture != null && !picture.isEmpty()) {
                Picasso.with(activity).load(picture).error(R.drawable.default_thumb).into(holder.picture);
            } else {
                holder.picture.setImageResource(R.drawable.default_thumb);
            }
            holder.description.setText(item.getDescription());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Outside ActivityMain the tap does nothing.
                    if (activity instanceof ActivityMain) {
                        // An empty Bundle is passed when the hall has no filter.
                        Bundle args = new Bundle();
                        // FragmentBrands sets up no list for a null filter, so only a real one
                        // is passed.
                        if (item.getFilter() != null)
                            args.putString("filter", item.getFilter());
                        ((ActivityMain) activity).setFragment(FragmentBrands.class.getName(), args, -1);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        static class ViewHolder extends RecyclerView.ViewHolder {

            ImageView picture;
            TextView description;

            ViewHolder(View view) {
                super(view);
                picture = view.findViewById(R.id.picture);
                description = view.findViewById(R.id.description);
            }
        }
    }
}
