/*
 * Checks the device helpers that AppActivity exposes as statics. Sharing is checked through the
 * chooser intents the activity starts, files through their external-storage path, FileProvider
 * URI, media scan and capture name, and the vibrator pattern and network test through
 * Robolectric's shadows. sharedIntent consumes started activities in order, so each share must be
 * checked right after the call that makes it.
 */
package com.alphab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Vibrator;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Share, files, vibrate, network. */
public class DeviceTest extends GameTest {
    /**
     * Takes the next started activity and requires it to be a chooser. It unwraps the ACTION_SEND
     * intent inside it and checks its MIME type, and the caller then inspects the extras.
     */
    private Intent sharedIntent(String mimeType) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals(mimeType, shared.getType());
        return shared;
    }

    /**
     * Writes a small JSON body to the game's save path and returns that file. Each call overwrites
     * the same file.
     */
    private static File existingFile() throws IOException {
        File file = new File(AppActivity.getSDCardPath("save.json"));
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("{\"level\":3}".getBytes("UTF-8"));
        }
        return file;
    }

    @Test
    public void shareHelpersOpenAChooserWhileTheGameRuns() throws IOException {
        AppActivity.share();
        assertEquals("分享", sharedIntent("text/plain").getStringExtra(Intent.EXTRA_SUBJECT));
        AppActivity.sendTxt("level 3 done");
        assertEquals("level 3 done", sharedIntent("text/plain").getStringExtra(Intent.EXTRA_TEXT));
        // sendEmail shares a path that does not exist, so unlike sendFile it does not check for
        // the file.
        AppActivity.sendEmail("/photo.jpg");
        assertEquals(Uri.fromFile(new File("/photo.jpg")), sharedIntent("image/jpg").getParcelableExtra(Intent.EXTRA_STREAM));
        File file = existingFile();
        AppActivity.sendFile(file.getPath());
        assertEquals(Uri.fromFile(file), sharedIntent("application/json").getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void missingFileOrStoppedGameSharesNothing() throws IOException {
        // Drops activities started at launch, so the null check below sees only this test's
        // shares.
        shadowOf(activity).clearNextStartedActivities();
        // A missing file must start nothing.
        AppActivity.sendFile("/missing/save.json");
        assertNull(shadowOf(activity).getNextStartedActivity());
        String file = existingFile().getPath();
        // After a pause, text, email and file shares all start nothing, even for an existing file.
        controller.pause();
        AppActivity.sendTxt("text");
        AppActivity.sendEmail(file);
        AppActivity.sendFile(file);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void gameFilesGetTheirPathsAMediaScanAndAContentUri() throws IOException {
        File file = existingFile();
        assertEquals(new File(Environment.getExternalStorageDirectory(), "k3games/PrincessAnne/save.json"), file);
        // The authority is the app package plus ".fileprovider", and files under external storage
        // map to the "external" path segment.
        Uri uri = FileProvider.getUriForFile(activity, "com.alphab.fileprovider", file);
        assertEquals("content://com.alphab.fileprovider/external/k3games/PrincessAnne/save.json", uri.toString());
        // Reading back through the content resolver proves the URI resolves to the written file.
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            byte[] read = new byte[64];
            assertEquals("{\"level\":3}", new String(read, 0, in.read(read), "UTF-8"));
        }

        // The media scanner must be handed this exact path.
        AppActivity.flushCameraEnviroment(file.getPath());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(file.getPath()));

        // Two timestamps bracket the call, because the clock's second can tick over during it. For
        // example, before ending in 59 and after ending in 00 both pass.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        String before = format.format(new Date());
        String photo = AppActivity.getCaptureImgPath();
        String after = format.format(new Date());
        String camera = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/Camera/PrincessAnne";
        assertTrue(photo, photo.equals(camera + before + ".jpg") || photo.equals(camera + after + ".jpg"));
    }

    @Test
    public void vibratorPlaysTheGivenPattern() {
        // The first four values are the pattern in milliseconds; the last one, -1, is the repeat
        // index, which means play once.
        AppActivity.RunVibrator(0, 200, 100, 200, -1);
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(Arrays.equals(new long[] {0, 200, 100, 200}, shadowOf(vibrator).getPattern()));
        assertEquals(-1, shadowOf(vibrator).getRepeat());
    }

    @Test
    public void networkIsAvailableOnlyWhenOneIsConnected() {
        ShadowConnectivityManager networks = shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE));
        // No active default network already reports unavailable.
        networks.setDefaultNetworkActive(false);
        assertFalse(activity.isNetworkAvailable(activity));
        networks.setDefaultNetworkActive(true);
        NetworkInfo down = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED);
        // Mobile and wifi both disconnected still count as no network.
        networks.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, down);
        networks.setNetworkInfo(ConnectivityManager.TYPE_WIFI, down);
        assertFalse(activity.isNetworkAvailable(activity));
        // One connected type is enough to report available.
        networks.setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(activity.isNetworkAvailable(activity));
    }
}
