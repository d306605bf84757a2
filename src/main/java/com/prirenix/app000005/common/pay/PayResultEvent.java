/*
 * Carries one of three payment outcomes as an event object whose result is fixed when it is built.
 */
package com.prirenix.app000005.common.pay;

/**
 * The result of a payment made in a pay app.
 */
public class PayResultEvent {
    public enum PayResult {
        SUCCESS, FAILURE, CANCEL
    }

    public final PayResult result;

    public PayResultEvent(PayResult result) {
        this.result = result;
    }
}
