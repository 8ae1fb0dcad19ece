// Stand-in for the old WeChat SDK's com.tencent.mm.sdk.modelbase.BaseReq (only com.tencent.mm.opensdk is served).
// Members the app reads: transaction, openId, getType().
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

    public String transaction;
    public String openId;

    public abstract int getType();
}
