/*
 * Robolectric replaces AppActivity's native methods with these static implementations, so the
 * activity runs without its native library. Each call appends one string to calls, which GameTest
 * clears after launch and tests compare as whole lists in order.
 */
package com.alphab;

import org.cocos2dx.cpp.AppActivity;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the C++ game: records each call of AppActivity's natives as "name(args)".
 */
@Implements(AppActivity.class)
public class ShadowAppActivity extends ShadowActivity {
    /**
     * Static, so it outlives each activity and must be cleared per test.
     */
    public static final List<String> calls = new ArrayList<String>();

    /**
     * Appends under the list's lock, because natives can fire on gameHandlerThread as well as the
     * test thread.
     */
    private static void record(String call) {
        synchronized (calls) {
            calls.add(call);
        }
    }

    /**
     * Arguments are joined with a comma and no space, and an empty id leaves
     * "checkItemComplete(0,)".
     */
    @Implementation protected static void checkItemComplete(int result, String id) { record("checkItemComplete(" + result + "," + id + ")"); }
    @Implementation protected static void purchaseItemComplete(int result, String id) { record("purchaseItemComplete(" + result + "," + id + ")"); }
    /**
     * No-argument natives record just the empty parentheses.
     */
    @Implementation protected static void watchVideoComplete() { record("watchVideoComplete()"); }
    @Implementation protected static void handleGiftComplete() { record("handleGiftComplete()"); }
    @Implementation protected static void handleOfferComplete(int coin) { record("handleOfferComplete(" + coin + ")"); }
    @Implementation protected static void gameExitComplete() { record("gameExitComplete()"); }
    @Implementation protected static void onloadMainPath(String path) { record("onloadMainPath(" + path + ")"); }
    @Implementation protected static void onloadGalleryPath1(String path) { record("onloadGalleryPath1(" + path + ")"); }
    @Implementation protected static void onloadGalleryPath2(String path) { record("onloadGalleryPath2(" + path + ")"); }
    @Implementation protected static void onloadGalleryPath3(String path) { record("onloadGalleryPath3(" + path + ")"); }
    @Implementation protected static void onConvertCodeSuccess(int goodsId) { record("onConvertCodeSuccess(" + goodsId + ")"); }
    @Implementation protected static void onConvertCodeFail(int code) { record("onConvertCodeFail(" + code + ")"); }
    /**
     * The notification id is recorded so that a tap can be traced back to its alarm.
     */
    @Implementation protected static void notificationEnterGame(int id) { record("notificationEnterGame(" + id + ")"); }
    @Implementation protected static void onRequestPermissionsSucCall() { record("onRequestPermissionsSucCall()"); }
}
