/*
 * Lowers a cart row's quantity by one through the editor's changeQuantity, passing the number as
 * text. Only a quantity of exactly 1 is left unchanged; for example, 3 becomes 2.
 */
package com.dorratro.view.adapter;

import android.view.View;

import com.dorratro.tools.LogUtil;

class ReduceClickListener implements View.OnClickListener {
    final ShoppingCartAdapter adapter;
    final CartGoodsEditor editor;

    ReduceClickListener(ShoppingCartAdapter adapter, CartGoodsEditor editor) {
        this.adapter = adapter;
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        LogUtil.log("ShoppingItemAdapter", "ShoppingItemAdapter change -->low");
        int num = editor.goodsModel.getGoodsNumber();
        if (1 != num) {
            num--;
            editor.changeQuantity(String.valueOf(num));
        }
    }
}
