package com.zeus.ads.api.banner;

/**
 * Stand-in for the Zeus SDK's banner placement.
 */
public enum BannerGravity {
    BOTTOM
}
