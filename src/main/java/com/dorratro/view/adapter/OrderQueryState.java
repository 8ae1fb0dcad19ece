package com.dorratro.view.adapter;

import com.dorratro.request.model.OrderGoodsModel;

/**
 * Plain state holder. Counts start at zero and references start at null.
 */
class OrderQueryState {
    OrderQueryState(OrderDetailAdapter adapter) {
        this.adapter = adapter;
    }

    OrderGoodsModel goods;
    String keyword;
    int pageIndex;
    int pageSize;
    int totalCount;
    int loadedCount;
    String filter;
    final OrderDetailAdapter adapter;
}
