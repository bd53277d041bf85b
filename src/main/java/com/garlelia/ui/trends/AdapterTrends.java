/*
 * Lays out trend elements two to a row in a RecyclerView, each shown as a photo that opens a
 * details screen when tapped. setData replaces the backing list, and the caller must then notify
 * the adapter. getItemCount halves the list, rounding up, and onBindViewHolder maps row n to
 * elements 2n and 2n+1, hiding the right photo when the last element has no partner. The margin
 * helpers give the outer edges of the grid a wider gap than the seams between photos.
 */
package com.garlelia.ui.trends;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.garlelia.R;
import com.garlelia.data.items.elements.ElementTrend;
import com.garlelia.utils.LocaleUtil;
import com.garlelia.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class AdapterTrends extends RecyclerView.Adapter<AdapterTrends.ViewHolder> {

    /**
     * Margin in pixels on the outer sides of the grid: the top of the first row, the bottom of the
     * last row, the left of the left photo and the right of the right photo.
     */
    int edgeMargin = ViewUtil.dp2px(16);

    /**
     * Margin in pixels on the inner sides, between rows and between the two photos of a row.
     */
    int innerMargin = ViewUtil.dp2px(2);

    private final List<ElementTrend> data;

    private Activity activity;

    public AdapterTrends(Activity activity) {
        this.activity = activity;
        data = new ArrayList<>();
    }

    /**
     * Copies newData into the adapter's own list; null or empty input leaves the list empty. No
     * change notification is sent here.
     */
    public void setData(List<ElementTrend> newData) {
        data.clear();
        if (newData != null && !newData.isEmpty())
            data.addAll(newData);
    }

    //SETUP ITEM------------------------------------------------------------------------------------

    @Override
    public int getItemViewType(int position) {
        // Every position reports type 1, so onCreateViewHolder inflates item_trends and the holder
        // binds both photos.
        return 1;
    }

    @Override
    public AdapterTrends.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case 1:
                view = LayoutInflater.from(activity).inflate(R.layout.item_trends, parent, false);
                break;
            default:
                view = LayoutInflater.from(activity).inflate(R.layout.footer_main, parent, false);
                break;
        }
        return new AdapterTrends.ViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(final AdapterTrends.ViewHolder holder, int position) {
        if (position != data.size()) {
            setItemMargins(position, (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams());

            bindItem(data.get(position * 2), holder.leftPhoto);
            setPhotoMargin(true, (ViewGroup.MarginLayoutParams) holder.leftPhoto.getLayoutParams());

            // With 5 elements, row 2 binds index 4 on the left; (2+1)*2 is 6, which is above 5, so
            // the right photo is hidden. Setting GONE also resets a recycled row that showed two
            // photos.
            if ((position + 1) * 2 <= data.size()) {
                holder.rightPhoto.setVisibility(View.VISIBLE);
                bindItem(data.get(position * 2 + 1), holder.rightPhoto);
                setPhotoMargin(false, (ViewGroup.MarginLayoutParams) holder.rightPhoto.getLayoutParams());
            } else {
                holder.rightPhoto.setVisibility(View.GONE);
            }
        }
    }

    private void bindItem(final ElementTrend item, ImageView image) {
        // The image is loaded only when a non-empty URL is given; else a recycled row is cleared.
        if (item.trendsImage != null && !item.trendsImage.isEmpty()) {
            Picasso.with(activity).load(item.trendsImage).into(image);
        } else {
            Picasso.with(activity).cancelRequest(image);
            image.setImageDrawable(null);
        }

        // The language is read when the row is bound, so the title and text sent on click follow
        // the locale at bind time.
        final boolean isItalian = LocaleUtil.isItalian(activity.getResources().getConfiguration().locale);

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(activity, ActivityTrendDetails.class);
                i.putExtra("id", item.idTrends);
                i.putStringArrayListExtra("urls", item.trendsImageDet);
                i.putExtra("html", isItalian ? item.trendsText : item.trendsTextEN);
                i.putExtra("title", isItalian ? item.trendsTitle : item.trendsTitleEN);
                i.putExtra("subtitle", item.trendsLocation);
                activity.startActivity(i);
            }
        });
    }

    private void setItemMargins(int position, ViewGroup.MarginLayoutParams params) {
        // getItemCount is the row count, so with 3 rows only row 2 gets the wide bottom margin; a
        // single row gets wide margins at both top and bottom.
        params.topMargin = (position == 0) ? edgeMargin : innerMargin;

        params.bottomMargin = position == (getItemCount() - 1) ? edgeMargin : innerMargin;
    }

    private void setPhotoMargin(boolean left, ViewGroup.MarginLayoutParams params) {
        params.leftMargin = left ? edgeMargin : innerMargin;

        params.rightMargin = !left ? edgeMargin : innerMargin;
    }

    //BASICS----------------------------------------------------------------------------------------

    @Override
    public int getItemCount() {
        // Rounding up gives an odd last element its own row: 5 elements give ceil(2.5) = 3 rows.
        return (int) Math.ceil(data.size() / 2.f);
    }

    //VIEWHOLDER------------------------------------------------------------------------------------

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.right_photo)
        ImageView rightPhoto;
        @BindView(R.id.left_photo)
        ImageView leftPhoto;

        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            if (viewType == 1)
                ButterKnife.bind(this, itemView);
        }
    }
}
