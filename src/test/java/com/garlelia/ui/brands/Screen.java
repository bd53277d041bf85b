package com.garlelia.ui.brands;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.garlelia.R;
import com.garlelia.Start;
import com.garlelia.ui.main.ActivityMain;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static com.garlelia.Start.until;
import static org.robolectric.Shadows.shadowOf;

/** Test helpers for the brand screens: rows, taps, dialogs and hearts as the user sees them. */
public final class Screen {

    /** Taps and lets the main looper run (ButterKnife's debouncing re-enables clicks by a post). */
    public static void tap(View view) {
        view.performClick();
        Start.settle(300);
    }

    /** The list of the fragment shown in ActivityMain's frame. */
    public static RecyclerView list(ActivityMain main) {
        View view = main.getSupportFragmentManager().findFragmentById(R.id.activity_frame).getView();
        return view instanceof RecyclerView ? (RecyclerView) view : view.findViewById(R.id.recycler_view);
    }

    /** The visible texts of the list's rows, in order, once the screen shows some. */
    public static List<String> rows(RecyclerView list) {
        until(() -> !views(list).isEmpty());
        List<String> rows = new ArrayList<>();
        for (View row : views(list)) rows.add(texts(row, new StringBuilder()).toString().trim());
        return rows;
    }

    private static List<View> views(RecyclerView list) {
        Start.settle(100);
        List<View> views = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null) views.add(holder.itemView);
        }
        return views;
    }

    /** The row whose texts start with the given text. */
    public static View row(RecyclerView list, String start) {
        View[] found = new View[1];
        until(() -> {
            for (View row : views(list)) {
                if (texts(row, new StringBuilder()).toString().startsWith(start)) found[0] = row;
            }
            return found[0] != null;
        });
        if (found[0] == null) throw new AssertionError("no row " + start + " in " + rows(list));
        return found[0];
    }

    /** Opens the side menu entry with that title by tapping its drawer row. */
    public static void menu(ActivityMain main, String title) {
        tap(row(main.findViewById(R.id.recycler_view), title));
    }

    public static AlertDialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof AlertDialog && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    public static void positive() {
        tap(dialog().getButton(DialogInterface.BUTTON_POSITIVE));
    }

    public static boolean heartFilled(ImageView heart) {
        return shadowOf(heart.getDrawable()).getCreatedFromResId() == R.drawable.ic_favorite_24dp;
    }

    static StringBuilder texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView) out.append(((TextView) view).getText()).append(' ');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
