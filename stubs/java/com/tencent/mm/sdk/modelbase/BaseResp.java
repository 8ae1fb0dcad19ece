// Stand-in for the old WeChat SDK's com.tencent.mm.sdk.modelbase.BaseResp (only com.tencent.mm.opensdk is served).
// Members the app reads: errCode (0 paid, -1 failed, -2 cancelled by the user), errStr, getType() (5 = pay).
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

    public int errCode;
    public String errStr;
    public String transaction;
    public String openId;

    public abstract int getType();
}
