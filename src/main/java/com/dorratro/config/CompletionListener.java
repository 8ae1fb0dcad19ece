/*
 * UpdateCallback notifies this when the startup app token update fails, or succeeds with error_no
 * "0".
 */
package com.dorratro.config;

public interface CompletionListener {
	public void onCompleted();
}
