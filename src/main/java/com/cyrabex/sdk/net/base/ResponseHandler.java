/*
 * Turns the Message posted by ApiCallback into callbacks on this Handler's Looper thread. what 1
 * means the body parsed: respCode "0000" calls onSuccess with Message.obj as the result map, any
 * other code calls onRespError, and a missing code calls onEmpty. Every other what value calls
 * onFailure(null), including the 5 used for errors, timeouts and unparseable bodies. onEmpty and
 * onRespError default to onFailure and may be overridden.
 */
package com.cyrabex.sdk.net.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cyrabex.sdk.util.Logger;

import java.util.HashMap;
import java.util.Map;

public abstract class ResponseHandler extends Handler {
    public abstract void onSuccess(Map<String, Object> resultMap);

    public abstract void onFailure(Map<String, String> map);

    /**
     * 用于判断返回解析类型
     */
    @Override
    public void handleMessage(Message msg) {
        Bundle bundle = msg.getData();
        switch (msg.what) {
        case 1:// 解析json
            // A message without json_return is ignored, with no callback at all.
            if (null == bundle || !bundle.containsKey("json_return")) {
                return;
            }
            String respcode = bundle.getString("respCode");
            String resperr = bundle.getString("resperr");
            if (null != respcode && respcode.equals("0000")) {
                @SuppressWarnings("unchecked")
                HashMap<String, Object> map = (HashMap<String, Object>) msg.obj;

                Logger.debug("handle中的map"+map);
                onSuccess(map);
            } else {
                if (null != respcode) {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("respCode", respcode);
                    map.put("resperr", resperr);
                    onRespError(map);
                } else {
                    onEmpty();
                }
            }

            break;
        default:
            onFailure(null);
            break;
        }
    }

    /**
     * 网络请求为null(解析错误|服务器错误), error为空
     */
    public void onEmpty() {
        onFailure(null);
    }

    /**
     * 网络请求错误码 respcode
     */
    public void onRespError(Map<String, String> map) {
        onFailure(map);
    }
}
