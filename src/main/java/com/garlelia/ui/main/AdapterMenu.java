/*
 * Adapts the drawer menu list to a RecyclerView with one header row, one row per menu element and
 * an empty footer row. Position 0 is the header image, positions 1 to size map to data index
 * position - 1, and size + 1 is the footer. getItemCount, getItemViewType and onBindViewHolder all
 * depend on this layout. Tapping an element row asks the hosting ActivityMain to switch fragment
 * and then toggle the drawer.
 */
package com.garlelia.ui.main;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.garlelia.Prefs;
import com.garlelia.R;
import com.garlelia.data.items.elements.ElementMenu;
import com.garlelia.utils.LocaleUtil;
import com.garlelia.utils.NetworkUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AdapterMenu extends RecyclerView.Adapter<AdapterMenu.ViewHolder> {

    /**
     * The adapter's own list, never replaced. setData copies the caller's elements into it, and
     * because the element objects are shared, the current flags ActivityMain sets show up after a
     * notifyItemChanged.
     */
    private List<ElementMenu> data;
    private Activity activity;

    public AdapterMenu(Activity activity) {
        this.activity = activity;
        data = new ArrayList<>();
    }

    public void setData(List<ElementMenu> data) {
        this.data.clear();
        this.data.addAll(data);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types come from getItemViewType: 0 is the header, 1 a menu row, and any other type
        // (the footer's 2) gets an empty plain View.
        switch (viewType) {
            case 0:
                View viewHeader = LayoutInflater.from(activity).inflate(R.layout.header, parent, false);
                return new ViewHolder(viewHeader);

            case 1:
                View viewMenu = LayoutInflater.from(activity).inflate(R.layout.item_menu, parent, false);
                return new ViewHolder(viewMenu);

            default:
                return new ViewHolder(new View(activity));
        }
    }

    @Override
    public void onBindViewHolder(final AdapterMenu.ViewHolder holder, int position) {
        if (position == 0) {
            // Header image: when online the fetch bypasses the cache, and when offline only the
            // cache is used. The header drawable covers loading and failure, and the header
            // layout's root must be an ImageView for the cast below.
            Picasso.with(activity)
                    .load(Prefs.getInstance().getStr("menu_picture", "null"))
                    .networkPolicy(NetworkUtil.isOnline(activity) ? NetworkPolicy.NO_CACHE : NetworkPolicy.OFFLINE)
                    .placeholder(R.drawable.header)
                    .error(R.drawable.header)
                    .into((ImageView)holder.itemView);

        } else if (position == data.size() + 1) {
            // Footer
        } else {
            // Example: adapter position 3 binds data index 2.
            final int index = position - 1;
            final ElementMenu item = data.get(index);
            Locale locale = activity.getResources().getConfiguration().locale;
            // Italian locales show the Italian title; every other locale gets the English one.
            boolean it = LocaleUtil.isItalian(locale);
            ((TextViewMenu)holder.itemView).setText(it ? item.title.it : item.title.en);

            // Даю фону
            if (item.current) {
                // The current row gets the highlight colour, white text and no divider line; the
                // other rows get grey colours and a divider.
                holder.itemView.setBackgroundColor(ContextCompat.getColor(activity, R.color.menu_current_background));
                ((TextViewMenu)holder.itemView).setTextColor(Color.WHITE);
                ((TextViewMenu)holder.itemView).setActive(true);
                ((TextViewMenu)holder.itemView).setNeedDrawLine(false);
            } else {
                holder.itemView.setBackgroundColor(Color.parseColor("#eceded"));
                ((TextViewMenu)holder.itemView).setTextColor(Color.parseColor("#999999"));
                ((TextViewMenu)holder.itemView).setActive(false);
                ((TextViewMenu)holder.itemView).setNeedDrawLine(true);
            }

            // The listener reads data by its captured index at click time, so after a later
            // setData it uses whatever element is then at that index.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Bundle args = new Bundle();
                    args.putString("link", data.get(index).link);
                    args.putString("action", data.get(index).action);

                    // index is passed as the menu position, so setFragment skips its class-name
                    // lookup; callMenu then toggles the drawer, which closes it when it is open.
                    if (activity != null) {
                        ((ActivityMain) activity).setFragment(data.get(index).className, args, index);
                        ((ActivityMain) activity).callMenu();
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else if (position == (data.size() + 1)){
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public int getItemCount() {
        // Two extra rows for the header and footer, so an empty list still shows both.
        return data.size() + 2;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
