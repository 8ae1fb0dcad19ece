/*
 * JSON handler tied to one HttpRequestSpec. It forwards each decoded object and each failure to
 * the spec's listener, which it reads when the callback fires rather than copying it at
 * construction.
 */
package com.dorratro.request.base;

import org.apache.http.Header;

class SpecResponseHandler extends JsonResponseHandler {

    final HttpRequestSpec spec;

    SpecResponseHandler(HttpRequestSpec httpRequestSpec, Class responseClass) {
        super(responseClass);
        this.spec = httpRequestSpec;
    }

    @Override
    protected void onSuccess(int statusCode, Header[] headers, Object object) {
        spec.listener.onSuccess(statusCode, headers, object);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String rawResponse, Throwable throwable) {

        spec.listener.onFailure(statusCode, headers, rawResponse, throwable);
    }
}
