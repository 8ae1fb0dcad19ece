/*
 * Removes one cart entry by its id on a worker thread. It posts the user id, token and cartId to
 * the cart module's delete action. It then forwards error_no and error_desc to the handler as a
 * message with what 261, or sends arg1 -2 with no text when the request or the parsing fails.
 */
package com.dorratro.api;

import android.os.Handler;
import android.os.Message;

import com.dorratro.tools.LogUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.json.JSONTokener;

class DeleteCartTask implements Runnable {
    final GoodsDetailsHttpCtrl owner;
    final String cartId;
    final Handler handler;

    DeleteCartTask(GoodsDetailsHttpCtrl owner, String cartId, Handler handler) {
        this.owner = owner;
        this.cartId = cartId;
        this.handler = handler;
    }

    @Override
    public void run() {

        JSONObject returnValue;
        Map<String, String> params = new HashMap<String, String>();
        // Credentials are read before the try block, so only the request and the parsing below
        // fall under the -2 fallback.
        params.put("userId", String.valueOf(LoginCtrl.currentUser.getUserID()));
        params.put("token", String.valueOf(LoginCtrl.currentUser.getToken()));
        params.put("cartId", cartId);
        try {
            String result = HttpCtrl.sendRequest(owner.cartModule, owner.deleteAction, params);
            LogUtil.log(GoodsDetailsHttpCtrl.logTag, GoodsDetailsHttpCtrl.logTag + ",deleteShopCartById result" + result);

            returnValue = (JSONObject) new JSONTokener(result).nextValue();
            int errorCode = returnValue.getInt("error_no");
            String errorDesc = returnValue.getString("error_desc");
            // arg1 carries error_no unchanged whether it is zero or not, and obj carries the
            // server's description in both cases.
            if (handler != null) {
                Message msg = new Message();
                msg.what = 261;
                msg.arg1 = errorCode;
                msg.obj = errorDesc;
                handler.sendMessage(msg);
            }

        } catch (Exception e) {
            if (handler != null) {
                Message msg = new Message();
                msg.what = 261;
                msg.arg1 = -2;
                handler.sendMessage(msg);
            }
        }
    }
}
