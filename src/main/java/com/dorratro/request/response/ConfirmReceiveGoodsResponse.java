package com.dorratro.request.response;

import com.dorratro.request.base.BaseResponse;

/**
 * 确认收单返回
 */
public class ConfirmReceiveGoodsResponse extends BaseResponse{

}
