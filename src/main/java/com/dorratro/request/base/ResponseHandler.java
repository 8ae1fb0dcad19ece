/*
 * Bridges the HTTP layer back to an ApiRequest. Decoded replies go to that request's
 * dispatchResponse together with the caller's callback, while transport or parse failures go
 * straight to the callback's one-argument onFailure.
 */
package com.dorratro.request.base;

import org.apache.http.Header;

class ResponseHandler implements ResponseListener {

    final ApiRequest apiRequest;
    final ResultCallback resultCallback;

    ResponseHandler(ApiRequest apiRequest, ResultCallback resultCallback) {
        this.apiRequest = apiRequest;
        this.resultCallback = resultCallback;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, Object object) {
        // The cast holds because the spec decodes into the request's response class, which extends
        // BaseResponse.
        handleResponse(statusCode, headers, (BaseResponse) object);
    }

    public void handleResponse(int statusCode, Header[] headers, BaseResponse response) {
        apiRequest.dispatchResponse(resultCallback, response);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String rawResponse, Throwable throwable) {
        // Only the one-argument overload is called here; onFailure(throwable, result) is not.
        resultCallback.onFailure(throwable);
    }
}
