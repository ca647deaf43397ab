/*
 * Each delivered alarm broadcast is passed straight on: onReceive logs the id, then hands the
 * package name, ticker, title, text and id to GameNotification.doNotify in a single call.
 */
package org.cocos2dx.cpp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Fired by the alarms of GameAlarmManager.alarmNotify; posts the notification their extras
 * describe.
 */
public class GameBroadcastReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		// An intent that carries no id extra posts under id 0.
		int id = intent.getIntExtra("id", 0);
		Log.v("GameNotify", "-----------GameBroadcastReceiver----onReceive---id " + id);
		GameNotification.doNotify(context, intent.getStringExtra("packageName"),
				intent.getStringExtra("ticker"), intent.getStringExtra("title"),
				intent.getStringExtra("text"), id);
	}
}
