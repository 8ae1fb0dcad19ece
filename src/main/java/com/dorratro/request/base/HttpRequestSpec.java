/*
 * Bundles everything HttpUtils.send needs for one POST: URL, headers, parameters and a JSON
 * handler built from the response class. The handler forwards decoded results and failures to the
 * package-visible listener field, which the public constructor sets alongside it.
 */
package com.dorratro.request.base;

import android.content.Context;

import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

public class HttpRequestSpec<T> {

    private String url;
    private Header[] headers;
    /**
     * The public constructor never sets context or tag, so HttpUtils.send passes null for both.
     */
    private Context context;
    private String tag;

    private RequestParams params;
    private JsonResponseHandler<T> responseHandler;
    private Class<T> responseClass;

    ResponseListener<T> listener;

    protected HttpRequestSpec() {}

    public HttpRequestSpec(
            String url, Header[] headers, RequestParams params, Class<T> responseClass, ResponseListener<T> listener) {
        this();
        this.url = url;
        this.headers = headers;
        this.params = params;
        this.responseClass = responseClass;
        this.listener = listener;
        // Passing this lets SpecResponseHandler read listener from the spec when the reply
        // arrives.
        this.responseHandler = new SpecResponseHandler(this, responseClass);
    }

    public RequestParams getParams() {
        return params;
    }

    public String getUrl() {
        return url;
    }

    public Header[] getHeaders() {
        return headers;
    }

    public Context getContext() {
        return context;
    }

    public String getTag() {
        return tag;
    }

    public JsonResponseHandler<T> getResponseHandler() {
        return responseHandler;
    }

}
