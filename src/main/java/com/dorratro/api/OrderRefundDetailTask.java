/*
 * Fetches refund details for the controller's order goods on a background thread. Parsing and
 * reporting are left to OrderRefundCtrl.parseRefundDetail.
 */
package com.dorratro.api;

import android.os.Handler;
import android.os.Message;

import com.dorratro.tools.LogUtil;

import java.util.HashMap;
import java.util.Map;

class OrderRefundDetailTask implements Runnable {
    final OrderRefundCtrl controller;
    final Handler handler;

    OrderRefundDetailTask(OrderRefundCtrl controller, Handler handler) {
        this.controller = controller;
        this.handler = handler;
    }

    @Override
    public void run() {
        Map<String, String> paramMap = new HashMap<String, String>();
        // Without a logged-in user the request is still sent, just without userId and token.
        if (LoginCtrl.currentUser != null) {
            paramMap.put("userId", String.valueOf(LoginCtrl.currentUser.getUserID()));
            paramMap.put("token", LoginCtrl.currentUser.getToken());
        }
        // controller.orderGoods must be non-null, because it is read before the try block and a
        // failure here sends no message.
        paramMap.put("orderGoodsId", String.valueOf(controller.orderGoods.ogId));
        try {
            String resultString = HttpCtrl.sendRequest(controller.className, controller.functionName, paramMap);
            LogUtil.debug("OrderRefundDetailHttpCtrl", "OrderRefundDetailHttpCtrl resultString=" + resultString);
            controller.parseRefundDetail(resultString, handler);
        } catch (Exception e) {
            if (handler != null) {
                Message message = new Message();
                message.arg1 = -2;
                handler.sendMessage(message);
            }
        }
    }
}
