/*
 * Caller-facing callback. On a failure, ApiRequest.dispatchResponse calls both onFailure
 * overloads, one after the other.
 */
package com.dorratro.request.base;

public interface ResultCallback<T> {

    void onSuccess(T response);

    void onFailure(Throwable throwable);

    /**
     * @param result 错误信息时不为null
     */
    void onFailure(Throwable throwable, T result);

}
