// Stand-in for the old WeChat SDK's com.tencent.mm.sdk.openapi.WXAPIFactory (only com.tencent.mm.opensdk is served).
// A billing stand-in: the IWXAPI it makes talks to a pretend WeChat that supports payment and answers every
// pay request with errCode -2 (cancelled by the user), unless a test calls setPayErrCodeForTest first.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {

    private static volatile Integer testPayErrCode;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, true);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new WXApiStandIn(context, appId);
    }

    /**
     * For tests only: the errCode the next pay answers carry (0 paid, -1 failed, -2 cancelled);
     * null restores the default -2 (cancelled by the user).
     */
    public static void setPayErrCodeForTest(Integer errCode) {
        testPayErrCode = errCode;
    }

    static int payErrCode() {
        Integer code = testPayErrCode;
        return code != null ? code : -2;
    }
}
