/*
 * Sends a payment request through PayCtrl. The reply arrives on this object's Handler, which
 * passes it to PayResultHandler and then to the given PayCallback.
 */
package com.dorratro.wanwupay.unionpay;

import android.app.Activity;
import android.os.Handler;

import com.dorratro.api.PayCtrl;

public class UnionPayLauncher {


    //银联支付成功最终回调标识
    private final String successCode = "00";
    Activity activity;

    PayCallback callback = null;

    public UnionPayLauncher(Activity activity) {

        // Handler(Callback) binds to the calling thread's Looper, so build this on a thread that
        // has one.
        handler = new Handler(new PayResultHandler(this));
        this.activity = activity;
    }

    public void startPay(String mode, final String tn, String price, PayCallback callback) {
        new PayCtrl().payByOtherChannel(mode, tn, price, handler);
        this.callback = callback;
    }

    /**
     * 通知回调
     */
    private Handler handler;
}
