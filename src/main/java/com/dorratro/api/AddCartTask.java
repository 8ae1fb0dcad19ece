/*
 * Runnable that builds the JSON for one goods line with its owner, then posts it to the owner's
 * cart module and update action through HttpCtrl along with the logged-in user's id and token; the
 * reply is only logged.
 */
package com.dorratro.api;

import com.dorratro.infomodel.SaleGoodsModel;
import com.dorratro.tools.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Writes one cart line back to the server (cart/update with strCarts from buildCartGoodsJson).
 * Nobody is told the outcome; it only runs while someone is logged in.
 */
class AddCartTask implements Runnable {
    final GoodsDetailsHttpCtrl owner;
    final SaleGoodsModel goods;

    AddCartTask(GoodsDetailsHttpCtrl owner, SaleGoodsModel saleGoodsModel) {
        this.owner = owner;
        this.goods = saleGoodsModel;
    }

    @Override
    public void run() {
        try {
            // The JSON is built before the login check, so buildCartGoodsJson runs even with no
            // user; a null result skips the request.
            String strCarts = owner.buildCartGoodsJson(goods);
            if (LoginCtrl.currentUser == null || strCarts == null) {
                return;
            }
            Map<String, String> params = new HashMap<String, String>();
            params.put("userId", String.valueOf(LoginCtrl.currentUser.getUserID()));
            // String.valueOf writes a null token as the text "null" rather than failing.
            params.put("token", String.valueOf(LoginCtrl.currentUser.getToken()));
            params.put("strCarts", strCarts);
            String result = HttpCtrl.sendRequest(owner.cartModule, owner.updateAction, params);
            LogUtil.log(GoodsDetailsHttpCtrl.logTag, GoodsDetailsHttpCtrl.logTag + ",updateCart result" + result);
        } catch (Exception e) {
            // Any Exception from building the JSON or from the request ends here and is only
            // logged.
            LogUtil.log(GoodsDetailsHttpCtrl.logTag, GoodsDetailsHttpCtrl.logTag + ",updateCart e=" + e);
        }
    }
}
