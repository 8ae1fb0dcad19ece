/*
 * Sends the refund fields of the controller's OrderRefundModel to orderrefund/add on a background
 * thread and passes the reply text to OrderRefundSubmitCtrl.handleResponse.
 */
package com.dorratro.api;

import android.os.Handler;
import android.os.Message;

import com.dorratro.tools.LogUtil;

import java.util.HashMap;
import java.util.Map;

class OrderRefundTask implements Runnable {
    final OrderRefundSubmitCtrl ctrl;
    final Handler handler;

    OrderRefundTask(OrderRefundSubmitCtrl ctrl, Handler hd) {
        this.ctrl = ctrl;
        this.handler = hd;
    }

    @Override
    public void run() {
        Map<String, String> paramMap = new HashMap<String, String>();

        // userId and token are added only when someone is logged in; the request is sent either
        // way.
        if (LoginCtrl.currentUser != null) {
            paramMap.put("userId", String.valueOf(LoginCtrl.currentUser.getUserID()));
            paramMap.put("token", LoginCtrl.currentUser.getToken());
        }
        paramMap.put("orderId", ctrl.model.getOrderId());
        paramMap.put("orderGoodsId", ctrl.model.getOrderGoodsId());
        paramMap.put("providerId", ctrl.model.getProviderId());
        // Fields built with "" + are sent as text, so a null reference from those getters goes out
        // as the string null rather than being left out.
        paramMap.put("isRefundGoods", "" + ctrl.model.getIsRefundGoods());
        paramMap.put("refundMoney", "" + ctrl.model.getRefundMoeny());
        paramMap.put("refundDescription", "" + ctrl.model.getRefundDescreption());
        paramMap.put("expressId", "" + ctrl.model.getExpressId());
        paramMap.put("expressNumber", ctrl.model.getExpressNumber());
        try {
            String resultString = HttpCtrl.sendRequest(ctrl.module, ctrl.action, paramMap);
            LogUtil.debug("OrderRefundHttpCtrl", "OrderRefundHttpCtrl resultString=" + resultString);

            ctrl.handleResponse(resultString, handler);
        } catch (Exception e) {
            if (handler != null) {
                Message message = new Message();
                message.arg1 = -2;
                handler.sendMessage(message);
            }
        }
    }
}
