/*
 * Asks the cart module's getShipfee action for the shipping fees of a cart, given as a prebuilt
 * JSON string plus a province id, on a worker thread. The reply's shipfee object becomes one
 * ShipFreeModel per key, and each model also carries the overall totalshipfee. The list goes to
 * the handler with what 260. Server errors and failures send the same what code but no list.
 */
package com.dorratro.api;

import android.os.Handler;
import android.os.Message;

import com.dorratro.infomodel.ShipFreeModel;
import com.dorratro.tools.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.json.JSONTokener;

class CartShipFeeTask implements Runnable {
    final GoodsDetailsHttpCtrl owner;
    final String strCarts;
    final String provinceId;
    final Handler handler;

    CartShipFeeTask(GoodsDetailsHttpCtrl owner, String strCarts, String provinceId, Handler handler) {
        this.owner = owner;
        this.strCarts = strCarts;
        this.provinceId = provinceId;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {

            Map<String, String> params = new HashMap<String, String>();
            // currentUser is not checked here; if it is null, the NullPointerException is caught
            // below and the handler receives arg1 -2.
            params.put("userId", String.valueOf(LoginCtrl.currentUser.getUserID()));
            params.put("token", String.valueOf(LoginCtrl.currentUser.getToken()));
            params.put("strCarts", strCarts);
            params.put("provinceId", provinceId);
            String result = HttpCtrl.sendRequest(owner.cartModule, owner.getShipFeeAction, params);
            LogUtil.log(GoodsDetailsHttpCtrl.logTag, GoodsDetailsHttpCtrl.logTag + ",getFiePrice result" + result);

            // The reply must be a JSON object; any other top-level value makes the cast throw and
            // ends in the -2 path.
            JSONObject jsonObject = (JSONObject) new JSONTokener(result).nextValue();
            List<ShipFreeModel> mFreeModelLst = new ArrayList<ShipFreeModel>();
            int errorCode = jsonObject.getInt("error_no");
            if (errorCode == 0) {
                String wholeFeePrice = jsonObject.getString("totalshipfee");
                JSONObject feeObj = jsonObject.getJSONObject("shipfee");
                // Example: totalshipfee "12" with shipfee {"101":"5","102":"7"} yields two models,
                // built as ("5","101") and ("7","102"), each holding total "12". The value comes
                // first in the constructor and the key second.
                Iterator<String> it = feeObj.keys();

                while (it.hasNext()) {
                    String key = it.next();
                    String value = feeObj.getString(key);
                    ShipFreeModel freeMold = new ShipFreeModel(value, key);
                    freeMold.setTotalshipfee(wholeFeePrice);
                    mFreeModelLst.add(freeMold);
                }
                // An empty shipfee object still reaches this point and sends an empty list with
                // arg1 0.
                if (handler != null) {
                    Message msg = new Message();
                    msg.what = 260;
                    msg.arg1 = errorCode;
                    msg.obj = mFreeModelLst;
                    handler.sendMessage(msg);
                }
            } else {

                // A nonzero error_no is passed through in arg1 with obj left null; error_desc is
                // not read on this path.
                if (handler != null) {
                    Message msg = new Message();
                    msg.what = 260;
                    msg.arg1 = errorCode;
                    handler.sendMessage(msg);
                }
            }

        } catch (Exception e) {
            if (handler != null) {
                Message msg = new Message();
                msg.what = 260;
                msg.arg1 = -2;
                handler.sendMessage(msg);
            }
        }
    }
}
