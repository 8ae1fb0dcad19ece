/*
 * Static wrapper around one shared AsyncHttpClient, where every method, get included, issues a
 * POST. init installs EmptyCookieStore on that client, so requests sent after it runs carry no
 * stored cookies.
 */
package com.dorratro.request.base;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

public class HttpUtils {

    private static final AsyncHttpClient client = new AsyncHttpClient();

    public static void init() {
        client.setCookieStore(new EmptyCookieStore());
    }

    /**
     * Despite its name, this issues a POST carrying only an accept header.
     */
    public static void get(String url, RequestParams params, ResponseHandlerInterface responseHandler) {
        getWithHeaders(url, params,
                new Header[]{new BasicHeader("accept", "*/*")}, responseHandler);
    }

    /**
     * Context and tag come from the spec, and the response handler is the spec's
     * SpecResponseHandler.
     */
    public static void send(HttpRequestSpec spec) {
        client.post(
                spec.getContext(), spec.getUrl(), spec.getHeaders(),
                spec.getParams(), spec.getTag(), spec.getResponseHandler());
    }

    public static void getWithHeaders(String url, RequestParams params, Header[] headers, ResponseHandlerInterface responseHandler) {
        // Posts with a null context and a null tag.
        client.post(null, url, headers, params, null, responseHandler);
    }

}
