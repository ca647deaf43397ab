/*
 * Posts a status-bar notification with the given ticker, title and text under the given id, with
 * light, sound and vibration. Tapping it opens AppActivity, with extras that mark the launch as
 * coming from this notification.
 */
package org.cocos2dx.cpp;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.alphab.R;

public class GameNotification {
	/**
	 * The same id keys both the notification, so a later post with that id replaces this one, and
	 * the PendingIntent fired on tap.
	 */
	public static void doNotify(Context context, String packageName, String ticker, String title, String text, int id){
		Log.v("GameNotify", "-----------GameNotification----doNotify---paramContext "+context.toString());
		Log.v("GameNotify", "-----------GameNotification----doNotify---packageName "+packageName);
		Log.v("GameNotify", "-----------GameNotification----doNotify--ticker- "+ticker);
		Log.v("GameNotify", "-----------GameNotification----doNotify--title- "+title);
		Log.v("GameNotify", "-----------GameNotification----doNotify--text- "+text);
		Log.v("GameNotify", "-----------GameNotification----doNotify--id- "+id);
		NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
		Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon);
		builder.setLargeIcon(largeIcon);
		builder.setSmallIcon(R.drawable.notify);
		// The light stays on for 1000 ms and off for 2000 ms while the notification is pending.
		builder.setLights(0xff00ff00, 1000, 2000);
		builder.setTicker(ticker);//第一次显示标题
		builder.setContentTitle(title);//第二次显示标题
		builder.setContentText(text);
		builder.setAutoCancel(true);
		
		try{
			// The activity is looked up by name at run time; if it cannot be loaded, the exception
			// is caught and no notification is posted, since notify sits in the same block.
			Class<?> activityClass = Class.forName("org.cocos2dx.cpp.AppActivity");
			Intent intent = new Intent(context, activityClass);
			// CLEAR_TOP with SINGLE_TOP brings an existing activity instance forward and hands it
			// this intent instead of starting a new copy.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.putExtra("ForNotification", true);
			intent.putExtra("NotificationId", id);
			// FLAG_ONE_SHOT lets this intent be sent only once.
			PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_ONE_SHOT);
			builder.setContentIntent(pendingIntent);
			Notification notification = builder.build();
			// Set on the built object, so these defaults are sound and vibration only.
			notification.defaults = Notification.DEFAULT_SOUND;
			notification.defaults |= Notification.DEFAULT_VIBRATE;
			notificationManager.notify(id, notification);
			Log.v("GameNotify", "-----------GameNotification----done---");
		}catch (Exception e){
			Log.v("GameNotify", "-----------GameNotification----localClassNotFoundException---");
			e.printStackTrace();
		}
	}
}
