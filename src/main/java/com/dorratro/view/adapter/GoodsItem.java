/*
 * Holds one goods row of ProviderListAdapter: the goods model, its position within its provider's
 * goods, the provider's total goods count and the kind that decides what the more entry does.
 */
package com.dorratro.view.adapter;

import com.dorratro.request.model.SmGoodsModel;

public class GoodsItem {
    final ProviderListAdapter adapter;
    private int index;
    private int kind;
    private int totalCount;
    private SmGoodsModel goods;

    public GoodsItem(ProviderListAdapter adapter, int index, int kind, int totalCount, SmGoodsModel goodsModel) {
        this.adapter = adapter;
        this.index = index;
        this.kind = kind;
        this.totalCount = totalCount;
        this.goods = goodsModel;
    }

    public SmGoodsModel getGoods() {
        return this.goods;
    }

    public int getIndex() {
        return this.index;
    }

    public int getTotalCount() {
        return this.totalCount;
    }

    public int getKind() {
        return this.kind;
    }
}
