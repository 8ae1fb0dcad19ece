// Stand-in for the old WeChat SDK's com.tencent.mm.sdk.openapi.IWXAPI (only com.tencent.mm.opensdk is served).
// Members the app calls: registerApp, getWXAppSupportAPI, sendReq, handleIntent.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    int getWXAppSupportAPI();

    boolean sendReq(BaseReq req);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
