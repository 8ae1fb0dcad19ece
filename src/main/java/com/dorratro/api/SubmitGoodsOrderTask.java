/*
 * Places a direct order for a single goods with makeOrderForGoodsAction. It follows the cart
 * order's steps but sends no payWay. It reuses SubmitCartOrderTask's static helpers for the
 * address fields, the reply parsing and the failure message, so both paths post identical what-259
 * messages.
 */
package com.dorratro.api;

import android.os.Handler;

import com.dorratro.infomodel.AddressModel;
import com.dorratro.infomodel.SaleGoodsModel;
import com.dorratro.tools.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 直接购买 (cart/makeOrderForGoods): one goods as built by buildGoodsJson, the delivery address
 * and the buyer's message. Answers like SubmitCartOrderTask (what 259, arg1 0 and the order id in
 * obj).
 */
class SubmitGoodsOrderTask implements Runnable {
    final GoodsDetailsHttpCtrl owner;
    final SaleGoodsModel goods;
    final AddressModel address;
    final String giftMsg;
    final Handler handler;

    SubmitGoodsOrderTask(GoodsDetailsHttpCtrl owner, SaleGoodsModel saleGoodsModel, AddressModel addressModel,
                         String giftMsg, Handler handler) {
        this.owner = owner;
        this.goods = saleGoodsModel;
        this.address = addressModel;
        this.giftMsg = giftMsg;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            Map<String, String> params = new HashMap<String, String>();
            params.put("userId", String.valueOf(LoginCtrl.currentUser.getUserID()));
            params.put("token", String.valueOf(LoginCtrl.currentUser.getToken()));
            String strCarts = GoodsDetailsHttpCtrl.callBuildGoodsJson(owner, goods);
            // A null strCarts from callBuildGoodsJson is treated like a network failure: -2 is
            // posted and no request is sent.
            if (strCarts == null) {
                SubmitCartOrderTask.postOrderFailure(handler);
                return;
            }
            params.put("strCarts", strCarts);
            // No payWay is added here, unlike the cart order, so the request carries only the
            // goods, the address fields and the message.
            SubmitCartOrderTask.putOrderParams(params, address, giftMsg);
            String result = HttpCtrl.sendRequest(owner.cartModule, owner.makeOrderForGoodsAction, params);
            LogUtil.log(GoodsDetailsHttpCtrl.logTag, GoodsDetailsHttpCtrl.logTag + ",makeOrderForGoods result" + result);
            SubmitCartOrderTask.postOrderResult(result, handler);
        } catch (Exception e) {
            SubmitCartOrderTask.postOrderFailure(handler);
        }
    }
}
