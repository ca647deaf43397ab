package com.zeus.cdkey.api;

/**
 * Stand-in for the Zeus SDK's cd key listener.
 */
public interface OnUseCdKeyListener {
    void onFailed(int code, String msg);
    void onSuccess(String goodsId);
}
