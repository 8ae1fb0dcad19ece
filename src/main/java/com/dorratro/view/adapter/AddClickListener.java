/*
 * Handles the plus button of a cart row by adding one to the row's quantity and passing it as text
 * to the editor's changeQuantity.
 */
package com.dorratro.view.adapter;

import android.view.View;

import com.dorratro.tools.LogUtil;
import com.dorratro.tools.ToastUtils;
import com.dorratro.wanwumarket.R;

class AddClickListener implements View.OnClickListener {
    final ShoppingCartAdapter adapter;
    final CartGoodsEditor editor;

    AddClickListener(ShoppingCartAdapter adapter, CartGoodsEditor editor) {
        this.adapter = adapter;
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        LogUtil.log("ShoppingItemAdapter", "ShoppingItemAdapter change -->add");
        int num = editor.goodsModel.getGoodsNumber();
        num++;
        // Reaching the stock exactly is allowed: with stock 5, quantity 5 becomes 6 and is refused
        // with a toast, while quantity 4 becomes 5 and is applied.
        if (num > editor.goodsModel.getGoodsStock()) {
            ToastUtils.showToastRes(R.string.outof_supply);
        } else {
            editor.changeQuantity(String.valueOf(num));
        }
    }
}
