package com.zeus.ads.api.fullscreenvideo;

/**
 * Stand-in for the Zeus SDK's full-screen video ad (an ad service, not rebuilt here).
 */
public class ZeusFullScreenVideoAd {
    private static final ZeusFullScreenVideoAd instance = new ZeusFullScreenVideoAd();

    public static ZeusFullScreenVideoAd getInstance() {
        return instance;
    }

    public void destroy() {
    }
}
