/*
 * Receives the outcome of UnionPayLauncher.startPay; onDone is called before any success or error.
 */
package com.dorratro.wanwupay.unionpay;

public interface PayCallback {
    void onDone();

    void onPaySuccess(String obj);

    void onPayError(Throwable throwable, String msg);

}
