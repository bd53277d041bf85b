package com.garlelia.ui.home;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.garlelia.R;
import com.garlelia.Start;
import com.garlelia.data.items.ItemHome;
import com.garlelia.ui.main.ActivityMain;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Set;

import static com.garlelia.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FragmentHomeTest {

    /** The slider shows the server's pictures in position order and advances by itself. */
    @Test
    public void sliderShowsPicturesInOrderAndAdvances() {
        ViewPager pager = start().findViewById(R.id.pager);
        AdapterHomeSlider slider = (AdapterHomeSlider) pager.getAdapter();
        assertEquals(3, slider.getCount());
        for (int i = 0; i < 3; i++) {
            assertEquals("https://img.example/home" + (i + 1) + ".png", slider.getItem(i).getArguments().getString("picture"));
        }
        for (int wait = 0; wait < 400 && pager.getCurrentItem() == 0; wait++) {
            Start.settle(100); // 20 ms of real time; the timer ticks every 3 s
        }
        assertEquals(1, pager.getCurrentItem());
    }

    /** The QR panel has the server's texts, opens from the icon, cancel closes, start scans. */
    @Test
    public void qrPanelOpensClosesAndStartsTheScanner() {
        ActivityMain main = start();
        View root = main.getWindow().getDecorView(), panel = main.findViewById(R.id.qr_sliding_layer);
        assertEquals("Exchange contacts", text(root, R.id.title));
        assertEquals("START", text(root, R.id.start_scan));
        assertEquals(View.GONE, panel.getVisibility());

        tap(main.findViewById(R.id.qr_icon));
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.qr_icon).getVisibility());
        tap(main.findViewById(R.id.cancel_scan));
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.qr_icon).getVisibility());

        tap(main.findViewById(R.id.qr_icon));
        tap(main.findViewById(R.id.start_scan));
        assertEquals("FragmentQRScanner", screen(main));
    }

    /** Under an Italian locale the QR panel and the side menu are in Italian. */
    @Test
    @Config(qualifiers = "it-rIT")
    public void italianLocaleShowsItalianTexts() {
        ActivityMain main = start();
        View root = main.getWindow().getDecorView();
        assertEquals("ANNULLA", text(root, R.id.cancel_scan));
        openDrawer(main);
        menuRow(main, "Padiglioni");
    }

    /** Leaving home ends its slider's timer thread. */
    @Test
    public void leavingHomeEndsTheSliderTimerThread() {
        ActivityMain[] main = new ActivityMain[1];
        Set<Thread> timer = timersStartedBy(() -> main[0] = start());
        tap(main[0].findViewById(R.id.favorites));
        assertTrue(Start.until(() -> timer.stream().noneMatch(Thread::isAlive)));
    }

    /** Home pictures with the same position compare as equal, as a sort's comparator must. */
    @Test
    public void equalPositionsCompareAsEqual() {
        Gson gson = new Gson();
        ItemHome.ElementHome first = gson.fromJson("{\"position\":2}", ItemHome.ElementHome.class);
        assertEquals(0, first.compareTo(gson.fromJson("{\"position\":2}", ItemHome.ElementHome.class)));
    }

    /** The panel's triangle redrawn at a new size draws only the new triangle. */
    @Test
    public void triangleRedrawnAtANewSizeDropsTheOldOne() {
        TriangleView triangle = new TriangleView(RuntimeEnvironment.getApplication());
        triangle.layout(0, 0, 100, 40);
        triangle.draw(new Canvas());
        triangle.layout(0, 0, 100, 20);
        Canvas canvas = new Canvas();
        triangle.draw(canvas);
        RectF bounds = new RectF();
        shadowOf(canvas).getDrawnPath(0).computeBounds(bounds, true);
        assertEquals(new RectF(0, 0, 100, 20), bounds);
    }
}
