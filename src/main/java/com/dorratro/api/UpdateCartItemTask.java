package com.dorratro.api;

import android.os.Handler;
import android.os.Message;

import com.dorratro.tools.LogUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Sets the quantity of one cart line (cart/update with cartId and goodsNumber). The reply gives
 * the line's price for that quantity (shopPrice). Posts what 262: arg1 0 with the price as a Float
 * in obj, or error_no with error_desc in obj; -2 with "网络不给力" when it fails.
 */
class UpdateCartItemTask implements Runnable {
    final GoodsDetailsHttpCtrl owner;
    final String cartId;
    final int goodsNumber;
    final Handler handler;

    UpdateCartItemTask(GoodsDetailsHttpCtrl owner, String cartId, int goodsNumber, Handler handler) {
        this.owner = owner;
        this.cartId = cartId;
        this.goodsNumber = goodsNumber;
        this.handler = handler;
    }

    @Override
    public void run() {
        Message msg = new Message();
        msg.what = 262;
        try {
            Map<String, String> params = new HashMap<String, String>();
            params.put("userId", String.valueOf(LoginCtrl.currentUser.getUserID()));
            params.put("token", String.valueOf(LoginCtrl.currentUser.getToken()));
            params.put("cartId", cartId);
            params.put("goodsNumber", String.valueOf(goodsNumber));
            String result = HttpCtrl.sendRequest(owner.cartModule, owner.updateAction, params);
            LogUtil.log(GoodsDetailsHttpCtrl.logTag, GoodsDetailsHttpCtrl.logTag + ",updateCartNumber result" + result);
            JSONObject returnValue = (JSONObject) new JSONTokener(result).nextValue();
            int errorCode = returnValue.getInt("error_no");
            msg.arg1 = errorCode;
            if (errorCode == 0) {
                msg.obj = Float.valueOf((float) returnValue.getDouble("shopPrice"));
            } else {
                msg.obj = returnValue.getString("error_desc");
            }
        } catch (Exception e) {
            msg.arg1 = -2;
            msg.obj = "网络不给力";
        }
        if (handler != null) {
            handler.sendMessage(msg);
        }
    }
}
