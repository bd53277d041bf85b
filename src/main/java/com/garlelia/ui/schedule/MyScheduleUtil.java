/*
 * Stores whether a schedule event is a favorite, shows that state on a heart icon, turns stored
 * date and time strings into display text, and sends events to the device calendar. Favorite
 * methods read and write the shared TableMySchedule directly. Adding a favorite asks the user
 * first, but removing one does not. The date methods share one static SimpleDateFormat and change
 * its pattern as they go. The calendar methods check permission through CalendarHelper, and the
 * static calendar id table decides whether addEventToSystemInBackground loads calendars or inserts
 * an entry.
 */
package com.garlelia.ui.schedule;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Events;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.garlelia.R;
import com.garlelia.data.items.elements.ElementEvent;
import com.garlelia.data.local.TableMySchedule;
import com.garlelia.utils.DialogFactory;
import com.garlelia.utils.HeartUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;

import timber.log.Timber;

public class MyScheduleUtil extends HeartUtil {

    private static TableMySchedule table = TableMySchedule.getInstance();
    /**
     * getDate and addEventToSystem both change this shared pattern, so each one sets the full
     * parse pattern again before it parses.
     */
    private static SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    /**
     * Looks up the stored state and passes it to the inherited boolean overload, which draws the
     * icon.
     */
    public static void setHeart(final long id, ImageView view) {
        setHeart(isFavorite(id), view);
    }

    public static boolean isFavorite(final long id) {
        return table.isEventFavorite(id);
    }

    /**
     * Removing a favorite happens at once. Adding happens only when the user taps yes in the
     * confirmation dialog; then the icon is redrawn and the dialog closed.
     */
    public static void onHeartClick(final Activity activity, final long id, final ImageView view) {
        if (isFavorite(id)) {
            table.deleteItem(id);
            setHeart(false, view);
        } else {
            AlertDialog.Builder builder = DialogFactory.createQuestion(activity, R.string.favorite_add);
            builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    table.addItem(id);
                    setHeart(true, view);
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }

    /**
     * Each date and time pair is trimmed, joined and must read as yyyy-MM-dd HH:mm:ss; otherwise
     * the error is logged and an empty string is returned. A same-day range gives one day label
     * and then both times. Different days give each day with its own time, and # separates the two
     * halves.
     */
    public static String getDate(String DateFrom, String TimeFrom, String DateTo, String TimeTo) {
        // e.g. FRIDAY 12th#1 pm - 5 pm
        String date = "";
        format.applyPattern("yyyy-MM-dd HH:mm:ss");
        try {
            Date dateFrom = format.parse(String.format(Locale.getDefault(), "%s %s", clear(DateFrom), clear(TimeFrom)));
            Date dateTo = format.parse(String.format(Locale.getDefault(), "%s %s", clear(DateTo), clear(TimeTo)));
            if (clear(DateFrom).equals(clear(DateTo))) {
                format.applyPattern("EEEE d");
                date += String.format(Locale.getDefault(), "%sth#", format.format(dateFrom).toUpperCase());
                // The time pattern is chosen from the raw time string. For example, 13:30:00 gives
                // h:mm a and prints 1:30 pm, while 17:00:00 gives h a and prints 5 pm.
                format.applyPattern(getPatternTime(TimeFrom));
                date += format.format(dateFrom).toLowerCase();
                format.applyPattern(getPatternTime(TimeTo));
                date += String.format(Locale.getDefault(), " - %s", format.format(dateTo).toLowerCase());
            } else {
                format.applyPattern("EEEE d");
                date += String.format(Locale.getDefault(), "%sth ", format.format(dateFrom).toUpperCase());
                format.applyPattern(getPatternTime(TimeFrom));
                date += format.format(dateFrom).toLowerCase();
                format.applyPattern("EEEE d");
                date += String.format(Locale.getDefault(), "#%sth ", format.format(dateTo).toUpperCase());
                format.applyPattern(getPatternTime(TimeTo));
                date += format.format(dateTo).toLowerCase();
            }
        } catch (ParseException e) {
            Timber.e(e.toString());
        }
        return date;
    }

    private static String clear(String str) {
        return str.trim();
    }

    /**
     * Uses the hour-only pattern when the minutes field is zero. If the minutes are not a number,
     * the error is logged and the hour-only pattern is used as well.
     */
    private static String getPatternTime(String time) {
        try {
            String[] array = time.split(":");
            if (Integer.parseInt(array[1]) == 0) {
                return "h a";
            } else {
                return "h:mm a";
            }
        } catch (NumberFormatException e) {
            Timber.e(e.toString());
        }
        return "h a";
    }

    ///////////////// CALENDAR API ///////////////

    private static Hashtable<String, String> calendarIdTable;

    /**
     * Adds only when calendar permission is granted; otherwise it requests permission and adds
     * nothing on this call.
     */
    public static void tryAddEvent(Activity activity) {
        if (CalendarHelper.haveCalendarPermissions(activity)) {
            addEventToSystemInBackground(activity);
        } else {
            CalendarHelper.requestCalendarReadWritePermission(activity);
        }
    }


    /**
     * Opens the system calendar's insert screen with the event filled in, and the user saves it
     * there. Times are parsed in the default time zone, and a parse failure is logged and opens
     * nothing.
     */
    public static void addEventToSystem(Activity activity, ElementEvent eventData) {
        format.applyPattern("yyyy-MM-dd HH:mm:ss");
        try {
            Date dateFrom = format.parse(String.format(Locale.getDefault(), "%s %s", clear(eventData.eventDateFrom), clear(eventData.eventTimeFrom)));
            Date dateTo = format.parse(String.format(Locale.getDefault(), "%s %s", clear(eventData.eventDateTo), clear(eventData.eventTimeTo)));

            Intent intent = new Intent(Intent.ACTION_INSERT)
                    .setData(Events.CONTENT_URI)
                    .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, dateFrom.getTime())
                    .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, dateTo.getTime())
                    .putExtra(Events.TITLE, eventData.title)
                    .putExtra(Events.DESCRIPTION, eventData.eventText)
                    .putExtra(Events.EVENT_LOCATION, eventData.eventLocation)
                    .putExtra(Events.AVAILABILITY, Events.AVAILABILITY_BUSY);
            activity.startActivity(intent);
        } catch (ParseException e) {
            Timber.e(e.toString());
        }
    }

    /**
     * While the id table is null, a call only loads it. Once it is set, each call inserts an entry
     * that starts ten minutes from now (600000 ms) and lasts one hour (3600000 ms).
     */
    public static void addEventToSystemInBackground(Activity activity) {
        if (calendarIdTable == null) {
            Timber.e("No calendars found");
            calendarIdTable = CalendarHelper.listCalendarId(activity);
            listEvents(activity);
        } else {
            long startTime = new Date().getTime() + 10 * 60 * 1000;
            Timber.e("Adding event");

            CalendarHelper.makeNewCalendarEntry(activity,
                    "Test", "Add event",
                    startTime,
                    startTime + 60 * 60 * 1000,
                    false, true, 3);
        }
    }

    /**
     * Reloads the id table only when permission is granted and keeps the previous table otherwise.
     * It then logs each calendar key, and logs nothing while the table is null.
     */
    public static void listEvents(Activity activity) {
        if (CalendarHelper.haveCalendarPermissions(activity)) {
            calendarIdTable = CalendarHelper.listCalendarId(activity);
        }

        if (calendarIdTable == null) {
            return;
        }
        Enumeration<String> calendarIds = calendarIdTable.keys();
        while (calendarIds.hasMoreElements()) {
            Timber.i("key: %s", calendarIds.nextElement());
        }
    }
}
