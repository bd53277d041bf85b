/*
 * Checks trends opened from the drawer: the two-column grid, ActivityTrendDetails with its image
 * slider, and the favourite heart stored in TableTrends. A last test checks that closing the
 * details ends the slider's timer threads. follow turns the started intent into the details
 * activity, while the timer test builds the details from its own intent and waits for the threads
 * recorded during setup.
 */
package com.garlelia.ui.trends;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garlelia.R;
import com.garlelia.data.local.TableTrends;
import com.garlelia.ui.main.ActivityMain;
import com.garlelia.utils.ViewUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Set;

import static com.garlelia.Screens.*;
import static com.garlelia.Start.until;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class FragmentTrendsTest {

    /** Two-column grid, detail with the image slider, heart in TableTrends. */
    @Test
    public void trendsGridDetailAndHeart() {
        ActivityMain main = start();
        openDrawer(main);
        tap(menuRow(main, "Trends"));
        RecyclerView grid = (RecyclerView) fragment(main).getView();
        // Two grid rows, and row 1 has its right photo gone, so that row shows a single trend.
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, row(grid, 1).findViewById(R.id.right_photo).getVisibility());
        // The first row's bottom margin is 2 dp and the last row's is 16 dp.
        assertEquals(ViewUtil.dp2px(2), ((ViewGroup.MarginLayoutParams) row(grid, 0).getLayoutParams()).bottomMargin);
        assertEquals(ViewUtil.dp2px(16), ((ViewGroup.MarginLayoutParams) row(grid, 1).getLayoutParams()).bottomMargin);

        tap(row(grid, 0).findViewById(R.id.right_photo));
        ActivityTrendDetails details = follow(main, ActivityTrendDetails.class);
        // Title and subtitle are read through the window's decor view.
        View root = details.getWindow().getDecorView();
        assertEquals("Volumes", text(root, R.id.title));
        assertEquals("T35", text(root, R.id.subtitle));
        AdapterTrendSlider slider = (AdapterTrendSlider) ((ViewPager) details.findViewById(R.id.pager)).getAdapter();
        assertEquals(2, slider.getCount());
        // The slider's page 1 receives the second URL as its picture argument.
        assertEquals("https://img.example/t202-2.png", slider.getItem(1).getArguments().getString("picture"));

        View heart = details.findViewById(R.id.favorite);
        tap(heart);
        ok();
        assertTrue(TableTrends.getInstance().isTrendFavorite(202));
        assertEquals(R.drawable.ic_favorite_24dp, drawn(heart));
        // A second tap removes the heart without a dialog.
        tap(heart);
        assertNull(openDialog());
        assertFalse(TableTrends.getInstance().isTrendFavorite(202));
        assertEquals(R.drawable.ic_favorite_border_24dp, drawn(heart));
    }

    /** Closing a trend's details ends its slider's timer thread. */
    @Test
    public void closingTheDetailsEndsTheSliderTimerThread() {
        // An intent carrying a single URL builds the details directly, without going through the
        // grid.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityTrendDetails.class)
                .putStringArrayListExtra("urls", new ArrayList<>(Arrays.asList("https://img.example/t202-1.png")));
        ActivityController<ActivityTrendDetails> details = Robolectric.buildActivity(ActivityTrendDetails.class, intent);
        Set<Thread> timer = timersStartedBy(details::setup);
        details.pause().stop().destroy();
        // until's result is asserted, so the test fails if any recorded thread is still alive when
        // it stops waiting.
        assertTrue(until(() -> timer.stream().noneMatch(Thread::isAlive)));
    }
}
