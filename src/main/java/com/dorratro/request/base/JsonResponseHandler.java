/*
 * Turns the text body from the async client into an instance of the given class using Gson, then
 * hands it to the subclass's typed onSuccess. A body that is not valid JSON is sent to onFailure
 * instead, with the raw text and the parse exception.
 */
package com.dorratro.request.base;

import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

public abstract class JsonResponseHandler<T> extends TextHttpResponseHandler {

    private Class<T> responseClass;

    public JsonResponseHandler(Class<T> responseClass) {
        this.responseClass = responseClass;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawResponse) {
        try {
            T response = parseResponse(rawResponse);
            onSuccess(statusCode, headers, response);
        } catch (JsonSyntaxException e) {
            // Only JsonSyntaxException is caught here. Any other exception from parsing or from
            // the typed onSuccess propagates.
            onFailure(statusCode, headers, rawResponse, e);
        }
    }

    private T parseResponse(String rawResponse) {
        return GsonUtils.fromJson(rawResponse, responseClass);
    }

    protected abstract void onSuccess(int statusCode, Header[] headers, T response);
}
