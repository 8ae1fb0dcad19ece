/*
 * Returns the result of adding to the shop window as one SmAddGoodsCartBackModel.
 */
package com.dorratro.request.response;

import com.dorratro.request.base.BaseResponse;
import com.dorratro.request.model.SmAddGoodsCartBackModel;

/**
 * 添加商城橱窗返回类
 */
public class SmAddGoodsCartBackResponse extends BaseResponse{
	public SmAddGoodsCartBackModel info;     //添加商城橱窗返回对象
}
