/*
 * Launches a fresh AppActivity for each test and hands subclasses the controller and instance.
 * Recorded native calls are cleared once launch has finished, so each test sees only the calls it
 * causes. After the test, the activity's handler thread is stopped.
 */
package com.alphab;

import org.cocos2dx.cpp.AppActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Starts AppActivity as Android does, with no native call recorded yet. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    protected ActivityController<AppActivity> controller;
    protected AppActivity activity;

    @Before
    public void launch() {
        // The lifecycle runs in Android's launch order and ends with window focus, which the
        // immersive checks depend on.
        controller = Robolectric.buildActivity(AppActivity.class)
                .create().start().postCreate(null).resume().visible().windowFocusChanged(true);
        activity = controller.get();
        // The list is static and also collects calls made during launch, so it must be cleared
        // after the activity starts.
        ShadowAppActivity.calls.clear();
    }

    /** Stops the idle timer's thread, so that it fires into no later test. */
    @After
    public void stopIdleTimer() {
        activity.gameHandlerThread.quit();
    }
}
