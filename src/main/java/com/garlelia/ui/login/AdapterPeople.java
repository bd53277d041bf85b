/*
 * Shows each ElementPerson as one surname-name row, plus one footer row after them once
 * setShowFooter has been called. A tap sends the person back to ActivityPeopleList. It goes
 * straight to returnBack when mail and mobile are both filled, and otherwise to showInputForm to
 * ask for them.
 */
package com.garlelia.ui.login;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garlelia.R;
import com.garlelia.data.items.elements.ElementPerson;

import java.util.ArrayList;
import java.util.List;

public class AdapterPeople extends RecyclerView.Adapter<AdapterPeople.ViewHolder> {

    /**
     * Nothing clears this once it is set; getItemCount then adds one row at position data.size().
     */
    private boolean showFooter = false;
    private List<ElementPerson> data;
    private ActivityPeopleList activity;

    public AdapterPeople(ActivityPeopleList activity) {
        this.activity = activity;
        this.data = new ArrayList<>();
    }

    /**
     * Copies the entries into the adapter's own list; a null argument leaves the current rows
     * unchanged.
     */
    public void setData(List<ElementPerson> data) {
        if (data != null) {
            this.data.clear();
            this.data.addAll(data);
        }
    }

    public void setShowFooter() {
        this.showFooter = true;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // View type 1 is a person row, and 2 or any unknown value is the footer, matching
        // getItemViewType.
        switch (viewType) {
            case 1:
                view = LayoutInflater.from(activity).inflate(R.layout.item_list, parent, false);
                break;
            case 2:
            default:
                view = LayoutInflater.from(activity).inflate(R.layout.footer_main, parent, false);
                break;
        }
        return new ViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The footer sits at data.size() and gets no text or click handler. Example: three people
        // with the footer give four rows, and position 3 is skipped here.
        if (position != data.size()) {
            final ElementPerson item = data.get(position);
            // The row view is cast to TextView, so item_list's root must be one; the name is
            // parsed as HTML before display.
            String peopleName = String.format("%s %s", item.surname, item.name);

            ((TextView) holder.itemView).setText(Html.fromHtml(peopleName));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isValueEmpty(item.mail) || isValueEmpty(item.mobile)) {
                        // mail or phone is missing
                        activity.showInputForm(item);
                    } else {
                        activity.returnBack(item);
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == data.size())
            return 2;
        else return 1;
    }

    @Override
    public int getItemCount() {
        return data.size() + (showFooter ? 1 : 0);
    }

    private boolean isValueEmpty(String value) {
        // Treats null, empty, whitespace-only and the text null in any letter case as missing, so
        // both " " and "NULL" count as empty.
        return TextUtils.isEmpty(value) || TextUtils.isEmpty(value.trim()) || value.toLowerCase().equals("null");
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);

        }
    }
}
