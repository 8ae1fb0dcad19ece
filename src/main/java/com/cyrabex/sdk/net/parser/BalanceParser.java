/*
 * Parses the data object of a successful balance response, copying balance_id, amt and award into
 * resultMap as strings when present. Absent keys are simply left out, so callers must check for
 * them.
 */
package com.cyrabex.sdk.net.parser;

import android.os.Handler;

import com.cyrabex.sdk.net.base.ApiCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BalanceParser extends ApiCallback {

    public BalanceParser(Handler handler) {
        super(handler);
    }

    @Override
    protected void parseData(String jsonStr) throws JSONException {
        JSONObject jsonObj = new JSONObject(jsonStr);
        resultMap = new HashMap<String, Object>();
        if (jsonObj.has("balance_id")) {
            resultMap.put("balance_id", jsonObj.getString("balance_id"));
        }
        if (jsonObj.has("amt")) {
            resultMap.put("amt", jsonObj.getString("amt"));
        }
        if (jsonObj.has("award")) {
            resultMap.put("award", jsonObj.getString("award"));
        }
    }
}
