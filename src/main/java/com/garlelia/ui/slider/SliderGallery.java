package com.garlelia.ui.slider;

import androidx.viewpager.widget.ViewPager;

/**
 * Reports scrolling and page changes to the listener so the auto-scroll timer can pause and
 * resync.
 */
public final class SliderGallery implements ViewPager.OnPageChangeListener {

   /*
        Утилита для слежки за пользователем.
        Если он пользуется слайдером, то надо сбросить таймер
    */

    private SwipeListener listener;
    /** True from the user's drag until the pager rests: setCurrentItem's scrolls never start with a drag. */
    private boolean dragging;

    public SliderGallery(SwipeListener l) {
        listener = l;
    }

    public void setSwipeListener(SwipeListener l) {
        listener = l;
    }

    /**
     * Fires repeatedly during the user's scroll; the ones caused by setCurrentItem are not
     * reported. -1 means there is no new position.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (dragging && listener != null) {
            listener.onUserSwipe(-1);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (dragging && listener != null) {
            listener.onUserSwipe(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state != ViewPager.SCROLL_STATE_SETTLING) {
            dragging = state == ViewPager.SCROLL_STATE_DRAGGING;
        }
    }

    public interface SwipeListener {
        void onUserSwipe(int position);
    }
}
