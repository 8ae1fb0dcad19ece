/*
 * Builds and sends a cart order as a Runnable. run gathers the user id and token, the cart lines,
 * the pay way and the address into one parameter map, sends it with HttpCtrl.sendRequest and turns
 * the JSON reply into a Handler message. SubmitGoodsOrderTask shares the static helpers
 * putOrderParams, postOrderResult and postOrderFailure, so both order paths send the same address
 * fields and post the same message shape. Any Exception in run, whether from a missing login, the
 * request or the parsing, ends in the failure message.
 */
package com.dorratro.api;

import android.os.Handler;
import android.os.Message;

import com.dorratro.infomodel.AddressModel;
import com.dorratro.infomodel.SaleGoodsModel;
import com.dorratro.tools.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 购物车下单 (cart/makeOrder): the cart lines of every group as [{cartId, goodsNumber}], the
 * delivery address, the buyer's message and the pay way. Posts what 259: arg1 0 with the new
 * order id(s) in obj (orderIds, comma separated when there are several), or error_no with
 * error_desc in obj; -2 with "网络不给力" when it fails.
 */
class SubmitCartOrderTask implements Runnable {
    /**
     * The owner gives the cart module and action names and builds the strCarts JSON from the
     * groups.
     */
    final GoodsDetailsHttpCtrl owner;
    final List<List<SaleGoodsModel>> groups;
    final AddressModel address;
    final String giftMsg;
    final int way;
    final Handler handler;

    /**
     * Only the references are stored, so the groups list is read when run executes, not when the
     * task is built.
     */
    SubmitCartOrderTask(GoodsDetailsHttpCtrl owner, List<List<SaleGoodsModel>> list, AddressModel addressModel,
                        String giftMsg, int way, Handler handler) {
        this.owner = owner;
        this.groups = list;
        this.address = addressModel;
        this.giftMsg = giftMsg;
        this.way = way;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            Map<String, String> params = new HashMap<String, String>();
            // LoginCtrl.currentUser must be set before run; if it is null, the
            // NullPointerException is caught and the -2 failure is posted.
            params.put("userId", String.valueOf(LoginCtrl.currentUser.getUserID()));
            params.put("token", String.valueOf(LoginCtrl.currentUser.getToken()));
            params.put("strCarts", GoodsDetailsHttpCtrl.callBuildCartNumbersJson(owner, groups));
            // The pay way goes out as decimal text; for example, way 2 is sent as "2".
            params.put("payWay", String.valueOf(way));
            putOrderParams(params, address, giftMsg);
            String result = HttpCtrl.sendRequest(owner.cartModule, owner.makeOrderAction, params);
            LogUtil.log(GoodsDetailsHttpCtrl.logTag, GoodsDetailsHttpCtrl.logTag + ",makeOrder result" + result);
            // A reply that does not parse makes postOrderResult throw, and the catch below turns
            // that into the same -2 message as a network failure.
            postOrderResult(result, handler);
        } catch (Exception e) {
            postOrderFailure(handler);
        }
    }

    /**
     * The delivery address (addressId and its fields, as UpdateAddressRequest names them) and the
     * buyer's message.
     */
    static void putOrderParams(Map<String, String> params, AddressModel address, String giftMsg) {
        // The address must not be null. String.valueOf sends a null object field as the text
        // "null", not as an empty value.
        params.put("addressId", String.valueOf(address.addressId));
        params.put("consignee", String.valueOf(address.consignee));
        params.put("mobile", String.valueOf(address.mobile));
        params.put("province", String.valueOf(address.province));
        params.put("city", String.valueOf(address.city));
        params.put("district", String.valueOf(address.district));
        params.put("address", String.valueOf(address.address));
        params.put("zipcode", String.valueOf(address.zipcode));
        // Only the message is mapped from null to "", unlike the address fields above.
        params.put("message", giftMsg == null ? "" : giftMsg);
    }

    static void postOrderResult(String result, Handler handler) throws Exception {
        // This throws ClassCastException if the reply's top level is not a JSON object, and
        // JSONException if error_no is missing. Both go to the caller's catch.
        JSONObject returnValue = (JSONObject) new JSONTokener(result).nextValue();
        int errorCode = returnValue.getInt("error_no");
        Message msg = new Message();
        msg.what = 259;
        msg.arg1 = errorCode;
        // orderIds is read only on success, so an error reply without it still posts its
        // error_desc.
        if (errorCode == 0) {
            msg.obj = returnValue.getString("orderIds");
        } else {
            msg.obj = returnValue.getString("error_desc");
        }
        // With a null handler the message is built but never sent.
        if (handler != null) {
            handler.sendMessage(msg);
        }
    }

    /**
     * This declares no checked exception and catches nothing, so both tasks call it from inside
     * their catch blocks.
     */
    static void postOrderFailure(Handler handler) {
        if (handler != null) {
            Message msg = new Message();
            msg.what = 259;
            msg.arg1 = -2;
            msg.obj = "网络不给力";
            handler.sendMessage(msg);
        }
    }
}
