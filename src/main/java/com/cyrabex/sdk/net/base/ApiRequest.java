/*
 * Sends a Volley string request. For GET it appends the parameters to the URL; for other methods
 * it sends them as form parameters through getParams. When the listener is an ApiCallback, the
 * constructor hands it the final URL and starts its timeout thread, keyed by getCacheKey (the URL
 * plus creation time). RequestManager.add also uses that key as the queue tag. Only HTTP 200
 * bodies reach the listener; other status codes become a VolleyError for the error listener.
 * Responses are never cached.
 */
package com.cyrabex.sdk.net.base;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.cyrabex.sdk.config.AppConfig;
import com.cyrabex.sdk.util.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class ApiRequest extends StringRequest {

    private static final int DEFAULT_TIMEOUT = AppConfig.DEFAULT_TIMEOUT;

    private String url;

    /**
     * Set at construction, so two requests to the same URL get distinct cache keys unless they are
     * created in the same millisecond.
     */
    private long timestamp = System.currentTimeMillis();

    /**
     * -1 means use the default; TimeoutTask then sleeps DEFAULT_TIMEOUT * 1000 ms.
     */
    private int timeout = -1;

    private Map<String, Object> params;

    private Response.Listener<String> listener;
    private Response.ErrorListener errorListener;

    public ApiRequest(int method, Map<String, Object> params, String url,
            Response.Listener<String> listener, Response.ErrorListener errorListener) {
        this(method, params, url, listener, errorListener, DEFAULT_TIMEOUT);
    }

    public ApiRequest(int method, Map<String, Object> params, String url,
            Response.Listener<String> listener, Response.ErrorListener errorListener, int notifytimeout) {
        super(method,url,listener,errorListener);
        // Passing exactly DEFAULT_TIMEOUT leaves timeout at -1. Any other value goes to
        // TimeoutTask as a sleep time in milliseconds, so 5000 waits five seconds.
        if (notifytimeout != DEFAULT_TIMEOUT) {
            this.timeout = notifytimeout;
        }
        this.params = params;
        this.listener = listener;
        this.errorListener = errorListener;
        // Runs after super, so this.url and getCacheKey see the final URL; the timeout clock
        // starts here, at construction, not when the request is queued.
        init(method, params, url, listener);
    }

    /**
     * 初始化url
     * 
     * @param method
     *            请求方法
     * @param params
     *            请求参数
     * @param url
     *            url
     */
    private void init(int method, Map<String, Object> params, String url,
            Response.Listener<String> listener) {
        // get组装url (method 0 为 GET)
        if (0 == method) {
            try {
                this.url = buildUrl(url, params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            this.url = url;
        }
        // Listeners that are not ApiCallback get no timeout thread and no URL for logging.
        if (listener != null && listener instanceof ApiCallback) {
            ((ApiCallback) listener).setUrl(this.url);
            ((ApiCallback) listener).startTimeout(getCacheKey(), timeout);
        }
        // 设置连接时间&重试次数
        setRetryPolicy(new DefaultRetryPolicy(DEFAULT_TIMEOUT * 1000, 1,
                1.0f));

        // 禁止缓存
        setShouldCache(false);
    }

    public String getCacheKey() {
        return this.url + "_" + this.timestamp;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return super.getHeaders();
    }

    @Override
    protected Map<String, String> getParams() {
        // Volley calls this for the request body. Each value is converted with toString, so every
        // value must be non-null; a null map yields an empty body.
        Map<String, String> maps = new HashMap<String, String>();
        if (params == null) {
            return maps;
        }
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            maps.put(entry.getKey(), entry.getValue().toString());
            Logger.debug("post请求参数 ==>" + entry.getKey() + " = "
                    + entry.getValue().toString());
        }
        return maps;
    }

    /**
     * 返回组装后的 url
     * 
     * @return url
     */
    @Override
    public String getUrl() {
        return url;
    }

    /**
     * 把参数拼接到 url 后面
     */
    protected String buildUrl(String url, Map<String, Object> params)
            throws UnsupportedEncodingException {
        StringBuilder encodedParams = new StringBuilder();
        encodedParams.append(url);
        // Keys are appended as they are, while values are URL-encoded in the map's iteration
        // order. For example, base /pay with {a=1, b="x y"} gives /pay?a=1&b=x+y.
        if (null != params && !params.isEmpty()) {
            encodedParams.append('?');
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                encodedParams.append(entry.getKey());
                encodedParams.append('=');
                encodedParams.append(URLEncoder.encode(
                        String.valueOf(entry.getValue()), "UTF-8"));
                encodedParams.append('&');
            }
            // 去掉最后一个 "&"
            encodedParams.deleteCharAt(encodedParams.length() - 1);
        }
        return encodedParams.toString();
    }

    /**
     * 把响应交给 listener
     */
    @Override
    protected void deliverResponse(String jsonstr) {
        super.deliverResponse(jsonstr);
    }

    /**
     * 返回 Response
     */
    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        // Only status 200 counts as success; any other code, even another 2xx, becomes an error
        // response that Volley routes to onErrorResponse.
        if (response.statusCode == 200) {
            return super.parseNetworkResponse(response);

        } else {
            // Without an error listener, the VolleyError is built without the NetworkResponse
            // attached.
            if (errorListener != null) {
                return Response
                        .error(new VolleyError(response));
            } else {
                return Response.error(new VolleyError());
            }

        }
    }

}
