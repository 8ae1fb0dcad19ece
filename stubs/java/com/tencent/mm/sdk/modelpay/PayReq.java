// Stand-in for the old WeChat SDK's com.tencent.mm.sdk.modelpay.PayReq (only com.tencent.mm.opensdk is served).
// The pay request WxPayManager fills; type 5 is a pay command.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class PayReq extends BaseReq {

    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;

    @Override
    public int getType() {
        return 5;
    }
}
