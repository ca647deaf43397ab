package com.zeus.ads.api.reward;

import android.app.Activity;

import com.zeus.ads.api.plugin.AdPlatform;

/**
 * Stand-in for the Zeus SDK's reward video (an ad service, not rebuilt here): show plays the
 * video through to the listener at once, reward included.
 */
public class ZeusRewardVideoAd {
    private static final ZeusRewardVideoAd instance = new ZeusRewardVideoAd();
    private IRewardVideoAdListener listener;

    public static ZeusRewardVideoAd getInstance() {
        return instance;
    }

    public void setAdListener(IRewardVideoAdListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity, String adType) {
        if (listener == null) {
            return;
        }
        listener.onAdShow(AdPlatform.STAND_IN, adType);
        listener.onVideoPlayStart();
        listener.onVideoPlayFinish();
        listener.onAdReward();
        listener.onAdClose(AdPlatform.STAND_IN, adType);
    }

    public void destroy() {
        listener = null;
    }
}
