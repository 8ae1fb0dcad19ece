/*
 * Returns picture-and-text topics for the shop window page as a list.
 */
package com.dorratro.request.response;

import com.dorratro.request.base.BaseResponse;
import com.dorratro.request.model.SmTopicListModel;

import java.util.List;

/**
 * 添加商城橱窗页面获取图文列表返回类
 */
public class SmGetTopicListResponse extends BaseResponse{
	public List<SmTopicListModel> list;     //图文列表
}
