package com.zeus.pay.api;

import com.zeus.pay.api.entity.PayOrderInfo;

import java.util.List;

/**
 * Stand-in for the Zeus SDK's order query listener.
 */
public interface OnQueryPayOrderListener {
    void onQuerySuccess(List<PayOrderInfo> items);
    void onQueryFailed(int code, String msg);
}
