/*
 * Single-method callback that reports a failure as a message string, as WxPayManager's version
 * check does.
 */
package com.cyrabex.sdk.common;

public interface ErrorCallback {

	public void onError(String errorMsg);
}
