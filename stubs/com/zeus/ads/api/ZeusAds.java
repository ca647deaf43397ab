package com.zeus.ads.api;

/**
 * Stand-in for the Zeus SDK's ad entry point (an ad service, not rebuilt here). It includes no ads
 * and allows no ad tip until a test sets these fields.
 */
public class ZeusAds {
    private static final ZeusAds instance = new ZeusAds();
    public boolean includeAd;
    public boolean adTip;

    public static ZeusAds getInstance() {
        return instance;
    }

    public void gameUiClick(String position) {
    }

    public boolean isIncludeAd() {
        return includeAd;
    }

    public boolean showAdTip() {
        return adTip;
    }
}
