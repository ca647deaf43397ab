/*
 * Keeps one listener and feeds it from a receiver registered at runtime. begin stores the
 * listener, filters for the three screen actions and maps each arriving action to its callback.
 * Any other action is ignored.
 */
package org.cocos2dx.cpp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 屏幕状态监听: reports the screen-on, screen-off and user-present broadcasts to a
 * ScreenStateListener from begin on.
 */
public class ScreenListener {
	private Context mContext;
	private ScreenStateListener mScreenStateListener;

	public ScreenListener(Context context) {
		mContext = context;
	}

	public void begin(ScreenStateListener listener) {
		mScreenStateListener = listener;
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_USER_PRESENT);
		// The listener is read when a broadcast arrives, so a later begin redirects earlier
		// receivers too. Each begin also adds one more receiver, so after two calls the current
		// listener hears every event twice. A null listener throws on the first broadcast.
		mContext.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				if (Intent.ACTION_SCREEN_ON.equals(action)) {//开屏
					mScreenStateListener.onScreenOn();
				} else if (Intent.ACTION_SCREEN_OFF.equals(action)) {//锁屏
					mScreenStateListener.onScreenOff();
				} else if (Intent.ACTION_USER_PRESENT.equals(action)) {//解锁
					mScreenStateListener.onUserPresent();
				}
			}
		}, filter);
	}

	public interface ScreenStateListener {
		void onScreenOn();
		void onScreenOff();
		void onUserPresent();
	}
}
