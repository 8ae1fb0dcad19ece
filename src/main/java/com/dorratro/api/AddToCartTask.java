/*
 * Adds one goods item to the signed-in user's cart on a worker thread and reports the outcome to a
 * Handler. The owner controller turns the goods into a one-element JSON array. The task posts that
 * array to the cart module's add action. It then packs the reply's error_no, error_desc and, on
 * success, cartCount into a message with what 257.
 */
package com.dorratro.api;

import android.os.Handler;
import android.os.Message;

import com.dorratro.infomodel.SaleGoodsModel;
import com.dorratro.tools.LogUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.json.JSONTokener;

class AddToCartTask implements Runnable {
    final GoodsDetailsHttpCtrl owner;
    final SaleGoodsModel goods;
    final Handler handler;

    AddToCartTask(GoodsDetailsHttpCtrl owner, SaleGoodsModel saleGoodsModel, Handler handler) {
        this.owner = owner;
        this.goods = saleGoodsModel;
        this.handler = handler;
    }

    @Override
    public void run() {

        Map<String, String> params = new HashMap<String, String>();
        JSONObject returnValue;
        // Without a current user, no credentials or goods are added, so the request goes out with
        // an empty parameter map.
        if (LoginCtrl.currentUser != null) {
            params.put("userId", String.valueOf(LoginCtrl.currentUser.getUserID()));
            params.put("token", String.valueOf(LoginCtrl.currentUser.getToken()));
            String strCarts = GoodsDetailsHttpCtrl.callBuildGoodsJson(owner, goods);
            LogUtil.log("GoodsDetilsHttpCtrl", "GoodsDetilsHttpCtrl addShoppingCart strcarts= " + strCarts);
            // A null string means building the JSON threw; the task then ends without sending any
            // message to the handler.
            if (strCarts == null) {
                return;
            }
            params.put("strCarts", strCarts);

        }

        try {
            String result = HttpCtrl.sendRequest(owner.cartModule, owner.addAction, params);
            // From here on, any failure lands in the catch below: the network call, a reply whose
            // top level is not a JSON object, or a missing key.
            returnValue = (JSONObject) new JSONTokener(result).nextValue();
            int errorCode = returnValue.getInt("error_no");
            String msgDesc = returnValue.getString("error_desc");

            if (handler != null) {
                Message msg = new Message();
                msg.what = 257;
                msg.arg1 = errorCode;
                if (errorCode == 0) {
                    // cartCount is read only when error_no is 0; if it is absent, the exception
                    // path sends arg1 -2 instead of the server's reply.
                    int cartCount = returnValue.getInt("cartCount");
                    msg.arg2 = cartCount;
                }
                msg.obj = msgDesc;
                handler.sendMessage(msg);
            }
            LogUtil.log(GoodsDetailsHttpCtrl.logTag, GoodsDetailsHttpCtrl.logTag + ",addShoppingCart result" + result);
        } catch (Exception e) {
            // A failure reports arg1 -2 and puts a fixed text in obj in place of the server's
            // error_desc.
            if (handler != null) {
                Message msg = new Message();
                msg.what = 257;
                msg.arg1 = -2;
                msg.obj = "网络不给力";
                handler.sendMessage(msg);
            }
        }
    }
}
