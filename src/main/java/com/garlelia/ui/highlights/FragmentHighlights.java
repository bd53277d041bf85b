package com.garlelia.ui.highlights;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garlelia.R;
import com.garlelia.data.items.ItemHighlights;
import com.garlelia.data.remote.RequestBase;
import com.garlelia.data.remote.RequestListener;
import com.garlelia.ui.main.FragmentMain;

import timber.log.Timber;

/**
 * Fills the {@link RecyclerView} with the highlights loaded from the
 * remote server, keeping the data in the saved instance state.
 */
public class FragmentHighlights extends FragmentMain implements RequestListener {

  /**
   * Adapter passed to the {@link RecyclerView},
   * get data from a parsed json object and handle the view holders.
   */
  private AdapterHighlights adapter;

  /**
   * The class instance that gets parsed from a json string.
   */
  private ItemHighlights highlights;

  /**
   * Key used to retrieve the data object from the saved instance state.
   */
  private final static String STATE_HIGHLIGHTS = "highlights";

  @Override
  public final void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putParcelable(STATE_HIGHLIGHTS, highlights);
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    RecyclerView view = (RecyclerView)inflater.inflate(R.layout.recycler_view, container, false);

    // Do not make a new request when we have data in memory
    if (savedInstanceState != null) {
      highlights = savedInstanceState.getParcelable(STATE_HIGHLIGHTS);
    }
    if (highlights == null) {
      showPreLoader(0);
      new RequestBase(this, ItemHighlights.class)
          .enqueueWithApiKey("https://service.app.example/service/highlights.php");
    }

    view.setLayoutManager(new LinearLayoutManager(getContext()));
    view.setHasFixedSize(true);

    adapter = new AdapterHighlights(getActivity());
    view.setAdapter(adapter);

    // Use the data saved in memory to fill the array,
    // it also works if it is null
    notifyAdapter();

    return view;
  }

  @Override
  public void onResume() {
    super.onResume();
    adapter.notifyAfterResume(false);
  }

  @Override
  public void onSuccess(Object response, boolean fresh) {
    if (getView() != null) {
      highlights = (ItemHighlights)response;
      hidePreLoader(fresh);
    }
  }

  @Override
  public void onError(@StringRes int message) {
    if (getView() != null) {
      Timber.e(getString(message));
      hidePreLoader(false);
    }
  }

  @Override
  protected final void afterLoading() {
    notifyAdapter();
  }

  /**
   * Check if the reference to {@link #highlights} is valid, if it is,
   * add all elements to the adapter.
   */
  private void notifyAdapter() {
    if (highlights != null) {
      adapter.setData(highlights.elements);
      adapter.notifyDataSetChanged();
    }
  }
}
