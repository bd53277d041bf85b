// Stand-in for Wunderlist's SlidingLayer (com.wunderlist:sliding-layer), which no registry serves:
// the members the app calls. It does not slide: open shows the layer, close hides it.
package com.wunderlist.slidinglayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A panel that starts closed (GONE). openLayer shows it and closeLayer hides it, with or without
 * the animation asked for; the listener hears each change of state.
 */
public class SlidingLayer extends FrameLayout {

    /**
     * Told when the layer opens or closes. This stand-in has no preview state, so it never calls
     * onShowPreview or onPreviewShowed.
     */
    public interface OnInteractListener {
        void onOpen();

        void onShowPreview();

        void onClose();

        void onOpened();

        void onPreviewShowed();

        void onClosed();
    }

    private OnInteractListener listener;
    private boolean opened;
    private boolean slidingEnabled = true;

    public SlidingLayer(Context context) {
        this(context, null);
    }

    public SlidingLayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingLayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(GONE);
    }

    /**
     * Dragging by touch; this stand-in has none, so the flag is only kept.
     */
    public void setSlidingEnabled(boolean enabled) {
        slidingEnabled = enabled;
    }

    public void setOnInteractListener(OnInteractListener listener) {
        this.listener = listener;
    }

    public void openLayer(boolean smoothAnimation) {
        if (opened) {
            return;
        }
        opened = true;
        if (listener != null) {
            listener.onOpen();
        }
        setVisibility(VISIBLE);
        if (listener != null) {
            listener.onOpened();
        }
    }

    public void closeLayer(boolean smoothAnimation) {
        if (!opened) {
            return;
        }
        opened = false;
        if (listener != null) {
            listener.onClose();
        }
        setVisibility(GONE);
        if (listener != null) {
            listener.onClosed();
        }
    }
}
