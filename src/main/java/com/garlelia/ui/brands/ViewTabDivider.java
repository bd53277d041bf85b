/*
 * Custom view that draws a single horizontal stroke along its bottom edge in the app's primary
 * colour, and can turn that stroke off. Every constructor calls init, so the paint and path exist
 * whether the view is inflated or built in code, and onDraw reuses both on each pass.
 */
package com.garlelia.ui.brands;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.garlelia.R;
import com.garlelia.utils.ViewUtil;

public final class ViewTabDivider extends View {

    private Paint paint;
    private Path path;

    /**
     * True by default, so a new divider shows its line until setNeedDrawLine(false) is called.
     */
    private boolean needDrawLine = true;

    public ViewTabDivider(Context context) {
        super(context);
        init();
    }

    public ViewTabDivider(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ViewTabDivider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * postInvalidate schedules a redraw and may be called off the main thread.
     */
    public void setNeedDrawLine(boolean needDrawLine) {
        this.needDrawLine = needDrawLine;
        postInvalidate();
    }

    private void init() {
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        // A stroke is centred on its path, so with the path on the bottom edge half of this width
        // falls below the view's height.
        paint.setStrokeWidth(ViewUtil.dp2px(4));
        paint.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        path = new Path();
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (needDrawLine) {
            // Start from an empty path so segments don't pile up across draws
            path.reset();
            path.moveTo(0, getMeasuredHeight());
            path.lineTo(getMeasuredWidth(), getMeasuredHeight());
            canvas.drawPath(path, paint);
        }
    }
}
