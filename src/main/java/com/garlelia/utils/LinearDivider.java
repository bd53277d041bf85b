/*
 * A RecyclerView decoration that draws a divider drawable under each attached child. It is inset
 * horizontally by the list's padding plus the given start and end margins.
 */
package com.garlelia.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class LinearDivider extends RecyclerView.ItemDecoration {

    private int marginStart;
    private int marginEnd;
    private Drawable divider;

    public LinearDivider(Context context, int marginStart, int marginEnd, @DrawableRes int drawableRes) {
        divider = ContextCompat.getDrawable(context, drawableRes);
        this.marginStart = marginStart;
        this.marginEnd = marginEnd;
    }

    /**
     * Runs after the children are drawn, so the divider paints over any item content at that
     * position.
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Example: width 1080, padding 16 on each side, margins 72 and 0 give left 88 and right
        // 1064.
        int left = parent.getPaddingLeft() + marginStart;
        int right = parent.getWidth() - parent.getPaddingRight() - marginEnd;

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // The divider starts just below the child's bottom margin and takes the drawable's
            // intrinsic height. A drawable reporting -1 gives bounds of zero or negative height.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
}
