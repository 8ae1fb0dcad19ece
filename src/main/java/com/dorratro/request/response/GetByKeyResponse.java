/*
 * Returns the configuration entry looked up by key as one KeyValueModel in info.
 */
package com.dorratro.request.response;

import com.dorratro.request.base.BaseResponse;
import com.dorratro.request.model.KeyValueModel;

/**
 * 根据key获取配置信息
 */
public class GetByKeyResponse extends BaseResponse{
	public KeyValueModel info;
}
