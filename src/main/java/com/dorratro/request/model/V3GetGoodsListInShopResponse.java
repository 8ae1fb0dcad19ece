/*
 * BaseResponse carrying a public SmGoodsModel list, null until assigned.
 */
package com.dorratro.request.model;

import com.dorratro.request.base.BaseResponse;

import java.util.List;

public class V3GetGoodsListInShopResponse extends BaseResponse {
    /**
     * 	商品列表
     */
    public List<SmGoodsModel> list;
}
