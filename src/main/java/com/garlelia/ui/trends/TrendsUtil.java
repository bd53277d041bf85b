/*
 * Drives the heart icon for favorite trends, backed by the shared TableTrends instance. Removing a
 * favorite happens at once, while adding one waits for the user to confirm in a dialog.
 */
package com.garlelia.ui.trends;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.garlelia.R;
import com.garlelia.data.local.TableTrends;
import com.garlelia.utils.DialogFactory;
import com.garlelia.utils.HeartUtil;

@SuppressWarnings("unused")
public class TrendsUtil extends HeartUtil {

    /**
     * Each call reads this singleton table, so the icon follows the stored favorite state.
     */
    private static TableTrends table = TableTrends.getInstance();

    public static void setHeart(long id, ImageView image) {
        setHeart(table.isTrendFavorite(id), image);
    }

    public static void onHeartClick(Activity activity, final long id, final ImageView image) {
        // Only the yes button adds the item and fills the heart; closing the dialog any other way
        // changes nothing.
        if (table.isTrendFavorite(id)) {
            table.deleteItem(id);
            setHeart(false, image);
        } else {
            AlertDialog.Builder builder = DialogFactory.createQuestion(activity,
                    R.string.favorite_add);
            builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    table.addItem(id);
                    setHeart(true, image);
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }

}
