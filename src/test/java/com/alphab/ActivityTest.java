/*
 * Drives a launched AppActivity through its window and system answers, then checks what the
 * activity did. Permission results are checked by toasts, the settings dialog and recorded
 * natives. Idle time is checked by the interstitial count. Back and exit are checked by the
 * platform request and the process kill. System UI and orientation are checked by view flags and
 * the requested orientation. Timers run on gameHandlerThread's looper and dialog work on the main
 * looper, so each test idles whichever looper its behaviour lives on.
 */
package com.alphab;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.zeus.ads.api.interstitial.ZeusInterstitialAd;
import com.zeus.core.api.ZeusPlatform;

import java.time.Duration;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** Permission answer, idle interstitial, exit, system UI, orientation. */
public class ActivityTest extends GameTest {
    /**
     * Matches the single permission that StartTest sees requested with code 123 at launch.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Test
    public void grantedPermissionToastsAndTellsTheGame() {
        // A granted answer must both toast and report onRequestPermissionsSucCall to the game
        // exactly once.
        activity.onRequestPermissionsResult(123, STORAGE, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals("权限申请通过", ShadowToast.getTextOfLatestToast());
        assertEquals(asList("onRequestPermissionsSucCall()"), ShadowAppActivity.calls);
    }

    @Test
    public void emptyOrDeniedPermissionShowsTheDialogThatOpensThisAppsSettings() {
        // Empty arrays count as a refusal, the same as an explicit denial.
        activity.onRequestPermissionsResult(123, new String[0], new int[0]);
        assertEquals("权限申请不通过", ShadowToast.getTextOfLatestToast());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("已禁用权限，请手动授予", shadowOf(dialog).getMessage());
        // Cancelling only dismisses the dialog; it neither starts an activity nor reports to the
        // game.
        click(dialog, DialogInterface.BUTTON_NEGATIVE, "取消");
        assertFalse(dialog.isShowing());

        activity.onRequestPermissionsResult(123, STORAGE, new int[] {PackageManager.PERMISSION_DENIED});
        // The denial shows the same dialog object again rather than a new one, so the earlier
        // reference is still valid here.
        assertTrue(dialog.isShowing());
        click(dialog, DialogInterface.BUTTON_POSITIVE, "设置");
        assertFalse(dialog.isShowing());
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings page is opened for this app's own package through a package: URI.
        assertEquals(Uri.parse("package:com.alphab"), settings.getData());
        // A refusal, in either form, never reaches the game.
        assertTrue(ShadowAppActivity.calls.isEmpty());
    }

    /**
     * Checks the button label before clicking, so a swapped positive and negative button fails the
     * test. It then idles the main looper, so the click's dismissal and handler have run before
     * the caller asserts.
     */
    private static void click(AlertDialog dialog, int which, String label) {
        Button button = dialog.getButton(which);
        assertEquals(label, button.getText().toString());
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void thirtyIdleSecondsShowTheNoActionInterstitialOnceAndATouchRestartsThem() {
        // The idle timer is posted to gameHandlerThread, so only idling that looper moves its
        // clock.
        ShadowLooper timer = shadowOf(activity.gameHandlerThread.getLooper());
        ZeusInterstitialAd ad = ZeusInterstitialAd.getInstance();
        int shows = ad.shows;
        // Trace: 20 s pass, then the touch restarts the count, so after 20 more seconds only 20
        // have passed since the touch and nothing shows.
        timer.idleFor(Duration.ofSeconds(20));
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        timer.idleFor(Duration.ofSeconds(20));
        assertEquals(shows, ad.shows);
        // 10 more seconds make 30 since the touch, which gives exactly one show at the "noaction"
        // position.
        timer.idleFor(Duration.ofSeconds(10));
        assertEquals(shows + 1, ad.shows);
        assertEquals("noaction", ad.lastPosition);
        // A further 60 s add no show, so the timer fires once and is not rearmed without a new
        // touch.
        timer.idleFor(Duration.ofSeconds(60));
        assertEquals(shows + 1, ad.shows);
    }

    @Test
    public void backKeyRunsThePlatformExitAndExitCompleteEndsTheProcess() {
        // Clears the last request so the assertion can only pass through this key press.
        ZeusPlatform.getInstance().lastAsked = null;
        // Both the down and the up event are sent, as a real key press would deliver them.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals("exitGame", ZeusPlatform.getInstance().lastAsked);
        // The back key only asks the platform to exit; the activity keeps running until
        // exitADComplete is called.
        assertFalse(activity.isFinishing());
        AppActivity.exitADComplete();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void hideDeviceSystemUIAndRegainedFocusSetTheImmersiveFlagsAgain() throws InterruptedException {
        View view = AppActivity._glSurfaceView;
        view.setSystemUiVisibility(0);
        // Losing and then regaining focus must put back every immersive flag that was cleared
        // above.
        controller.windowFocusChanged(false).windowFocusChanged(true);
        assertEquals(StartTest.IMMERSIVE, view.getSystemUiVisibility());

        view.setSystemUiVisibility(0);
        // A frame passes first, as on a device, so that the views check the calling thread again.
        ShadowLooper ui = shadowOf(Looper.getMainLooper());
        ui.idleFor(Duration.ofSeconds(1));
        // The call reaches the view only after passing through gameHandlerThread and then the main
        // looper. The loop idles both in turn, up to 100 rounds of 20 ms (about 2 s), and stops as
        // soon as the flags change.
        activity.hideDeviceSystemUI();
        ShadowLooper handlerThread = shadowOf(activity.gameHandlerThread.getLooper());
        for (int i = 0; i < 100 && view.getSystemUiVisibility() == 0; i++) {
            Thread.sleep(20);
            handlerThread.idle();
            ui.idle();
        }
        assertEquals(StartTest.IMMERSIVE, view.getSystemUiVisibility());
    }

    @Test
    public void resumeAndConfigurationChangesKeepThePortrait() {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // A pause and resume must reset a landscape request back to portrait.
        controller.pause().resume();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());

        Configuration sideways = new Configuration(activity.getResources().getConfiguration());
        sideways.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // A landscape configuration arriving must also leave portrait in place.
        controller.configurationChange(sideways);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    }
}
