/*
 * Checks that RequestBrands delivers its answer through the main looper. Nothing arrives while the
 * test thread sleeps without running the looper. When the looper is stepped, the answer comes on
 * the main thread and holds a single brand for category 13 and "woman".
 */
package com.garlelia.data.remote;

import android.os.Looper;

import com.garlelia.Start;
import com.garlelia.data.items.ItemBrands;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RequestBrandsTest {

    /**
     * The answer waits for the main thread: FragmentBrands sends the request in onCreateView and
     * drops an answer that comes before its view exists.
     */
    @Test
    public void answerComesOnTheMainThreadAfterTheCallersWork() throws InterruptedException {
        Start.server();
        final List<Object> answers = new ArrayList<>();
        final List<Thread> threads = new ArrayList<>();
        new RequestBrands(new RequestListener() {
            @Override
            public void onSuccess(Object response, boolean fresh) {
                answers.add(response);
                threads.add(Thread.currentThread());
            }

            @Override
            public void onError(int message) {
                answers.add(message);
            }
        }).enqueue(13L, "woman");
        // Real time passes here but the main looper does not run, so an answer that has arrived
        // still cannot be delivered.
        Thread.sleep(1500);
        assertTrue(answers.isEmpty());

        // Up to 50 steps of 100 ms of app clock, stopping at the first answer or error.
        for (int i = 0; i < 50 && answers.isEmpty(); i++) Start.settle(100);
        // An error adds nothing to threads, so this get throws.
        assertEquals(Looper.getMainLooper().getThread(), threads.get(0));
        // Shoes (13) for women: only Cobalt Shoes (503)
        assertEquals(503, ((ItemBrands) answers.get(0)).brands.get(0).brandCode);
        assertEquals(1, ((ItemBrands) answers.get(0)).brands.size());
    }
}
