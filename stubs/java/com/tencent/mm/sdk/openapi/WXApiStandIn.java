// Part of the stand-in for the old WeChat SDK (com.tencent.mm.sdk): the IWXAPI that WXAPIFactory hands out.
// It plays the WeChat app: it supports payment (support API 570425345), and answers a PayReq the way WeChat
// does, by starting the app's <package>.wxapi.WXPayEntryActivity with the answer in the intent, which
// handleIntent turns into a PayResp for the handler's onResp. The answer is unpaid (errCode -2, cancelled
// by the user) unless a test set another code through WXAPIFactory.setPayErrCodeForTest.
package com.tencent.mm.sdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

class WXApiStandIn implements IWXAPI {

    /** Lowest WeChat API level that can pay (the value WxPayManager checks). */
    static final int PAY_SUPPORTED_SDK_INT = 570425345;

    static final String EXTRA_RESP_TYPE = "_wxapi_standin_resp_type";
    static final String EXTRA_ERR_CODE = "_wxapi_standin_err_code";
    static final String EXTRA_ERR_STR = "_wxapi_standin_err_str";
    static final String EXTRA_TRANSACTION = "_wxapi_standin_transaction";
    static final String EXTRA_OPEN_ID = "_wxapi_standin_open_id";
    static final String EXTRA_PREPAY_ID = "_wxapi_standin_prepay_id";

    private final Context context;
    private String appId;

    WXApiStandIn(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    @Override
    public boolean registerApp(String appId) {
        this.appId = appId;
        return true;
    }

    @Override
    public int getWXAppSupportAPI() {
        return PAY_SUPPORTED_SDK_INT;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        if (!(req instanceof PayReq)) {
            return false;
        }
        PayReq payReq = (PayReq) req;
        int errCode = WXAPIFactory.payErrCode();
        String packageName = context.getPackageName();
        final Intent answer = new Intent();
        answer.setComponent(new ComponentName(packageName, packageName + ".wxapi.WXPayEntryActivity"));
        answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        answer.putExtra(EXTRA_RESP_TYPE, payReq.getType());
        answer.putExtra(EXTRA_ERR_CODE, errCode);
        answer.putExtra(EXTRA_ERR_STR, errCode == 0 ? "" : (errCode == -2 ? "用户取消" : "支付失败"));
        answer.putExtra(EXTRA_TRANSACTION, payReq.transaction);
        answer.putExtra(EXTRA_OPEN_ID, payReq.openId);
        answer.putExtra(EXTRA_PREPAY_ID, payReq.prepayId);
        // WeChat answers after the user has acted, never inside sendReq.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                context.startActivity(answer);
            }
        });
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || handler == null || !intent.hasExtra(EXTRA_RESP_TYPE)) {
            return false;
        }
        if (intent.getIntExtra(EXTRA_RESP_TYPE, 0) != 5) {
            return false;
        }
        PayResp resp = new PayResp();
        resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, -2);
        resp.errStr = intent.getStringExtra(EXTRA_ERR_STR);
        resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
        resp.openId = intent.getStringExtra(EXTRA_OPEN_ID);
        resp.prepayId = intent.getStringExtra(EXTRA_PREPAY_ID);
        handler.onResp(resp);
        return true;
    }
}
