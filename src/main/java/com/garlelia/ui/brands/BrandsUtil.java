/*
 * Static helpers for a brand row's favourite heart, location and note actions, all backed by the
 * shared TableBrands instance. Favourite state is read from the table and drawn through the
 * inherited setHeart(boolean, ImageView). Removing a favourite takes effect at once, while adding
 * one waits for the user to confirm in a dialog. Saving a non-empty note inserts or updates the
 * brand's row and then marks the brand as a favourite.
 */
package com.garlelia.ui.brands;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputType;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;

import com.garlelia.R;
import com.garlelia.data.local.TableBrands;
import com.garlelia.utils.DialogFactory;
import com.garlelia.utils.HeartUtil;
import com.garlelia.utils.ViewUtil;

public class BrandsUtil extends HeartUtil {

    private static TableBrands table = TableBrands.getInstance();

    /**
     * Looks up the stored state for id and passes it to the boolean overload.
     */
    public static void setHeart(final long id, final ImageView favorite) {
        setHeart(isFavorite(id), favorite);
    }

    public static boolean isFavorite(long id) {
        return table.isBrandFavorite(id);
    }

    public static void onHeartClick(Activity activity, final long id, final ImageView favorite) {
        if (isFavorite(id)) {
            table.onDislike(id);
            setHeart(false, favorite);
        } else {
            // Only a positive button is set, so closing the dialog any other way leaves the brand
            // unfavourited.
            AlertDialog.Builder builder = DialogFactory.createQuestion(activity, R.string.favorite_add);
            builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    table.onLike(id);
                    setHeart(true, favorite);
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }

    public static void onLocationClick(Activity activity, long id) {
        Intent intent = new Intent(activity, ActivityBrandPosition.class);
        // The receiving activity must read the long id under this same "id" key.
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    public static void onNoteClick(Activity activity, final long id, final ImageView favorite) {
        final AppCompatEditText input = new AppCompatEditText(activity);
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        // Multi-line input fixed at three lines, with no enter action on the soft keyboard.
        input.setSingleLine(false);
        input.setMaxLines(3);
        input.setMinLines(3);
        input.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        // Pre-fills any stored note so that saving edits it rather than starting over.
        String note = table.getNote(id);
        if (note != null) {
            input.setText(note);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("Note")
                .setPositiveButton("SAVE", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String note = input.getText().toString().trim();
                        // Text that is empty after trimming, such as "   ", saves nothing and
                        // keeps any existing note.
                        if (!note.isEmpty()) {
                            // Checking first updates an existing row instead of adding a second
                            // row for the same id.
                            if (table.hasBrand(id)) {
                                table.updateValue(id, "note", note);
                            } else {
                                table.addItem(id, false, note);
                            }
                            // Any saved note also sets the brand as a favourite and fills the
                            // heart.
                            table.onLike(id);
                            setHeart(true, favorite);
                        }
                    }
                })
                .setNegativeButton("CANCEL", null);

        // Margins only take effect through a parent's layout params, hence the LinearLayout
        // wrapper: 20dp on the left, top and right, none at the bottom.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(ViewUtil.dp2px(20), ViewUtil.dp2px(20), ViewUtil.dp2px(20), 0);
        LinearLayout container = new LinearLayout(activity);
        container.setOrientation(LinearLayout.VERTICAL);
        container.addView(input, layoutParams);

        AlertDialog dialog = builder.create();
        dialog.setView(container);
        dialog.show();
    }
}
