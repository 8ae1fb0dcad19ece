/*
 * Reads the settings object inside the data of a successful response and turns its pay_seq and
 * open_feature arrays into lists of strings, stored under payment_list and opration_list.
 */
package com.cyrabex.sdk.net.parser;

import com.cyrabex.sdk.net.base.ApiCallback;
import com.cyrabex.sdk.net.base.ResponseHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingsParser extends ApiCallback {

    public SettingsParser(ResponseHandler handler) {
        super(handler);
    }

    @Override
    protected void parseData(String jsonStr) throws JSONException {
        resultMap = new HashMap<String, Object>();
        JSONObject jsonObj = new JSONObject(jsonStr);
        // data must contain a settings object; without one, getJSONObject throws and the response
        // is reported as json_return -1.
        if (jsonObj.getJSONObject("settings").has("pay_seq")) {
            JSONArray array = null;
            array = jsonObj.getJSONObject("settings").getJSONArray("pay_seq");
            List<String> mPayMethod = new ArrayList<String>();
            for (int i = 0; i < array.length(); i++) {
                // Each element is stringified, so numbers or nested objects are kept as their JSON
                // text rather than rejected.
                mPayMethod.add(array.get(i).toString());
            }
            // A missing key leaves its list out of resultMap rather than storing an empty list.
            resultMap.put("payment_list", mPayMethod);
        }
        if (jsonObj.getJSONObject("settings").has("open_feature")) {
            List<String> mFeature = new ArrayList<String>();
            JSONArray arrays = null;
            arrays = jsonObj.getJSONObject("settings").getJSONArray("open_feature");
            for (int i = 0; i < arrays.length(); i++) {
                mFeature.add(arrays.get(i).toString());
            }
            resultMap.put("opration_list", mFeature);
        }
    }
}
