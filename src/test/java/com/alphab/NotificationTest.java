/*
 * Follows a local notification from scheduling to tap. addNoticfy schedules an alarm whose
 * PendingIntent request code is the notification id. Firing that alarm posts the notification, and
 * its tap intent starts a new AppActivity that reports the id to the game. The other tests map
 * time types to alarm kinds and check the JSON cancel path. Alarms are found by request code,
 * because the shadow's list order is not the order of adding.
 */
package com.alphab;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.GameAlarmManager;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowNotificationManager;

/** Local notifications, from the alarm to the game entered by a tap. */
public class NotificationTest extends GameTest {
    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
    }

    private ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /**
     * An id with no scheduled alarm gives index -1, so get throws instead of returning a wrong
     * alarm.
     */
    private ScheduledAlarm alarm(int id) {
        return alarms().getScheduledAlarms().get(alarmIds().indexOf(id));
    }

    private List<Integer> alarmIds() {
        List<Integer> ids = new ArrayList<Integer>();
        for (ScheduledAlarm alarm : alarms().getScheduledAlarms()) {
            ids.add(shadowOf(alarm.operation).getRequestCode());
        }
        return ids;
    }

    @Test
    public void firedAlarmPostsTheNotificationWhoseTapEntersTheGameWithItsId() throws PendingIntent.CanceledException {
        // Ids 1 and 2 are both scheduled, so the cancel below can show that only id 2 is removed.
        AppActivity.addNoticfy(1, "Gift", "Come back", 0, 0, 60, false, false);
        AppActivity.addNoticfy(2, "Energy", "Energy is full", 0, 0, 90, false, false);
        alarm(1).operation.send();
        alarm(2).operation.send();
        // The broadcasts are delivered on the main looper, so they post nothing until it idles.
        shadowOf(Looper.getMainLooper()).idle();

        Notification second = notifications().getNotification(2);
        // The ticker comes from the text argument and the title from the title argument.
        assertEquals("Energy is full", second.tickerText.toString());
        assertEquals("Energy", second.extras.getString(Notification.EXTRA_TITLE));
        Intent tap = shadowOf(second.contentIntent).getSavedIntent();
        // The tap intent launches a second activity, which is where the notification id is picked
        // up.
        AppActivity entered = Robolectric.buildActivity(AppActivity.class, tap).setup().get();
        AppActivity.checkNotificationEnterGame();
        // GameTest stops only the first activity's thread, so this one must be stopped here.
        entered.gameHandlerThread.quit();
        assertEquals(asList("notificationEnterGame(2)"), ShadowAppActivity.calls);

        // Cancelling removes both the posted notification and its alarm, leaving only alarm 1.
        AppActivity.cancelNoticfy(2);
        assertNull(notifications().getNotification(2));
        assertEquals(asList(1), alarmIds());
    }

    @Test
    public void timeTypesPickOnceDailyOrRepeatingAlarms() {
        // Captured before scheduling, since the expected trigger times are offsets from this
        // value.
        long now = SystemClock.elapsedRealtime();
        AppActivity.addNoticfy(10, "t", "t", 60, 0, 30, false, false);
        AppActivity.addNoticfy(11, "t", "t", 60, 0, 30, true, true);
        AppActivity.addNoticfy(12, "t", "t", 0, 1, 20, false, false);
        AppActivity.addNoticfy(13, "t", "t", 120, 2, 3600, false, true);

        // Time type 0 adds the first and third arguments: 60 s plus 30 s gives now + 90000 ms, one
        // shot, RTC.
        assertAlarm(alarm(10), AlarmManager.RTC, now + 90000, 0);
        // The same times with both flags true switch to ELAPSED_REALTIME_WAKEUP.
        assertAlarm(alarm(11), AlarmManager.ELAPSED_REALTIME_WAKEUP, now + 90000, 0);
        Calendar at20 = Calendar.getInstance();
        at20.set(Calendar.HOUR_OF_DAY, 20);
        at20.set(Calendar.MINUTE, 0);
        at20.set(Calendar.SECOND, 0);
        at20.set(Calendar.MILLISECOND, 0);
        // Time type 1 with 20 gives 20:00:00.000 two days ahead, repeating every day.
        at20.add(Calendar.DAY_OF_MONTH, 2);
        assertAlarm(alarm(12), AlarmManager.RTC_WAKEUP, at20.getTimeInMillis(), AlarmManager.INTERVAL_DAY);
        // Time type 2 triggers 120 s later and repeats every 3600 s, that is 3600000 ms.
        assertAlarm(alarm(13), AlarmManager.RTC_WAKEUP, now + 120000, 3600000);
    }

    private static void assertAlarm(ScheduledAlarm alarm, int type, long triggerAt, long interval) {
        assertEquals(type, alarm.type);
        assertEquals(triggerAt, alarm.triggerAtTime);
        assertEquals(interval, alarm.interval);
    }

    @Test
    public void cancelByJsonStopsOnlyTheFirstListedAlarmAndBadInputChangesNothing() {
        AppActivity.addNoticfy(9, "t", "t", 0, 0, 60, false, false);
        AppActivity.addNoticfy(8, "t", "t", 0, 0, 60, false, false);
        // Unparsable JSON, an empty list and an unknown id all leave both alarms in place.
        GameAlarmManager.alarmNotify(activity, "{not json");
        GameAlarmManager.cancelNotify(activity, "{not json");
        GameAlarmManager.cancelNotify(activity, "{\"piids\":[]}");
        AppActivity.cancelNoticfy(404);
        // Sorted because the shadow's order is not the order of adding.
        assertEquals(asList(8, 9), sorted(alarmIds()));

        // Only the first listed id, 9, is cancelled; 8 stays.
        GameAlarmManager.cancelNotify(activity, "{\"piids\":[9,8]}");
        assertEquals(asList(8), alarmIds());
    }

    private static List<Integer> sorted(List<Integer> ids) {
        Collections.sort(ids);
        return ids;
    }
}
