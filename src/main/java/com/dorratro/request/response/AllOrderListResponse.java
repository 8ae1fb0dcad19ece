/*
 * Carries one page of order goods in page, alongside whatever BaseResponse holds.
 */
package com.dorratro.request.response;

import com.dorratro.request.base.BaseResponse;

public class AllOrderListResponse extends BaseResponse{
    public AllOrderListResponse$ResultModel page;
}
