/*
 * Receives the outcome of one HTTP call: either the decoded object, or the failure with its
 * status, headers and raw body.
 */
package com.dorratro.request.base;

import org.apache.http.Header;

public interface ResponseListener<T> {
    void onSuccess(int statusCode, Header[] headers, T response);
    void onFailure(int statusCode, Header[] headers, String rawResponse, Throwable throwable);
}
