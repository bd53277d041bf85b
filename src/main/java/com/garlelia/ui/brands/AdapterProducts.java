/*
 * Shows a list that first holds the person types from a string-array resource, then, once one is
 * tapped, the products fetched from a remote list. The public showContent mode drives both the row
 * count and how each row is bound; a caller must set it to CONTENT_TYPES and refresh for the type
 * rows to appear. A tapped type is stored, announced through RefreshListener, and triggers a
 * request whose onSuccess callback replaces the data and switches the mode to CONTENT_PRODUCTS. A
 * tapped product reports the stored type with that product's id and description.
 */
package com.garlelia.ui.brands;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garlelia.R;
import com.garlelia.data.items.ItemProductList;
import com.garlelia.data.items.elements.ElementProduct;
import com.garlelia.data.remote.RequestBase;
import com.garlelia.data.remote.RequestListener;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class AdapterProducts extends RecyclerView.Adapter<AdapterProducts.ViewHolder> implements RequestListener {

    public static final int TYPE_MAN = 0;
    public static final int TYPE_WOMAN = 1;
    public static final int TYPE_ALL = 2;

    private Activity activity;
    private List<ElementProduct> data;
    private RefreshListener listener;
    private String chosenPersonType;
    /**
     * Whoever changes this mode must also notify the adapter, since getItemCount and
     * onBindViewHolder both branch on it.
     */
    public int showContent = CONTENT_NONE;
    private String[] types;
    public static final int CONTENT_NONE = 0;
    public static final int CONTENT_TYPES = 1;
    public static final int CONTENT_PRODUCTS = 2;

    public AdapterProducts(Activity activity, RefreshListener listener) {
        this.activity = activity;
        this.listener = listener;
        // Read once, so a type index from a tapped row maps straight into this array.
        types = activity.getResources().getStringArray(R.array.person_types);
        data = new ArrayList<>();
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Binding casts itemView to TextView, so the root of this layout must be a TextView.
        View v = LayoutInflater.from(activity).inflate(R.layout.item_list, parent, false);
        // getItemViewType returns 1 for every row, so each holder applies the dark primary text
        // colour.
        return new ViewHolder(v, viewType);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // CONTENT_NONE binds nothing, which matches its row count of zero.
        switch (showContent) {
            case CONTENT_NONE:
                break;
            case CONTENT_TYPES:
                ((TextView)holder.itemView).setText(types[position]);
                ((TextView)holder.itemView).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24.0f);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reads the holder's position when the click happens rather than the
                        // position captured at bind time.
                        loadProductList(holder.getAdapterPosition());
                    }
                });
                break;
            case CONTENT_PRODUCTS:
                ((TextView)holder.itemView).setText(data.get(position).productDescription);
                ((TextView)holder.itemView).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The same current position indexes data for both the id and the
                        // description.
                        int position = holder.getAdapterPosition();
                        if (listener != null) {
                            listener.onRefresh(chosenPersonType, data.get(position).productId, data.get(position).productDescription);
                        }
                    }
                });
                break;
        }
    }

    /**
     * The index must be valid for types; index 1, for example, stores types[1]. The listener hears
     * the choice before the request is queued.
     */
    public void loadProductList(int index) {
        this.chosenPersonType = types[index];
        if (listener != null) {
            listener.onChoosePersonType(chosenPersonType);
        }
        new RequestBase(this, ItemProductList.class).enqueueWithApiKey("https://api.example/service/productlist.php");
    }

    /**
     * A constant 1 makes the viewType == 1 branch in ViewHolder apply to every row.
     */
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public int getItemCount() {
        // With a three-entry types array, CONTENT_TYPES yields 3 rows; any unknown mode yields 0.
        switch (showContent) {
            case CONTENT_NONE:
                return 0;
            case CONTENT_TYPES:
                return types.length;
            case CONTENT_PRODUCTS:
                return data.size();
            default:
                return 0;
        }
    }

    @Override
    public void onSuccess(Object result, boolean fresh) {
        if (activity != null) {
            ItemProductList itemProductList = (ItemProductList)result;
            // A null product list leaves the current data and mode untouched.
            if (itemProductList.products != null) {
                // Clearing first makes each result replace the list instead of appending to it.
                data.clear();
                data.addAll(itemProductList.products);
                showContent = AdapterProducts.CONTENT_PRODUCTS;
                // The refresh is posted to the main looper, so the view is refreshed on the UI
                // thread even if this callback runs on another thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        notifyDataSetChanged();
                    }
                });
            }
        }
    }

    @Override
    public void onError(@StringRes int error) {
        if (activity != null) {
            // error is a string resource id, resolved to its text for the log.
            Timber.e(activity.getString(error));
        }
    }

    /**
     * Non-static so it can reach the outer activity when resolving the colour.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            if (viewType == 1) {
                ((TextView)itemView).setTextColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark));
            }
        }
    }

    /**
     * onChoosePersonType fires when a type is tapped; onRefresh fires when a product is tapped and
     * carries the most recently chosen type.
     */
    public interface RefreshListener {
        void onRefresh(String type, long productId, String productDescription);
        void onChoosePersonType(String type);
    }
}
