package com.zeus.ads.api.nativead;

/**
 * Stand-in for the Zeus SDK's native ad (an ad service, not rebuilt here).
 */
public class ZeusNativeAd {
    private static final ZeusNativeAd instance = new ZeusNativeAd();

    public static ZeusNativeAd getInstance() {
        return instance;
    }

    public void destroy() {
    }
}
