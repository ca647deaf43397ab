/*
 * Checks the state the launch leaves behind. The content view's first child must be the GL surface
 * view with the immersive flags set. Its config chooser sizes are read through reflection. The
 * window must keep the screen on, the orientation must be portrait, and storage must have been
 * requested.
 */
package com.alphab;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/** Android launches AppActivity (the README's start command runs this alone). */
public class StartTest extends GameTest {
    /**
     * Shared with ActivityTest, which expects the same flags back after focus returns or the UI is
     * hidden.
     */
    static final int IMMERSIVE = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    @Test
    public void launchMakesThePortraitGameViewAndAsksForStorage() {
        // The GL view must be the first child of the content frame, the same object as
        // AppActivity._glSurfaceView.
        View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertSame(AppActivity._glSurfaceView, content);
        assertEquals(IMMERSIVE, content.getSystemUiVisibility());
        // The chooser and its sizes are private, so ReflectionHelpers reads them by field name.
        Object chooser = ReflectionHelpers.getField(content, "mEGLConfigChooser");
        String[] sizes = {"mRedSize", "mGreenSize", "mBlueSize", "mAlphaSize", "mDepthSize", "mStencilSize"};
        int[] egl = new int[sizes.length];
        for (int i = 0; i < sizes.length; i++) {
            egl[i] = (Integer) ReflectionHelpers.getField(chooser, sizes[i]);
        }
        // 5, 6, 5 and 0 are the red, green, blue and alpha bits, with a 16-bit depth buffer and an
        // 8-bit stencil buffer.
        assertArrayEquals(new int[] {5, 6, 5, 0, 16, 8}, egl);
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        // Request code 123 is the same code ActivityTest answers with.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(123, asked.requestCode);
        assertArrayEquals(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, asked.requestedPermissions);
    }
}
