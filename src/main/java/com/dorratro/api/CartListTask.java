package com.dorratro.api;

import android.os.Handler;
import android.os.Message;

import com.dorratro.tools.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads one page of the whole cart (cart/get), or of one provider's lines when providerId is given.
 * The reply is read by parseCartPage: what 258 with arg1 0, arg2 totalCount and the page's list,
 * or 257/503 past the last page; -2 when it fails.
 */
class CartListTask implements Runnable {
    final GoodsDetailsHttpCtrl owner;
    final int pageSize;
    final int pageNumber;
    final Integer providerId;
    final Handler handler;

    CartListTask(GoodsDetailsHttpCtrl owner, int pageSize, int pageNumber, Handler handler) {
        this(owner, pageSize, pageNumber, null, handler);
    }

    CartListTask(GoodsDetailsHttpCtrl owner, int pageSize, int pageNumber, Integer providerId, Handler handler) {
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
            if (providerId != null) {
                params.put("providerId", String.valueOf(providerId));
            }
            String result = HttpCtrl.sendRequest(owner.cartModule, owner.getAction, params);
            LogUtil.log(GoodsDetailsHttpCtrl.logTag, GoodsDetailsHttpCtrl.logTag + ",getCartList result" + result);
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
