/*
 * Reads and toggles the favorite state of highlights in TableHighlights and draws the heart icon
 * to match. Removing a favorite takes effect at once, while adding one first asks for confirmation
 * in a dialog.
 */
package com.garlelia.ui.highlights;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.garlelia.R;
import com.garlelia.data.local.TableHighlights;
import com.garlelia.utils.DialogFactory;
import com.garlelia.utils.HeartUtil;

public class HighlightsUtil extends HeartUtil {

  /**
   * Captured once when the class loads, so every method works on the same table instance.
   */
  private static TableHighlights table = TableHighlights.getInstance();

  public static void setHeart(long idHighlight, ImageView favorite) {
    setHeart(isFavorite(idHighlight), favorite);
  }

  public static boolean isFavorite(long idHighlight) {
    return table.isHighlightFavorite(idHighlight);
  }

  public static void onHeartClick(final Activity activity, final long idHighlight, final ImageView favorite) {
    if (isFavorite(idHighlight)) {
      table.deleteItem(idHighlight);
      setHeart(false, favorite);
    } else {
      // The row is added and the heart filled only when the positive button is pressed; closing
      // the dialog any other way changes nothing here.
      AlertDialog.Builder builder = DialogFactory.createQuestion(activity, R.string.favorite_add);
      builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          table.addItem(idHighlight);
          setHeart(true, favorite);
          dialog.dismiss();
        }
      });
      AlertDialog dialog = builder.create();
      dialog.show();
    }
  }
}
