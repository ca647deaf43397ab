package com.zeus.policy.api;

/**
 * Stand-in for the Zeus SDK's privacy policy state: not agreed until a test sets agreed.
 */
public class ZeusPrivacyPolicy {
    private static final ZeusPrivacyPolicy instance = new ZeusPrivacyPolicy();
    public boolean agreed;

    public static ZeusPrivacyPolicy getInstance() {
        return instance;
    }

    public boolean isAgreePolicy() {
        return agreed;
    }
}
