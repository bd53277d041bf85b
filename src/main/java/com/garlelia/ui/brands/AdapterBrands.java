package com.garlelia.ui.brands;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.garlelia.R;
import com.garlelia.data.items.elements.ElementBrand;
import com.garlelia.data.local.TableBrands;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Lists brands with logo, name, section and position. A tapped row opens the details screen, and
 * its position is remembered so the row can be redrawn or removed on return.
 */
public class AdapterBrands extends RecyclerView.Adapter<AdapterBrands.ViewHolder> {

    private Activity activity;
    private ArrayList<ElementBrand> data;

    /**
     * NO_POSITION means no row is currently open in the details screen.
     */
    private int brandChosenPosition = RecyclerView.NO_POSITION;

    /**
     * When true, the row shows "location | Box : box", otherwise "Box : box".
     */
    public boolean showLocation = false;

    /**
     * When true (favourites), tapping the heart removes the row and the brand's favourite
     * instead of toggling it.
     */
    public boolean allowDeletion = false;

    public AdapterBrands(Activity activity) {
        this.activity = activity;
        this.data = new ArrayList<>();
    }

    public ArrayList<ElementBrand> getData() {
        return data;
    }

    /**
     * Replaces the contents of the owned list. Null input leaves it empty. The caller must notify
     * the adapter afterwards.
     */
    public void setData(List<ElementBrand> data) {
        this.data.clear();
        if (data != null)
            this.data.addAll(data);
    }

    public void addElement(ElementBrand brand) {
        data.add(brand);
    }

    public void clearData() {
        data.clear();
    }

    public boolean isEmpty() {
        return data.isEmpty();
    }

    /**
     * Called on return from the details screen. With deleted true the row is dropped only when the
     * brand is no longer a favourite. With false the row is redrawn, so heart and note are read
     * again from TableBrands. The remembered position is reset either way.
     */
    public void notifyAfterResume(boolean deleted) {
        if (brandChosenPosition == RecyclerView.NO_POSITION)
            return;
        if (brandChosenPosition < data.size()) {
            if (deleted && !BrandsUtil.isFavorite(data.get(brandChosenPosition).brandCode)) {
                data.remove(brandChosenPosition);
                notifyItemRemoved(brandChosenPosition);
            } else if (!deleted) {
                notifyItemChanged(brandChosenPosition);
            }
        }
        brandChosenPosition = RecyclerView.NO_POSITION;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_brands, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final ElementBrand item = data.get(position);

        BrandsUtil.setHeart(item.brandCode, holder.favorite);

        if (item.logo != null && !item.logo.isEmpty()) {
            Picasso.with(activity).load(item.logo).error(R.drawable.default_thumb).into(holder.logo);
        } else {
            holder.logo.setImageResource(R.drawable.default_thumb);
        }

        holder.title.setText(item.brandName);
        holder.subtitle.setText(item.section);

        // Example: location "T27" and box "14" give "T27 | Box : 14", or "Box : 14" when
        // showLocation is false.
        String text = showLocation ?
                String.format(Locale.getDefault(), "%s | Box : %s", item.location, item.box)
                : String.format(Locale.getDefault(), "Box : %s", item.box);
        holder.additional.setText(text);

        holder.favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (allowDeletion) {
                    // The position is read at click time because earlier removals may have shifted
                    // this row.
                    int adapterPosition = holder.getAdapterPosition();
                    if (adapterPosition == RecyclerView.NO_POSITION)
                        return;
                    TableBrands.getInstance().onDislike(item.brandCode);
                    data.remove(adapterPosition);
                    notifyItemRemoved(adapterPosition);
                } else {
                    BrandsUtil.onHeartClick(activity, item.brandCode, holder.favorite);
                }
            }
        });

        holder.note.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BrandsUtil.onNoteClick(activity, item.brandCode, holder.favorite);
            }
        });

        holder.location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BrandsUtil.onLocationClick(activity, item.brandCode);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores the live position so notifyAfterResume can find this row later.
                brandChosenPosition = holder.getAdapterPosition();
                Intent intent = new Intent(activity, ActivityBrandDetails.class);
                intent.putExtra("id", item.brandCode);
                intent.putExtra("box", item.box);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView logo;
        TextView title;
        TextView subtitle;
        TextView additional;
        ImageView location;
        ImageView note;
        ImageView favorite;

        public ViewHolder(View view) {
            super(view);
            logo = view.findViewById(R.id.logo);
            title = view.findViewById(R.id.title);
            subtitle = view.findViewById(R.id.subtitle);
            additional = view.findViewById(R.id.additional);
            location = view.findViewById(R.id.location);
            note = view.findViewById(R.id.list);
            favorite = view.findViewById(R.id.favorite);
        }
    }
}
