package com.cyrabex.sdk.net.base;

import com.android.volley.VolleyError;
import com.android.volley.k;
import com.android.volley.p;
import com.android.volley.q;
import com.android.volley.r;
import com.android.volley.toolbox.aa;
import com.cyrabex.sdk.config.AppConfig;
import com.cyrabex.sdk.util.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class ApiRequest extends aa {

    private static final int DEFAULT_TIMEOUT = AppConfig.DEFAULT_TIMEOUT;

    private String url;

    /**
     * Taken at construction, so two requests to the same url still get different cache keys and
     * therefore different queue tags.
     */
    private long timestamp = System.currentTimeMillis();

    /**
     * -1 means AppConfig.DEFAULT_TIMEOUT in seconds. Any other value is read by TimeoutTask as
     * milliseconds.
     */
    private int timeout = -1;

    @Override
    protected void b(Object obj) {
        c((String) obj);
    }

    private Map<String, Object> params;

    private r<String> listener;
    private q errorListener;

    public ApiRequest(int method, Map<String, Object> params, String url,
            r<String> listener, q errorListener) {
        this(method, params, url, listener, errorListener, DEFAULT_TIMEOUT);
    }

    public ApiRequest(int method, Map<String, Object> params, String url,
            r<String> listener, q errorListener, int notifytimeout) {
        super(method,url,listener,errorListener);
        // Passing exactly DEFAULT_TIMEOUT keeps -1 and so means seconds. Any other value means
        // milliseconds, e.g. 5000 waits 5 s.
        if (notifytimeout != DEFAULT_TIMEOUT) {
            this.timeout = notifytimeout;
        }
        this.params = params;
        this.listener = listener;
        this.errorListener = errorListener;
        // Must run after timeout is set, because init passes it to the timeout thread.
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
            r<String> listener) {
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
        // Only an ApiCallback listener gets the url and a timeout thread. Its tag is the cache key
        // that RequestManager.add also uses, so the timeout can cancel this request.
        if (listener != null && listener instanceof ApiCallback) {
            ((ApiCallback) listener).setUrl(this.url);
            ((ApiCallback) listener).startTimeout(getCacheKey(), timeout);
        }
        // 设置连接时间&重试次数
        a(new com.android.volley.e(DEFAULT_TIMEOUT * 1000, 1,
                1.0f));

        // 禁止缓存
        a(false);
    }

    /**
     * Has the form "<url>_<millis>", e.g. "<url>_1000" for a request built at millisecond 1000.
     */
    public String getCacheKey() {
        return this.url + "_" + this.timestamp;
    }

    @Override
    public Map<String, String> i() {
        return super.i();
    }

    @Override
    protected Map<String, String> n() {
        Map<String, String> maps = new HashMap<String, String>();
        // Values are sent as their toString() text, e.g. Integer 100 becomes "100".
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
    public String d() {
        return url;
    }

    /**
     * 把参数拼接到 url 后面
     */
    protected String buildUrl(String url, Map<String, Object> params)
            throws UnsupportedEncodingException {
        // Keys are appended as given and only values are UTF-8 encoded, e.g. {a="1 2"} gives
        // "url?a=1+2". Pair order follows the map's iteration order.
        StringBuilder encodedParams = new StringBuilder();
        encodedParams.append(url);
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
    protected void c(String jsonstr) {
        super.c(jsonstr);
    }

    /**
     * 返回 Response
     */
    @Override
    protected p<String> a(k response) {
        // Only status 200 is passed on as a response. Any other status yields a VolleyError, built
        // with the response when errorListener is set.
        if (response.a == 200) {
            if (listener != null) {
                return super.a(response);
            } else {
                return super.a((k) null);
            }

        } else {
            if (errorListener != null) {
                return p
                        .a(new VolleyError(response));
            } else {
                return p.a(new VolleyError());
            }

        }
    }

}
