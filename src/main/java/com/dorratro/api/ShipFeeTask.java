/*
 * Requests the shipping fee for a single goods item to a given province on a worker thread. The
 * item is wrapped as a one-element JSON array of goodsId, goodsModelId and goodsNumber in the str
 * parameter and sent to the cart module's shipFee action. The reply is parsed the same way as the
 * whole-cart fee reply, into ShipFreeModel entries that are delivered with what 260.
 */
package com.dorratro.api;

import android.os.Handler;
import android.os.Message;

import com.dorratro.infomodel.SaleGoodsModel;
import com.dorratro.infomodel.ShipFreeModel;
import com.dorratro.tools.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

class ShipFeeTask implements Runnable {
    final GoodsDetailsHttpCtrl owner;
    final SaleGoodsModel goods;
    final String provinceId;
    final Handler handler;

    ShipFeeTask(GoodsDetailsHttpCtrl owner, SaleGoodsModel goods, String provinceId, Handler handler) {
        this.owner = owner;
        this.goods = goods;
        this.provinceId = provinceId;
        this.handler = handler;
    }

    @Override
    public void run() {

        Map<String, String> params = new HashMap<String, String>();
        // Credentials are read before any try block, so a null current user is not turned into a
        // -2 message.
        params.put("userId", String.valueOf(LoginCtrl.currentUser.getUserID()));
        params.put("token", String.valueOf(LoginCtrl.currentUser.getToken()));
        try {
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("goodsId", goods.getGoodsId());
            jsonObject.put("goodsModelId", goods.getGoodsPropModel().getGoodsModelId());
            // goodsNumber is converted to a string before it goes into the JSON.
            jsonObject.put("goodsNumber", String.valueOf(goods.getGoodsNumber()));
            jsonArray.put(jsonObject);
            params.put("str", jsonArray.toString());
            LogUtil.log("", "getBuyGoodsShipFree str=" + jsonArray.toString());
        } catch (Exception e) {
        }

        // If building str threw, the request still goes out without str, carrying only the
        // credentials and the province id.
        params.put("provinceId", provinceId);

        try {
            String result = HttpCtrl.sendRequest(owner.cartModule, owner.shipFeeAction, params);
            LogUtil.log(GoodsDetailsHttpCtrl.logTag, GoodsDetailsHttpCtrl.logTag + ",getFiePrice result" + result);

            JSONObject jsonObject = (JSONObject) new JSONTokener(result).nextValue();
            List<ShipFreeModel> mFreeModelLst = new ArrayList<ShipFreeModel>();
            int errorCode = jsonObject.getInt("error_no");
            // On success, each key of shipfee becomes one model, with the fee value as the first
            // constructor argument and the key as the second, and every model carries the same
            // totalshipfee. Example: shipfee {"a":"3"} with totalshipfee "3" gives one model ("3",
            // "a").
            if (errorCode == 0) {
                String wholeFeePrice = jsonObject.getString("totalshipfee");
                JSONObject feeObj = jsonObject.getJSONObject("shipfee");
                Iterator<String> it = feeObj.keys();

                while (it.hasNext()) {
                    String key = it.next();
                    String value = feeObj.getString(key);
                    ShipFreeModel freeMold = new ShipFreeModel(value, key);
                    freeMold.setTotalshipfee(wholeFeePrice);
                    mFreeModelLst.add(freeMold);
                }
                // The list is sent even when shipfee is empty, with arg1 0.
                if (handler != null) {
                    Message msg = new Message();
                    msg.what = 260;
                    msg.arg1 = errorCode;
                    msg.obj = mFreeModelLst;
                    handler.sendMessage(msg);
                }
            } else {

                // A server error passes error_no through arg1 and leaves obj null.
                if (handler != null) {
                    Message msg = new Message();
                    msg.what = 260;
                    msg.arg1 = errorCode;
                    handler.sendMessage(msg);
                }
            }

        } catch (Exception e) {
            // Network failures, casts of a non-object reply and missing keys all report arg1 -2
            // with no list.
            if (handler != null) {
                Message msg = new Message();
                msg.what = 260;
                msg.arg1 = -2;
                handler.sendMessage(msg);
            }
        }
    }
}
