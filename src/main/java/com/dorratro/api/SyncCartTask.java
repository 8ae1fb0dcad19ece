package com.dorratro.api;

import android.os.Handler;
import android.os.Message;

import com.dorratro.infomodel.SaleGoodsModel;
import com.dorratro.tools.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sends the whole cart list (checks and quantities) with cart/updates. The reply holds the cart
 * again and goes through parseCartList: what 258, arg1 0 and the new list in obj, error_no and
 * error_desc on a server error, -2 when it fails.
 */
class SyncCartTask implements Runnable {
    final GoodsDetailsHttpCtrl owner;
    final List<SaleGoodsModel> goodsList;
    final Handler handler;

    SyncCartTask(GoodsDetailsHttpCtrl owner, List<SaleGoodsModel> list, Handler handler) {
        this.owner = owner;
        this.goodsList = list;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            Map<String, String> params = new HashMap<String, String>();
            params.put("userId", String.valueOf(LoginCtrl.currentUser.getUserID()));
            params.put("token", String.valueOf(LoginCtrl.currentUser.getToken()));
            params.put("strCarts", GoodsDetailsHttpCtrl.callBuildGoodsListJson(owner, goodsList));
            String result = HttpCtrl.sendRequest(owner.cartModule, owner.updatesAction, params);
            LogUtil.log(GoodsDetailsHttpCtrl.logTag, GoodsDetailsHttpCtrl.logTag + ",updateCarts result" + result);
            owner.parseCartList(result, handler);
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
