package com.zeus.ads.api.plugin;

/**
 * Stand-in for the Zeus SDK's ad network names: the only network here is this stand-in.
 */
public enum AdPlatform {
    STAND_IN
}
