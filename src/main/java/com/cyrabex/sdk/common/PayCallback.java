/*
 * Receives a request's outcome: a result map on success, or a map of string error fields on
 * failure.
 */
package com.cyrabex.sdk.common;

import java.util.Map;

public interface PayCallback {
	public void onSuccess(Map<String, Object> result);
	public void onFailure(Map<String, String> error);
}
