/*
 * Tests set every answer through public fields, then read back paidOrders, receivedOrders and
 * lastAsked; each call answers at once, invoking its listener before it returns.
 */
package com.zeus.core.api;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;

import com.zeus.cdkey.api.OnUseCdKeyListener;
import com.zeus.core.api.base.OnRewardCallback;
import com.zeus.pay.api.OnPayListener;
import com.zeus.pay.api.OnQueryPayOrderListener;
import com.zeus.pay.api.entity.PayOrderInfo;
import com.zeus.pay.api.entity.PayParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Zeus SDK's platform (an ad, billing and sign-in service, not rebuilt here).
 * Billing answers unpaid and every cd key is refused, switches are off and the channel is plain,
 * unless a test sets these fields. Platform pages only remember that they were asked.
 */
public class ZeusPlatform {
    /** The request code that AppActivity.onRequestPermissionsResult answers. */
    public static final int PERMISSION_REQUEST_CODE = 123;

    public enum PayAnswer { UNPAID, PAID, CANCELLED }

    private static final ZeusPlatform instance = new ZeusPlatform();
    private final List<String> permissions = new ArrayList<String>();
    public final Map<String, Boolean> switches = new HashMap<String, Boolean>();
    public final Map<String, String> cdKeys = new HashMap<String, String>();
    public final List<PayOrderInfo> paidOrders = new ArrayList<PayOrderInfo>();
    public final List<PayOrderInfo> receivedOrders = new ArrayList<PayOrderInfo>();
    public PayAnswer payAnswer = PayAnswer.UNPAID;
    public boolean orderQueryFails;
    public String channelName = "official";
    public boolean customPolicy;
    public String lastAsked;

    public static ZeusPlatform getInstance() {
        return instance;
    }

    public void addPermission(String permission) {
        permissions.add(permission);
    }

    public void init(Activity activity) {
        // Activity.requestPermissions exists only from API 23 (M), hence the version check; the
        // list is cleared either way, so below M the added permissions are dropped without being
        // asked.
        if (!permissions.isEmpty() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(permissions.toArray(new String[0]), PERMISSION_REQUEST_CODE);
        }
        permissions.clear();
    }

    public boolean getSwitchState(String key) {
        return Boolean.TRUE.equals(switches.get(key));
    }

    public String getChannelName() {
        return channelName;
    }

    public void setIsCustomPolicy(boolean customPolicy) {
        this.customPolicy = customPolicy;
    }

    public void useCdKey(String key, OnUseCdKeyListener listener) {
        String goodsId = cdKeys.get(key);
        if (goodsId == null) {
            listener.onFailed(-1, "cd key refused");
        } else {
            listener.onSuccess(goodsId);
        }
    }

    public void pay(Activity activity, PayParams params, OnPayListener listener) {
        if (payAnswer == PayAnswer.PAID) {
            PayOrderInfo order = new PayOrderInfo(params);
            paidOrders.add(order);
            listener.onPaySuccess(order);
        } else if (payAnswer == PayAnswer.CANCELLED) {
            listener.onPayCancel();
        } else {
            listener.onPayFailed(-1, "unpaid");
        }
    }

    public void gameReceivePaySuccess(PayOrderInfo order) {
        receivedOrders.add(order);
    }

    public void queryPayOrderInfo(OnQueryPayOrderListener listener) {
        if (orderQueryFails) {
            listener.onQueryFailed(-1, "order query failed");
        } else {
            // The listener gets a copy, so later payments don't change a list it keeps.
            listener.onQuerySuccess(new ArrayList<PayOrderInfo>(paidOrders));
        }
    }

    public void exitGame() {
        lastAsked = "exitGame";
    }

    public void gameForum() {
        lastAsked = "gameForum";
    }

    public void gameRecommend() {
        lastAsked = "gameRecommend";
    }

    public void showUserProtocolDetail(Activity activity) {
        lastAsked = "showUserProtocolDetail";
    }

    public void showPrivacyPolicyDetail(Activity activity) {
        lastAsked = "showPrivacyPolicyDetail";
    }

    public void showChildUserProtocolDetail(Activity activity) {
        lastAsked = "showChildUserProtocolDetail";
    }

    public void showChildPrivacyPolicyDetail(Activity activity) {
        lastAsked = "showChildPrivacyPolicyDetail";
    }

    public void showUserCenter(Activity activity) {
        lastAsked = "showUserCenter";
    }

    public void leisureGameSubject() {
        lastAsked = "leisureGameSubject";
    }

    public void gotoMarket(OnRewardCallback callback) {
        lastAsked = "gotoMarket";
        callback.onReward("market");
    }

    /**
     * The platform's lifecycle hooks; the stand-in has nothing to do in them.
     */
    public static class Lifecycle {
        public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {}
        public static void onNewIntent(Intent intent) {}
        public static void onConfigurationChanged(Configuration configuration) {}
        public static void onActivityResult(int requestCode, int resultCode, Intent data) {}
        public static void onDestroy() {}
        public static void onPause() {}
        public static void onRestart() {}
        public static void onResume() {}
        public static void onStart() {}
        public static void onStop() {}
    }
}
