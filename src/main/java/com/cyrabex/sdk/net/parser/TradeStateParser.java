/*
 * Reduces the data of a successful trade query to a trade_state flag in resultMap, plus errmsg
 * when the server supplied one.
 */
package com.cyrabex.sdk.net.parser;

import android.os.Handler;

import com.cyrabex.sdk.net.base.ApiCallback;
import com.cyrabex.sdk.util.Logger;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析交易状态, 参数解析类
 */
public class TradeStateParser extends ApiCallback {
    public TradeStateParser(Handler handler) {
        super(handler);
    }

    @Override
    protected void parseData(String jsonStr) throws JSONException {
        Logger.debug(jsonStr.toString());
        JSONObject jsonObj = new JSONObject(jsonStr);
        resultMap = new HashMap<String, Object>();
        // 有错误信息
        if (jsonObj.has("errmsg")) {
            resultMap.put("trade_state", false);
            resultMap.put("errmsg", jsonObj.get("errmsg"));
        }
        // 有订单信息
        if (jsonObj.has("order_info")) {
            // This runs after the errmsg check, so when both keys exist trade_state ends up true
            // while errmsg stays in the map. When neither key exists, the map is empty and
            // trade_state is absent.
            resultMap.put("trade_state", true);
        }
    }
}
