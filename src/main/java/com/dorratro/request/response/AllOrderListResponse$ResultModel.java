/*
 * Adds a list of order goods to the paging data inherited from PageInfo.
 */
package com.dorratro.request.response;

import com.dorratro.request.base.PageInfo;
import com.dorratro.request.model.OrderGoodsModel;

import java.util.List;

public class AllOrderListResponse$ResultModel extends PageInfo{
        public List<OrderGoodsModel> result;
    }
