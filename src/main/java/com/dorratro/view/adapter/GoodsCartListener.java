/*
 * Single-method callback that GoodsListAdapter takes through setListener; it is passed an
 * SmGoodsModel.
 */
package com.dorratro.view.adapter;

import com.dorratro.request.model.SmGoodsModel;

public interface GoodsCartListener {
    void onAddShoppingCartSuccess(SmGoodsModel details);
}
