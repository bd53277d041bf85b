package com.garlelia.ui.main;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.TextView;

import com.garlelia.utils.ViewUtil;

public final class TextViewMenu extends TextView {
    /**
     * Defaults to true, so the top line shows until it is turned off.
     */
    private boolean needDrawLine = true;

    public void setNeedDrawLine(boolean needDrawLine) {
        this.needDrawLine = needDrawLine;
        postInvalidate();
    }

    private Paint paint;
    private Path path;

    public TextViewMenu(Context context) {
        super(context);
        init();
    }

    public TextViewMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextViewMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ViewUtil.dp2px(4));
        paint.setColor(Color.WHITE);

        path = new Path();
    }

    public final void setActive(boolean active) {
        invalidate();
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The stroke is centred on y=0, so only the lower half of the 4 dp width falls inside the
        // view.
        if (needDrawLine) {
            path.moveTo(0, 0);
            path.lineTo(getMeasuredWidth(), 0);
            canvas.drawPath(path, paint);
        }
    }
}
