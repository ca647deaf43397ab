package com.zeus.ads.api.banner;

import android.app.Activity;

/**
 * Stand-in for the Zeus SDK's banner (an ad service, not rebuilt here): it remembers whether it
 * was last shown, where and for which position.
 */
public class ZeusBannerAd {
    private static final ZeusBannerAd instance = new ZeusBannerAd();
    public boolean shown;
    public BannerGravity gravity;
    public String position;

    public static ZeusBannerAd getInstance() {
        return instance;
    }

    public void show(Activity activity, BannerGravity gravity, String position) {
        this.gravity = gravity;
        this.position = position;
        shown = true;
    }

    public void hide() {
        shown = false;
    }

    public void destroy() {
        shown = false;
    }
}
