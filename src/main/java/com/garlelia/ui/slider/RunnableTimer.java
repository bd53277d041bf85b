/*
 * Acts as the auto-advance tick for a pager. Each run either skips once after a user swipe, or
 * moves the counter forward and wraps from max to 0. It then posts onTick with the counter to the
 * main thread. The fields are volatile because a scheduler thread runs this while the UI thread
 * writes them.
 */
package com.garlelia.ui.slider;

import android.os.Handler;
import android.os.Looper;

public final class RunnableTimer implements Runnable {

    /*
        Утилита для прокручивания PageView.
        max - значение на сколько слайдов надо прокрутить
        counter - вносится параметр с прослушивателя, если юзер решил сам прокрутить
    */

    public volatile boolean userSwiped = false;
    public volatile int max = 0, counter = 0;
    private ClockListener listener;

    public RunnableTimer(ClockListener l) {
        listener = l;
    }

    public void setClockListener(ClockListener l) {
        listener = l;
    }

    public void onUserSwiped() {
        userSwiped = true;
    }

    @Override
    public void run() {
        // A swipe makes the next tick skip without moving and clears the flag, so the tick after
        // that advances again.
        if (userSwiped) {
            userSwiped = false;
            return;
        }
        // Example: with max 2 and counter 0, successive ticks give 1, 2, 0, 1.
        if (counter == max) {
            counter = 0;
        } else {
            counter++;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onTick(counter);
                }
            }
        });
    }

    public interface ClockListener {
        void onTick(int count);
    }
}
