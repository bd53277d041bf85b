/*
 * Adds events to the device calendar through the CalendarContract provider. listCalendarId must
 * run first, with permissions granted, because while reading calendars it stores in userMailId the
 * id of the first calendar whose display name contains the checked marker. makeNewCalendarEntry
 * does nothing until that id is set; after that it inserts the event and, on request, a reminder.
 * requestCalendarReadWritePermission asks for both calendar permissions with code 99.
 */
package com.garlelia.ui.schedule;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.Hashtable;
import java.util.TimeZone;

import timber.log.Timber;

public class CalendarHelper
{
  /**
   * -1 means no calendar has been chosen yet. The field is static and is only set while it is -1,
   * so once set it stays for the process.
   */
  private static long userMailId = -1;
  public static final int CALENDAR_HELPER_PERMISSION_REQUEST_CODE = 99;

  public static void makeNewCalendarEntry(Activity activity, String title, String description, long startTime, long endTime, boolean wholeDay, boolean hasAlarm, int alarmInMins)
  {
    if(userMailId == -1)
      return;
    ContentResolver cr = activity.getContentResolver();
    ContentValues cv = new ContentValues();
    cv.put(CalendarContract.Events.DTSTART, startTime);
    cv.put(CalendarContract.Events.DTEND, endTime);
    cv.put(CalendarContract.Events.TITLE, title);
    cv.put(CalendarContract.Events.DESCRIPTION, description);
    cv.put(CalendarContract.Events.CALENDAR_ID, userMailId);
    cv.put(CalendarContract.Events.STATUS, CalendarContract.Events.STATUS_CONFIRMED);

    // ALL_DAY and HAS_ALARM are written only when true; otherwise the provider defaults apply.
    if (wholeDay)
      cv.put(CalendarContract.Events.ALL_DAY, true);
    if (hasAlarm)
      cv.put(CalendarContract.Events.HAS_ALARM, true);
    cv.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
    Timber.i("Timezone retrieved => %s", TimeZone.getDefault().getID());


    Uri eventUri = null;
    // Without WRITE_CALENDAR the insert is skipped and eventUri stays null, so nothing is written
    // and no error is raised.
    if(ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED)
      eventUri = cr.insert(CalendarContract.Events.CONTENT_URI, cv);
    if (eventUri != null)
    {
      Timber.i("Uri returned => %s", eventUri.toString());
      if (hasAlarm)
      {
        // The returned event URI ends in the new row id, which the reminder row needs as EVENT_ID.
        long eventID = Long.parseLong(eventUri.getLastPathSegment());
        ContentValues reminders = new ContentValues();
        reminders.put(CalendarContract.Reminders.EVENT_ID, eventID);
        reminders.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        // alert me this many minutes early
        reminders.put(CalendarContract.Reminders.MINUTES, alarmInMins);
        cr.insert(CalendarContract.Reminders.CONTENT_URI, reminders);
      }
    }
  }

  public static void requestCalendarReadWritePermission(Activity activity)
  {
    ActivityCompat.requestPermissions(
        activity,
        new String[] {
            Manifest.permission.WRITE_CALENDAR,
            Manifest.permission.READ_CALENDAR },
        CALENDAR_HELPER_PERMISSION_REQUEST_CODE);
  }

  public static Hashtable listCalendarId(Activity activity)
  {
    if(haveCalendarPermissions(activity))
    {
      String[] projection = new String[]{ CalendarContract.Calendars._ID, CalendarContract.Calendars.CALENDAR_DISPLAY_NAME};
      Uri calendars = CalendarContract.Calendars.CONTENT_URI;

      ContentResolver contentResolver = activity.getContentResolver();
      Cursor managedCursor = contentResolver.query(calendars, projection, null, null, null);

      // A null cursor, an empty result and missing permissions all give null.
      if (managedCursor == null)
        return null;
      if (managedCursor.moveToFirst())
      {
        int nameCol = managedCursor.getColumnIndex(projection[1]);
        int idCol =  managedCursor.getColumnIndex(projection[0]);
        Hashtable calendarIds = new Hashtable();

        do
        {
          String calendarName = managedCursor.getString(nameCol);
          String calendarId = managedCursor.getString(idCol);
          // Only the first matching calendar is taken, and an id that fails to parse is logged and
          // leaves userMailId at -1.
          if (calendarName != null && calendarName.contains("@gmail.com") && userMailId == -1)
            try{ userMailId = Long.parseLong(calendarId); } catch (NumberFormatException e){ Timber.e(e.toString()); }
          Timber.i("calendarName: %s; calendarId: %s", calendarName, calendarId);
          // Keyed by display name, so when two calendars share a name only the later id is kept.
          calendarIds.put(calendarName, calendarId);
        }
        while (managedCursor.moveToNext());

        managedCursor.close();
        return calendarIds;
      }
      managedCursor.close();
    }
    return null;
  }

  public static boolean haveCalendarPermissions(Activity activity)
  {
    return hasPermissions(activity, new String[]
        {
            Manifest.permission.WRITE_CALENDAR,
            Manifest.permission.READ_CALENDAR
         });
  }

  private static boolean hasPermission(Context context, String permission)
  {
    int res = context.checkCallingOrSelfPermission(permission);
    Timber.i("%s is %s", permission, res == PackageManager.PERMISSION_GRANTED ? "GRANTED" : "DENIED");
    return res == PackageManager.PERMISSION_GRANTED;
  }

  private static boolean hasPermissions(Context context, String... permissions)
  {
    // Stops at the first denied permission, so the permissions after it are neither checked nor
    // logged.
    for (String permission : permissions)
      if (!hasPermission(context, permission))
        return false;
    return true;
  }
}
