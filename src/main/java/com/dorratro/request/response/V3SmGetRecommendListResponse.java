/*
 * Returns a recommendCode string together with a list of invitation code entries.
 */
package com.dorratro.request.response;

import com.dorratro.request.base.BaseResponse;
import com.dorratro.request.model.SmReCommendCodeModel;

import java.util.List;

/**
 * 获取邀请码列表返回类
 */
public class V3SmGetRecommendListResponse extends BaseResponse{
	public String recommendCode;
	public List<SmReCommendCodeModel> list;
}
