package com.zeus.ads.api.reward;

import com.zeus.ads.api.plugin.AdPlatform;

/**
 * Stand-in for the Zeus SDK's reward video listener.
 */
public interface IRewardVideoAdListener {
    void onAdLoaded();
    void onAdReward();
    void onAdRewardFailed();
    void onAdShow(AdPlatform adPlatform, String adType);
    void onAdClick(AdPlatform adPlatform, String adType);
    void onAdClose(AdPlatform adPlatform, String adType);
    void onAdError(int errorCode, String errorInfo);
    void onVideoPlayStart();
    void onVideoPlayFinish();
}
