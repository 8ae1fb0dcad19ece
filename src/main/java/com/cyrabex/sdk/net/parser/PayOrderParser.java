/*
 * Parses the data object of a successful order response into a flat resultMap. order_id and
 * pay_type come from the top level, and the payment fields come from the nested channel object,
 * each copied as a string only when its key is present.
 */
package com.cyrabex.sdk.net.parser;

import android.os.Handler;

import com.cyrabex.sdk.net.base.ApiCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 下单的返回结果json, 参数解析类
 */
public class PayOrderParser extends ApiCallback {

    public PayOrderParser(Handler handler) {
        super(handler);
    }

    @Override
    protected void parseData(String jsonStr) throws JSONException {
        resultMap = new HashMap<String, Object>();
        JSONObject jsonObj = new JSONObject(jsonStr);
        if (jsonObj.has("order_id")) {
            resultMap.put("order_id", jsonObj.getString("order_id"));
        }
        if (jsonObj.has("pay_type")) {
            resultMap.put("pay_type", jsonObj.getString("pay_type"));
        }
        if (jsonObj.has("channel")) {
            // channel must be a JSON object, otherwise getJSONObject throws and parseBundle marks
            // the whole response json_return -1. getString also converts numbers, so a numeric
            // timestamp arrives as its decimal text.
            JSONObject jsonChannel = jsonObj.getJSONObject("channel");
            if (jsonChannel.has("pay_params")) {
                resultMap.put("pay_params", jsonChannel.getString("pay_params"));
            }
            if (jsonChannel.has("partnerid")) {
                resultMap.put("partnerid", jsonChannel.getString("partnerid"));
            }
            if (jsonChannel.has("package")) {
                resultMap.put("package", jsonChannel.getString("package"));
            }
            if (jsonChannel.has("prepayid")) {
                resultMap.put("prepayid", jsonChannel.getString("prepayid"));
            }
            if (jsonChannel.has("timestamp")) {
                resultMap.put("timestamp", jsonChannel.getString("timestamp"));
            }
            if (jsonChannel.has("noncestr")) {
                resultMap.put("noncestr", jsonChannel.getString("noncestr"));
            }
            if (jsonChannel.has("appid")) {
                resultMap.put("appid", jsonChannel.getString("appid"));
            }
            if (jsonChannel.has("sign")) {
                resultMap.put("sign", jsonChannel.getString("sign"));
            }

        }
    }
}
