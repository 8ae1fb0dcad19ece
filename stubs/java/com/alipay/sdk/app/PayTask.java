// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (the official SDK is not on Maven Central in this form).
// A billing stand-in: every payment answers "cancelled by the user" (resultStatus 6001) unless a test
// calls setResultStatusForTest first. Written from the callers: new PayTask(activity).pay(orderInfo),
// run on a worker thread, returning "resultStatus={..};memo={..};result={..}" (parsed by PayResult/AlipayResult).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    /** 6001: the user cancelled. */
    private static final String CANCELLED = "6001";

    private static volatile String testResultStatus;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Answers the order string. Unpaid (6001, cancelled by the user) unless a test set another status.
     */
    public String pay(String orderInfo) {
        String status = testResultStatus != null ? testResultStatus : CANCELLED;
        String memo;
        if ("9000".equals(status)) {
            memo = "支付成功";
        } else if (CANCELLED.equals(status)) {
            memo = "用户中途取消";
        } else {
            memo = "";
        }
        String result = "9000".equals(status) && orderInfo != null ? orderInfo + "&success=\"true\"" : "";
        return "resultStatus={" + status + "};memo={" + memo + "};result={" + result + "}";
    }

    /**
     * For tests only: the status the next payments answer with ("9000" paid, "8000" pending,
     * "4000" failed, ...); null restores the default answer "6001" (cancelled by the user).
     */
    public static void setResultStatusForTest(String resultStatus) {
        testResultStatus = resultStatus;
    }
}
