package com.cyrabex.sdk.config;

/**
 * 网络请求配置
 */
public class AppConfig {
	/** Request timeout in seconds, used for the Volley retry policy and the timeout thread. */
	public static final int DEFAULT_TIMEOUT = 30;
}
