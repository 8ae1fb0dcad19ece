package com.dorratro.view.adapter;

import com.dorratro.request.model.OrderGoodsModel;

/**
 * One row of OrderDetailAdapter: a provider head (viewType 0), a goods item (1) or a provider
 * foot (2) with its totals. Counts start at zero and references start at null.
 */
class OrderQueryState {
    OrderQueryState(OrderDetailAdapter adapter) {
        this.adapter = adapter;
    }

    OrderGoodsModel goods;
    String totalText;
    int viewType;
    int providerId;
    int providerIndex;
    int goodsIndex;
    String shipText;
    final OrderDetailAdapter adapter;
}
