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

    public SliderGallery(SwipeListener l) {
        listener = l;
    }

    public void setSwipeListener(SwipeListener l) {
        listener = l;
    }

    /**
     * Fires repeatedly during any scroll, including the ones caused by setCurrentItem. -1 means
     * there is no new position.
     */
    @Override
    public void onPageScrolled(int position, float shiftPercentage, int shiftPixel) {
        if (listener != null) {
            listener.onUserSwipe(-1);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (listener != null) {
            listener.onUserSwipe(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public interface SwipeListener {
        void onUserSwipe(int position);
    }
}
