/*
 * Schedules, replaces and cancels alarms that broadcast to GameBroadcastReceiver, each identified
 * by an integer id that also serves as the PendingIntent request code. alarmNotify parses a JSON
 * request and packs the notification texts into the intent extras. It then picks one of three
 * schedules: a single shot, a daily alarm at a given hour, or a fixed interval. The cancel methods
 * rebuild an intent for the same receiver and id to find the matching alarm and cancel it.
 */
package org.cocos2dx.cpp;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 闹铃
 */
public class GameAlarmManager {
	/**
	 * Milliseconds in a day, 86,400,000, which fits in an int; it is the repeat interval for daily
	 * alarms.
	 */
	private static final int INTERVAL_24H = 24 * 60 * 60 * 1000;
	
	/**
	 * Missing JSON fields fall back to defaults: id 0, the app's own package, the literal string
	 * "null" for the three texts, and zero for the times; malformed JSON is only logged, so
	 * nothing is scheduled.
	 */
	public static void alarmNotify(Context context,
			String json) {
		AlarmManager alarmManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		try {
			JSONObject jsonObject = new JSONObject(json);
			int id = jsonObject.optInt("id", 0);
			String packageName = jsonObject.optString("packageName", context.getPackageName());
			String ticker = jsonObject.optString("ticker", "null");
			String title = jsonObject.optString("title", "null");
			String text = jsonObject.optString("text", "null");
			int time_type = jsonObject.optInt("time_type", 0);// 0:一次|1:固定时间|2:循环时间
			int time_data = jsonObject.optInt("time_data", 0);// time_type=0:秒 | 1:小时[0-23] | 2:秒
			int triggerOffset = jsonObject.optInt("triggerOffset", 0);// 秒
			boolean isElapsed = jsonObject.optBoolean("is_elapsed", false);// 系统开机以来:true|当前时间
			boolean isWakeup = jsonObject.optBoolean("is_wakeup", false);//是否唤醒屏幕
			// Elapsed types count from boot and RTC types from wall-clock time; the wakeup
			// variants wake the device when the alarm fires.
			int type = 0;//此处表示类型
			if(isElapsed){
				type = isWakeup?AlarmManager.ELAPSED_REALTIME_WAKEUP:AlarmManager.ELAPSED_REALTIME;
			}else{
				type = isWakeup?AlarmManager.RTC_WAKEUP:AlarmManager.RTC;
			}
			// now must come from the same clock as type, or trigger times would be measured
			// against the wrong base.
			long now = isElapsed ? SystemClock.elapsedRealtime() : System.currentTimeMillis();
			
			
			Intent intent = new Intent(context, GameBroadcastReceiver.class);
			Bundle bundle = new Bundle();
			bundle.putInt("id", id);
			bundle.putString("packageName", packageName);
			bundle.putString("ticker", ticker);
			bundle.putString("title", title);
			bundle.putString("text", text);
			intent.putExtras(bundle);
			// Because the id doubles as the request code, a second call with the same id yields
			// the same PendingIntent with its extras replaced, and the new alarm supersedes the
			// old one.
			PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id,
					intent, PendingIntent.FLAG_UPDATE_CURRENT);
			Log.v("GameNotify", "------------GameAlarmManager id: " + id);
			if (time_type == 0) {//一次
				Log.v("GameNotify", "------------GameAlarmManager once");
				// Both values are seconds; triggerOffset 5 and time_data 60 give 65, so the alarm
				// fires 65000 ms after now.
				int time = triggerOffset + time_data;
				Log.v("GameNotify", "------------GameAlarmManager time: " + time);
				long triggerAtMillis = time * 1000L;
				Log.v("GameNotify", "------------GameAlarmManager triggerAtMillis: " + triggerAtMillis);
				alarmManager.set(type, now + triggerAtMillis,
						pendingIntent);
			} else if (time_type == 1) {//固定时间
				Log.v("GameNotify", "------------GameAlarmManager 24h: " + time_data);
				Calendar alarmCalendar = Calendar.getInstance();
				// For time_data 9 this is 09:00:00.000 today, even if that hour has already
				// passed.
				alarmCalendar.set(Calendar.HOUR_OF_DAY, time_data);
				alarmCalendar.set(Calendar.MINUTE, 0);
				alarmCalendar.set(Calendar.SECOND, 0);
				alarmCalendar.set(Calendar.MILLISECOND, 0);
				// Always uses RTC_WAKEUP whatever is_elapsed and is_wakeup say; the first trigger
				// is that hour two days from today, e.g. 09:00 the day after tomorrow, then every
				// 24 hours.
				alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
						alarmCalendar.getTimeInMillis() + (2 * 24 * 60 * 60 * 1000L), INTERVAL_24H, pendingIntent);
				// Hours since the epoch of the first trigger time, used only in the log.
				long nowHour = (alarmCalendar.getTimeInMillis() + (2 * 24 * 60 * 60 * 1000L))/ 1000 / 60 / 60;
				Log.v("GameNotify", "------------GameAlarmManager ditance time hour: " + nowHour);
			} else {//循环
				Log.v("GameNotify", "------------GameAlarmManager repeatTime: " + time_data);
				Calendar calendar = Calendar.getInstance();//通知
				// Adding seconds amounts to now + triggerOffset * 1000 on the clock chosen by
				// type; the alarm then repeats every time_data seconds.
				calendar.setTimeInMillis(now);
				calendar.add(Calendar.SECOND, triggerOffset);
				long recuringMillis = time_data * 1000L;
				alarmManager.setRepeating(type, calendar.getTimeInMillis(),
						recuringMillis, pendingIntent);
			}
		} catch (JSONException e) {
			Log.v("GameNotify", "------------GameAlarmManager localJSONException: " + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Removes any displayed notification with this id, then cancels its alarm; the intent carries
	 * no extras, but PendingIntent matching ignores extras, so it still finds the one alarmNotify
	 * created.
	 */
	public static void cancelNotify(Context context, int id) {
		Log.v("GameNotify", "---------GameAlarmManager---cancelNotify id: " + id);
		NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancel(id);
		
		AlarmManager alarmManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(context, GameBroadcastReceiver.class);
		// FLAG_NO_CREATE returns null rather than creating an intent when none with this id
		// exists, and then nothing is cancelled.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id,
				intent, PendingIntent.FLAG_NO_CREATE);
		if(pendingIntent == null){
			return;
		}
		alarmManager.cancel(pendingIntent);
	}
	
	/**
	 * Expects an object holding a piids array and uses only its first id; unlike the int overload,
	 * it leaves any displayed notification in place, and a missing or empty array returns without
	 * action.
	 */
	public static void cancelNotify(Context context,
			String json) {
		Log.v("GameNotify", "---------GameAlarmManager---cancelNotify str:" + json);
		AlarmManager alarmManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		JSONArray piids;
		try {
			piids = new JSONObject(json).optJSONArray("piids");
			if (piids == null || piids.length() <= 0)
				return;
			Intent intent = new Intent(context, GameBroadcastReceiver.class);
			PendingIntent pendingIntent = PendingIntent.getBroadcast(
					context, piids.getInt(0), intent,
					PendingIntent.FLAG_NO_CREATE);
			if(pendingIntent == null){
				return;
			}
			alarmManager.cancel(pendingIntent);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
