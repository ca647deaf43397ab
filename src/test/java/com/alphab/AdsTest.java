/*
 * Calls each static ad entry point that the game uses and checks what the ad singletons recorded.
 * It checks the interstitial's position string, the banner's visibility, gravity and position, and
 * which natives a rewarded video reports. Because the singletons outlive a test, each check resets
 * or compares against the state it depends on.
 */
package com.alphab;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zeus.ads.api.banner.BannerGravity;
import com.zeus.ads.api.banner.ZeusBannerAd;
import com.zeus.ads.api.interstitial.ZeusInterstitialAd;
import com.zeus.ads.api.reward.ZeusRewardVideoAd;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;

/** Interstitials, banner, rewarded video. */
public class AdsTest extends GameTest {
    @Test
    public void eachPlaceShowsItsInterstitial() {
        // Some entry points share a position, for example showOtherFullAD and showPopAdEnd both
        // use "main". The position, not the method name, is what is checked.
        assertShows(AppActivity::showHomePageFullAD, "start");
        assertShows(AppActivity::showOtherFullAD, "main");
        assertShows(AppActivity::showPopAdEnd, "main");
        assertShows(AppActivity::showSelfFullAD, "failed");
        assertShows(AppActivity::showPopAD, "pause");
        assertShows(AppActivity::showPopADback, "back");
        assertShows(AppActivity::showPopADSign, "signin");
        assertShows(AppActivity::showPopADcross, "cross");
        assertShows(AppActivity::showPopADminigame, "minigame");
        assertShows(AppActivity::showPopADshop, "shop");
        assertShows(AppActivity::showPopAdBegin, "success");
    }

    private static void assertShows(Runnable bridge, String position) {
        // Nulling first keeps a position left over from an earlier show from passing the check.
        ZeusInterstitialAd.getInstance().lastPosition = null;
        bridge.run();
        assertEquals(position, ZeusInterstitialAd.getInstance().lastPosition);
    }

    @Test
    public void bannerShowsAtTheBottomForMainAndHidesForNativeAds() {
        ZeusBannerAd banner = ZeusBannerAd.getInstance();
        AppActivity.showBannerAD();
        assertTrue(banner.shown);
        assertEquals(BannerGravity.BOTTOM, banner.gravity);
        assertEquals("main", banner.position);
        AppActivity.hideBannerAD();
        assertFalse(banner.shown);
        AppActivity.showBannerAD();
        // A native ad hides a banner that was shown just before it.
        AppActivity.showNativeAd(0, 0, 100, 50);
        assertFalse(banner.shown);
    }

    @Test
    public void freeRewardVideoTellsTheGameFromVideoAndGift() {
        AppActivity.playVideoAD();
        AppActivity.showGift();
        // The video and the gift each report watchVideoComplete, and both calls are recorded in
        // order.
        assertEquals(asList("watchVideoComplete()", "watchVideoComplete()"), ShadowAppActivity.calls);
    }

    @Test
    public void rewardAfterAnotherAdTypeTellsNothing() {
        // A reward shown directly at the "double" position, outside playVideoAD and showGift,
        // reports nothing to the game.
        ZeusRewardVideoAd.getInstance().show(activity, "double");
        assertTrue(ShadowAppActivity.calls.isEmpty());
    }
}
