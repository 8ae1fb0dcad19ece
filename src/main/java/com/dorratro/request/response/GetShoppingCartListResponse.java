package com.dorratro.request.response;

import com.dorratro.request.base.BaseResponse;

/**
 * 获取购物车列表返回
 */
public class GetShoppingCartListResponse extends BaseResponse{
}
