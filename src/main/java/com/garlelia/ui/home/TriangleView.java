/*
 * Draws a white, anti-aliased triangle with its points at the top-left corner, the bottom centre
 * and the top-right corner, so it points downward and spans the view.
 */
package com.garlelia.ui.home;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class TriangleView extends View
{

	/**
	 * The path and paint are reused across draws, and reset clears the previous path.
	 */
	private Path mPath = new Path();
	private Paint mPaint = new Paint();

	public TriangleView(Context context)
	{
		super(context);
	}

	public TriangleView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public TriangleView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}

	@Override
    protected void onDraw(Canvas canvas)
	{
        super.onDraw(canvas);

        // Integer halving drops odd pixels: a width of 101 gives w 50, so the right point lands at
        // x 100.
        int w = getWidth() / 2;
        int h = getHeight() / 2;

        mPath.reset();
        mPath.moveTo(0, 0);
        mPath.lineTo(w, h * 2);
        mPath.lineTo(w * 2, 0);
        mPath.lineTo(0, 0);
        mPath.close();

        mPaint.setColor(Color.WHITE);
        mPaint.setAntiAlias(true);
        canvas.drawPath(mPath, mPaint);
    }
}
