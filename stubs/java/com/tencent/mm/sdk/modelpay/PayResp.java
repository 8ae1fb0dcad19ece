// Stand-in for the old WeChat SDK's com.tencent.mm.sdk.modelpay.PayResp (only com.tencent.mm.opensdk is served).
// The answer to a PayReq that the stand-in WeChat hands to the app's IWXAPIEventHandler.onResp; type 5.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class PayResp extends BaseResp {

    public String prepayId;

    @Override
    public int getType() {
        return 5;
    }
}
