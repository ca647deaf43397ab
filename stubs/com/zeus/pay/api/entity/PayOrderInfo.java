package com.zeus.pay.api.entity;

/**
 * Stand-in for the Zeus SDK's paid order: the parameters it was paid with.
 */
public class PayOrderInfo {
    public final PayParams params;

    public PayOrderInfo(PayParams params) {
        this.params = params;
    }
}
