/*
 * Shows saved ContactModel entries in a RecyclerView as two kinds of row, buyer rows and exhibitor
 * rows, chosen by each item's isBuyer flag. getItemViewType maps that flag to TYPE_BUYER or
 * TYPE_EXHIBITOR, onCreateViewHolder inflates the matching layout, and onBindViewHolder hands the
 * row to the matching bind method. Deleting a contact or saving a note runs the database call on
 * one background thread, then posts the list change back to the activity's UI thread. A weakly
 * held receiver is told CODE_REFRESH_LIST after setData and after each successful delete.
 */
package com.garlelia.ui.contacts;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.garlelia.R;
import com.garlelia.data.local.ContactModel;
import com.garlelia.ui.brands.ActivityBrandDetails;
import com.garlelia.utils.IObjectsReceiver;
import com.garlelia.utils.Utils;
import com.garlelia.utils.ViewUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import timber.log.Timber;

public class AdapterContacts extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_BUYER = 1;
    public static final int TYPE_EXHIBITOR = 2;

    public static final int CODE_REFRESH_LIST = R.id.code_refresh_list;
    /**
     * Read only at bind time, so a change shows on rows once they are bound again.
     */
    public boolean showLocation;
    /**
     * A single worker thread, so deletes and note saves run one at a time in the order submitted,
     * off the UI thread.
     */
    private Executor executor = Executors.newSingleThreadExecutor();
    /**
     * Owned by the adapter; getData hands out this same list, so changes made through it bypass
     * any notify call.
     */
    private List<ContactModel> data;
    private Activity activity;

    /**
     * Held weakly so the adapter doesn't keep the receiver alive; each use checks for null in case
     * it is gone.
     */
    private final WeakReference<IObjectsReceiver> mReceiver;

    public AdapterContacts(Activity context, @NonNull IObjectsReceiver receiver) {
        this.activity = context;
        this.data = new ArrayList<>();

        mReceiver = new WeakReference<>(receiver);
    }

    public List<ContactModel> getData() {
        return data;
    }

    /**
     * Copies the given elements into the adapter's own list but doesn't notify; the receiver is
     * expected to react to CODE_REFRESH_LIST. Passing the list returned by getData empties the
     * adapter, because clear runs on that same list first, and a null list throws from addAll.
     */
    public void setData(List<ContactModel> data) {
        this.data.clear();
        this.data.addAll(data);

        IObjectsReceiver receiver = Utils.getObjectFromReference(mReceiver);
        if (receiver != null)
            receiver.onObjectsReceived(AdapterContacts.CODE_REFRESH_LIST);
    }

    /**
     * Adds without notifying, so the caller must notify before the new row appears.
     */
    public void addElement(ContactModel element) {
        data.add(element);
    }

    /**
     * The list is cleared at once on the calling thread while notifyDataSetChanged is posted to
     * the UI thread; runOnUiThread runs it immediately when already on that thread.
     */
    public void clearData() {
        this.data.clear();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
    }

    /**
     * model.delete runs on the worker thread and the row leaves data only after it succeeds; a
     * failure is logged and leaves the list as it was.
     */
    public void deleteItem(final ContactModel model) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    model.delete();

                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Posted to the UI thread so the list changes on the same thread that
                            // notifies RecyclerView; remove drops the first element equal to
                            // model.
                            data.remove(model);
                            notifyDataSetChanged();
                        }
                    });

                    // Called on the worker thread, possibly before the posted removal above has
                    // run.
                    IObjectsReceiver receiver = Utils.getObjectFromReference(mReceiver);
                    if (receiver != null)
                        receiver.onObjectsReceived(AdapterContacts.CODE_REFRESH_LIST);
                } catch (Exception e) {
                    Timber.e(e, "Failed to remove contact");
                }
            }
        });
    }

    public boolean isEmpty() {
        return data.isEmpty();
    }

    /**
     * viewType comes from getItemViewType, which returns only the two handled values, so the
     * default branch is not reached.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_BUYER: {
                View view = LayoutInflater.from(activity).inflate(R.layout.item_contact_person, parent, false);
                return new BuyerViewHolder(view, viewType);
            }
            case TYPE_EXHIBITOR: {
                View view = LayoutInflater.from(activity).inflate(R.layout.item_contacts_brands, parent, false);
                return new ViewHolder(view, viewType);
            }
            default: return null;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The cast matches the holder created for this position because this branch and
        // getItemViewType read the same isBuyer flag.
        ContactModel item = this.data.get(position);
        if (item.isBuyer) {
            onBindBuyerViewHolder((BuyerViewHolder) holder, position);
        } else {
            onBindBrandViewHolder((ViewHolder) holder, position);
        }
    }

    /**
     * Edits item.note in a dialog with a three-line text field; the title says visitor or
     * exhibitor according to isBuyer.
     */
    public void onNoteClick(final ContactModel item, final Activity activity, long id) {
        final AppCompatEditText input = new AppCompatEditText(activity);
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        input.setSingleLine(false);
        input.setMaxLines(3);
        input.setMinLines(3);
        input.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);

        if (item.note != null) {
            input.setText(item.note);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(item.isBuyer ? "Visitor note" : "Exhibitor note")
                .setPositiveButton("SAVE", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String note = input.getText().toString().trim();
                        hideKeyboard(input);
                        // A blank or whitespace-only entry is ignored, so the stored note stays as
                        // it was; otherwise the note is set on the UI thread, saved on the worker
                        // thread, and the list is redrawn on the UI thread.
                        if(!note.isEmpty()) {
                            item.note = note;
                            executor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    item.save();
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            notifyDataSetChanged();
                                        }
                                    });
                                }
                            });
                        }
                    }
                }).setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        hideKeyboard(input);
                    }
                });

        // The field is wrapped in a LinearLayout so these margins, 20 converted by ViewUtil.dp2px
        // on the sides and top and none at the bottom, apply inside the dialog.
        final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        lp.setMargins(ViewUtil.dp2px(20), ViewUtil.dp2px(20), ViewUtil.dp2px(20), 0);
        LinearLayout linearLayout = new LinearLayout(activity);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.addView(input, lp);
        final AlertDialog alertDialog = builder.create();
        alertDialog.setView(linearLayout);
        alertDialog.show();
    }

    private void onBindBuyerViewHolder(BuyerViewHolder holder, int position) {
        final ContactModel item = data.get(position);

        holder.title.setText(item._name + " " + item.surname);
        holder.company.setText(item.company);
        holder.note.setText(item.note);

        // Listeners are set on every bind because holders are recycled; each bind replaces the
        // previous listener, so a click acts on the item now shown.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onNoteClick(item, activity, Long.valueOf(item.objectId));
            }
        });

        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteItem(item);
            }
        });
    }

    private void hideKeyboard(AppCompatEditText input) {
        InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(input.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void onBindBrandViewHolder(ViewHolder holder, int position) {
        final ContactModel item = data.get(position);

        // If the load fails, default_thumb is shown in place of the logo.
        Picasso.with(activity).load(item.logo).error(R.drawable.default_thumb).into(holder.logo);
        holder.title.setText(item.brandName);
        holder.subtitle.setText(item.section);

        // For location "Hall 2" and box "B12" this gives "Hall 2 | Box : B12" with showLocation
        // on, and "Box : B12" with it off.
        String text = showLocation ?
                String.format(Locale.getDefault(), "%s | Box : %s", item.location, item.box)
                :String.format(Locale.getDefault(), "Box : %s", item.box);

        holder.additional.setText(text);

        holder.list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onNoteClick(item, activity, Long.valueOf(item.objectId));
            }
        });
        // Tapping the row opens ActivityBrandDetails with the item's objectId as a long "id" extra
        // and its box as "box".
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, ActivityBrandDetails.class);
                intent.putExtra("id", Long.valueOf(item.objectId));
                intent.putExtra("box", item.box);
                activity.startActivity(intent);
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteItem(item);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).isBuyer ? TYPE_BUYER : TYPE_EXHIBITOR;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Exhibitor row; binding never changes the visibility of the five icons hidden below, so they
     * stay gone after recycling and only list and delete remain as actions.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.delete) Button delete;
        @BindView(R.id.logo) ImageView logo;
        @BindView(R.id.title) TextView title;
        @BindView(R.id.subtitle) TextView subtitle;
        @BindView(R.id.additional) TextView additional;
        @BindView(R.id.calendar) ImageView calendar;
        @BindView(R.id.favorite) ImageView favorite;
        @BindView(R.id.location) ImageView location;
        @BindView(R.id.share) ImageView share;
        @BindView(R.id.camera) ImageView camera;
        @BindView(R.id.list) ImageView list;

        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            calendar.setVisibility(View.GONE);
            share.setVisibility(View.GONE);
            camera.setVisibility(View.GONE);
            favorite.setVisibility(View.GONE);
            location.setVisibility(View.GONE);
        }
    }

    /**
     * Buyer row with name, company, note and a delete button; ButterKnife.bind fails if the layout
     * lacks any of them.
     */
    class BuyerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title) TextView title;
        @BindView(R.id.company) TextView company;
        @BindView(R.id.note) TextView note;
        @BindView(R.id.delete) Button delete;

        public BuyerViewHolder(View itemView, int viewType) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
