package com.garlelia.ui.highlights;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.garlelia.R;
import com.garlelia.data.local.TableHighlights;
import com.garlelia.data.items.elements.ElementHighlight;
import com.garlelia.utils.LocaleUtil;
import com.garlelia.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for filling the {@link RecyclerView} with the highlights.
 */
public class AdapterHighlights extends RecyclerView.Adapter<AdapterHighlights.ViewHolder> {

  /**
   * Activity context, used to inflate the layouts and to open the details.
   */
  private Activity activity;
  /**
   * The array of data this adapter is attached to.
   */
  private ArrayList<ElementHighlight> data;

  /**
   * The width of the highlight image, 55% of the screen width.
   */
  private int photoWidth = Math.round(ViewUtil.getScreen().x * 0.55f);

  /**
   * When true, tapping the heart removes the item from the list
   * and from the favorites instead of toggling its favorite status.
   */
  public boolean allowDeletion = false;

  /**
   * The latest item chosen, used for checking the favorite status when
   * returning back from {@link ActivityHighlightDetails}
   */
  private int highlightChosenPosition = RecyclerView.NO_POSITION;

  /**
   * Creates a new instance of the Highlights adapter.
   *
   * @param activity the activity hosting the list
   */
  public AdapterHighlights(Activity activity) {
    this.activity = activity;
    this.data = new ArrayList<>();
  }

  /**
   * @return the current data bound to this adapter
   */
  public ArrayList<ElementHighlight> getData() {
    return data;
  }

  /**
   * Replaces the data of this adapter with the given list.
   *
   * @param data the array to bind to the Adapter
   */
  public void setData(List<ElementHighlight> data) {
    this.data.clear();
    this.data.addAll(data);
  }

  /**
   * Adds a new highlight to the list.
   */
  public void addElement(ElementHighlight highlights) {
    this.data.add(highlights);
  }

  /**
   * Clears all highlights from the array
   */
  public void clearData() {
    this.data.clear();
  }

  /**
   * @return {@code true} if no data is attached to this adapter,
   * {@code false} otherwise.
   */
  public boolean isEmpty() {
    return data.isEmpty();
  }

  /**
   * When returning from the details, removes the chosen item if it is
   * no longer a favorite and deletion is allowed, otherwise refreshes it.
   */
  public void notifyAfterResume(boolean allowDeletion) {
    if (highlightChosenPosition != RecyclerView.NO_POSITION) {
      if (allowDeletion && !HighlightsUtil.isFavorite(data.get(highlightChosenPosition).idHighlights)) {
        data.remove(highlightChosenPosition);
        notifyItemRemoved(highlightChosenPosition);
      } else if (!allowDeletion) {
        notifyItemChanged(highlightChosenPosition);
      }
      highlightChosenPosition = RecyclerView.NO_POSITION;
    }
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if (viewType == 1) {
      View view = LayoutInflater.from(activity).inflate(R.layout.item_highlights, parent, false);
      return new ViewHolder(view, viewType);
    } else {
      View view = LayoutInflater.from(activity).inflate(R.layout.footer_main, parent, false);
      return new ViewHolder(view, viewType);
    }
  }

  @Override
  public void onBindViewHolder(final ViewHolder holder, int position) {
    if (position != data.size()) {
      final ElementHighlight item = data.get(position);
      HighlightsUtil.setHeart(item.idHighlights, holder.favorite);

      holder.photo.getLayoutParams().width = photoWidth;

      final String highlightsImage = item.highlightsImage;
      if (highlightsImage != null && !highlightsImage.isEmpty()) {
        Picasso.with(activity).load(highlightsImage).error(R.drawable.default_thumb).into(holder.photo);
      } else {
        holder.photo.setImageResource(R.drawable.default_thumb);
      }

      final boolean isItalian = LocaleUtil.isItalian(activity.getResources().getConfiguration().locale);
      holder.text.setText(isItalian ? item.highlightsTitle : item.highlightsTitleEN);

      holder.topLine.setBackgroundColor(ContextCompat.getColor(activity,
          position == 0 ? android.R.color.white : R.color.colorPrimary));

      holder.favorite.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          if (allowDeletion) {
            int adapterPosition = holder.getAdapterPosition();
            if (adapterPosition == RecyclerView.NO_POSITION)
              return;
            data.remove(adapterPosition);
            notifyItemRemoved(adapterPosition);
            TableHighlights.getInstance().deleteItem(item.idHighlights);
          } else {
            HighlightsUtil.onHeartClick(activity, item.idHighlights, holder.favorite);
          }
        }
      });

      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          highlightChosenPosition = holder.getAdapterPosition();
          Intent intent = new Intent(activity, ActivityHighlightDetails.class);
          intent.putExtra("id", item.idHighlights);
          intent.putExtra("url", highlightsImage);
          intent.putExtra("html", isItalian ? item.highlightsText : item.highlightsTextEN);
          intent.putExtra("title", isItalian ? item.highlightsTitle : item.highlightsTitleEN);
          activity.startActivity(intent);
        }
      });
    }
  }

  @Override
  public int getItemViewType(int position) {
    return 1;
  }

  @Override
  public int getItemCount() {
    return data.size();
  }

  class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.top_line)
    View topLine;
    @BindView(R.id.photo)
    ImageView photo;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.location)
    ImageView location;
    @BindView(R.id.camera)
    ImageView camera;
    @BindView(R.id.list)
    ImageView list;
    @BindView(R.id.calendar)
    ImageView calendar;
    @BindView(R.id.favorite)
    ImageView favorite;
    @BindView(R.id.share)
    ImageView share;

    public ViewHolder(View itemView, int viewType) {
      super(itemView);
      if (viewType == 1) {
        ButterKnife.bind(this, itemView);
        location.setVisibility(View.GONE);
        camera.setVisibility(View.GONE);
        list.setVisibility(View.GONE);
        calendar.setVisibility(View.GONE);
        share.setVisibility(View.GONE);
      }
    }
  }
}
