package com.dorratro.request.response;

import com.dorratro.request.base.BaseResponse;

/**
 * 更新地址返回类
 */
public class UpdateAddressResponse extends BaseResponse{
}
