package com.zeus.ads.api.interstitial;

import android.app.Activity;

/**
 * Stand-in for the Zeus SDK's interstitial (an ad service, not rebuilt here): it remembers the
 * position it was last asked to show and how many times it was asked.
 */
public class ZeusInterstitialAd {
    private static final ZeusInterstitialAd instance = new ZeusInterstitialAd();
    public String lastPosition;
    public int shows;

    public static ZeusInterstitialAd getInstance() {
        return instance;
    }

    public void loadAndShow(Activity activity, String position) {
        lastPosition = position;
        shows++;
    }

    public void destroy() {
    }
}
