package com.dorratro.api;

import android.os.Handler;
import android.os.Message;

import com.dorratro.tools.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads one page of the cart lines of one provider (cart/get with providerId). The reply is read
 * by parseCartPage: what 258 with arg1 0, arg2 totalCount and the page's list, or 257/503 past
 * the last page; -2 when it fails.
 */
class CartListByProviderTask implements Runnable {
    final GoodsDetailsHttpCtrl owner;
    final int pageSize;
    final int pageNumber;
    final int providerId;
    final Handler handler;

    CartListByProviderTask(GoodsDetailsHttpCtrl owner, int pageSize, int pageNumber, int providerId, Handler handler) {
        this.owner = owner;
        this.pageSize = pageSize;
        this.pageNumber = pageNumber;
        this.providerId = providerId;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            Map<String, String> params = new HashMap<String, String>();
            params.put("userId", String.valueOf(LoginCtrl.currentUser.getUserID()));
            params.put("token", String.valueOf(LoginCtrl.currentUser.getToken()));
            params.put("pageSize", String.valueOf(pageSize));
            params.put("pageNumber", String.valueOf(pageNumber));
            params.put("providerId", String.valueOf(providerId));
            String result = HttpCtrl.sendRequest(owner.cartModule, owner.getAction, params);
            LogUtil.log(GoodsDetailsHttpCtrl.logTag, GoodsDetailsHttpCtrl.logTag + ",getCartListByProvider result" + result);
            GoodsDetailsHttpCtrl.callParseCartPage(owner, pageNumber, result, handler);
        } catch (Exception e) {
            if (handler != null) {
                Message msg = new Message();
                msg.what = 258;
                msg.arg1 = -2;
                handler.sendMessage(msg);
            }
        }
    }
}
