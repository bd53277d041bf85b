/*
 * Checks the schedule list opened from the footer's event button, its details activity, the
 * favourite heart stored in TableMySchedule, and the calendar's ACTION_INSERT intent. The list
 * test follows event 301 from the list into ActivityMyScheduleDetails and back, so a heart set in
 * the details must appear in the list after the main activity resumes. The second test checks the
 * date text that MyScheduleUtil.getDate builds.
 */
package com.garlelia.ui.schedule;

import android.content.Intent;
import android.provider.CalendarContract.Events;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garlelia.R;
import com.garlelia.Start;
import com.garlelia.data.local.TableMySchedule;
import com.garlelia.ui.main.ActivityMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Locale;

import static com.garlelia.Screens.*;
import static android.provider.CalendarContract.EXTRA_EVENT_BEGIN_TIME;
import static android.provider.CalendarContract.EXTRA_EVENT_END_TIME;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FragmentMyScheduleTest {

    /** List, detail, heart in TableMySchedule (shown on return), calendar's ACTION_INSERT. */
    @Test
    public void scheduleListDetailHeartAndCalendar() {
        ActivityMain main = start();
        tap(main.findViewById(R.id.imgEvent));
        RecyclerView list = (RecyclerView) fragment(main).getView();
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Opening", text(row(list, 0), R.id.text));
        assertEquals("TUESDAY 14th", text(row(list, 0), R.id.top_date));
        // The top_date and bottom_date texts are the two halves of getDate's text around the '#'
        // separator.
        assertEquals("10 am - 11:30 am", text(row(list, 0), R.id.bottom_date));

        tap(row(list, 0));
        ActivityMyScheduleDetails details = follow(main, ActivityMyScheduleDetails.class);
        View heart = details.findViewById(R.id.favorite);
        assertEquals(R.drawable.ic_favorite_border_24dp, drawn(heart));
        tap(heart);
        // Setting a heart opens a dialog that ok closes; removing a heart later opens none, which
        // is why openDialog is null there.
        ok();
        assertTrue(TableMySchedule.getInstance().isEventFavorite(301));
        assertEquals(R.drawable.ic_favorite_24dp, drawn(heart));

        tap(details.findViewById(R.id.calendar));
        Intent insert = shadowOf(details).getNextStartedActivity();
        // Has no time zone set, so it formats in the default zone, which must render the event's
        // start and end as the times it checks.
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        assertEquals("2025-01-14 10:00", time.format(insert.getLongExtra(EXTRA_EVENT_BEGIN_TIME, 0)));
        assertEquals("2025-01-14 11:30", time.format(insert.getLongExtra(EXTRA_EVENT_END_TIME, 0)));
        assertEquals("Opening", insert.getStringExtra(Events.TITLE));
        assertEquals("T27", insert.getStringExtra(Events.EVENT_LOCATION));

        tap(details.findViewById(R.id.return_back));
        // Pauses and resumes the main activity, as on return from the details, before the list's
        // heart is read again.
        Start.controller.pause().resume();
        Start.settle(300);
        View listHeart = row(list, 0).findViewById(R.id.favorite);
        assertEquals(R.drawable.ic_favorite_24dp, drawn(listHeart));
        tap(listHeart);
        // Removing a heart from the list opens no dialog and clears the favourite right away.
        assertNull(openDialog());
        assertFalse(TableMySchedule.getInstance().isEventFavorite(301));
        assertEquals(R.drawable.ic_favorite_border_24dp, drawn(listHeart));
    }

    /** The event's date text: one day with both times, or each day with its time; "" if unreadable. */
    @Test
    public void dateTextOfOneDayAndOfSeveralDays() {
        assertEquals("TUESDAY 14th#10 am - 11:30 am", MyScheduleUtil.getDate("2025-01-14", "10:00:00", "2025-01-14", "11:30:00"));
        // For a span of several days, each day is given with its own time, and the hour drops its
        // minutes when they are zero, as in 6 pm.
        assertEquals("TUESDAY 14th 9:30 am#THURSDAY 16th 6 pm", MyScheduleUtil.getDate("2025-01-14", "09:30:00", "2025-01-16", "18:00:00"));
        // A day-first date is not read, so getDate returns an empty text.
        assertEquals("", MyScheduleUtil.getDate("14/01/2025", "10:00:00", "14/01/2025", "11:00:00"));
    }
}
