/*
 * Receives a Volley string response or error, turns it into a Bundle carrying a json_return code,
 * and posts a single Message to the given Handler. A response body goes through parseBundle, which
 * stores respcd and resperr. When respcd is "0000" and a data field exists, it also calls the
 * subclass hook parseData to fill resultMap, and that map travels as Message.obj. The finished
 * flag is shared with TimeoutTask, which startTimeout launches on its own thread. Whichever of
 * response, error or timeout reaches postResult first is delivered, and every later call is
 * dropped.
 */
package com.cyrabex.sdk.net.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyrabex.sdk.util.Logger;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * volley 接口回调，用于过滤volley异常的回调处理
 */
public class ApiCallback implements Response.ErrorListener, Response.Listener {

    protected Handler handler;

    /**
     * Filled by a subclass's parseData; it stays null when the response has no data field, and is
     * then sent as a null Message.obj.
     */
    protected Map<String, Object> resultMap;
    protected Bundle bundle;
    volatile boolean finished = false; // 标识volley请求是否结束状态
    String tag;
    private String url;

    @Override
    public void onResponse(Object response) {
        // ApiRequest is a StringRequest, so the listener receives a String and the cast holds for
        // requests built through it.
        handleJson((String) response);
    }

    /**
     * 数据返回后解析并回调
     */
    public void handleJson(String jsonstr) {
        // With no handler nothing is parsed or posted, and finished stays false.
        if (handler != null) {
            Logger.debug("*********************************");
            Logger.debug("***请求的url==>" + url);
            Logger.debug("*********************************");
            Logger.debug("***网络请求返回的jsonStr==>" + jsonstr);
            Logger.debug("*********************************");
            postResult(toBundle(jsonstr));
        }
    }

    public ApiCallback(Handler handler) {
        this.handler = handler;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        if (handler != null) {
            if(volleyError!=null){
                Logger.debug("*********************************");
                Logger.debug("***请求的url==>" + url);
                Logger.debug("*********************************");
                Logger.debug("***网络请求返回：error==>" +volleyError.getMessage());
                Logger.debug("*********************************");

            }
            // Code 5 marks a transport failure, timeouts included; postResult maps it to what 5,
            // which ResponseHandler reports as onFailure(null).
            Bundle data = new Bundle();
            data.putInt("json_return", 5);
            postResult(data);
        }
    }

    protected Bundle toBundle(String jsonstr) {

        return parseBundle(jsonstr);
    }

    /**
     * 解析返回数据, 交由子类继承
     */
    protected void parseData(String jsonStr) throws JSONException {
    }

    /**
     * 解析，不对的就认为json_return -> -1
     */
    private Bundle parseBundle(String jsonstr) {
        bundle = new Bundle();
        if (null != jsonstr && jsonstr.length() > 0) {
            try {
                JSONObject resultJsonObj = new JSONObject(jsonstr);
                // getString throws when respcd or resperr is absent, so such a body falls into the
                // catch and gets json_return -1.
                String respcode = resultJsonObj.getString("respcd");
                String resperr = resultJsonObj.getString("resperr");
                bundle.putString("respCode", respcode);
                bundle.putString("resperr", resperr);
                if (null != respcode && respcode.equals("0000")) {  // 请求逻辑码成功
                    if (resultJsonObj.has("data")) {
                        parseData(resultJsonObj.getString("data"));
                    }
                } else {  //请求逻辑码错误
                    bundle.putInt("json_return", 1);
                }
                // Every body that parses reaches this line, so json_return is 1 whether or not
                // respcd is "0000"; ResponseHandler tells success from a logic error by respCode.
                // For example, respcd "1001" gives json_return 1, then what 1, then onRespError.
                bundle.putInt("json_return", 1);
            } catch (Exception e) {
                Logger.error(e);
                bundle.putInt("json_return", -1);
            }
        } else {
            bundle.putInt("json_return", -1);
            Logger.info("jsonStr is null or jsonStr.length is 0");
        }
        Logger.info("返回的bundler" + bundle.toString());
        return bundle;
    }

    /**
     * 回调处理
     */
    private void postResult(Bundle data) {
        // The check and the set happen under one lock, so a late network response and the timeout
        // thread cannot both post; the first caller wins.
        synchronized (this) {
            if (!finished) {
                finished = true;
            } else {
                return;
            }
        }
        Message msg = handler.obtainMessage();
        // Bundle.getInt returns 0 for a missing key, so that case also maps to what 5.
        if (data.getInt("json_return") == 1) {
            msg.what = 1;
        } else {
            msg.what = 5;
        }
        msg.obj = resultMap;
        msg.setData(data);
        handler.sendMessage(msg);
    }

    /**
     * ApiRequest calls this from its constructor with its cache key, the same tag
     * RequestManager.add uses, so the timeout can cancel exactly that request.
     */
    public void startTimeout(String tag, int timeout) {
        this.tag = tag;

        // Only the local tag is replaced, to name the thread; the field keeps the value passed in,
        // and TimeoutTask skips cancelling when that value is empty.
        if (tag == null || tag.equals("")) {
            tag = System.currentTimeMillis() + "";
        }
        new Thread(new TimeoutTask(ApiCallback.this, timeout), tag).start();

    }
}
