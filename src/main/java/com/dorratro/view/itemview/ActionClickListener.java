/*
 * Handles taps on the picker's controls other than the option buttons. Tapping outside the panel
 * hides it, the minus and plus buttons change the quantity held in
 * GoodsCartParamsView.saleGoodsModel and show it in the quantity field, and the add button starts
 * GoodsCartParamsView.addShopCart with the view's handler.
 */
package com.dorratro.view.itemview;

import android.view.View;

import com.dorratro.wanwumarket.R;

class ActionClickListener implements View.OnClickListener {
    final GoodsCartParamsView cartParamsView;

    ActionClickListener(GoodsCartParamsView cartParamsView) {
        this.cartParamsView = cartParamsView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goods_info_other_click:
                cartParamsView.setHidden(View.GONE);
                break;
            case R.id.select_params_reduce:
                // The minus button never takes the quantity below 1; at 1 a tap changes nothing.
                if (cartParamsView.saleGoodsModel.getGoodsNumber() > 1) {
                    cartParamsView.saleGoodsModel.setGoodsNumber(cartParamsView.saleGoodsModel.getGoodsNumber() - 1);
                    cartParamsView.select_params_choice_number.setText(String.valueOf(cartParamsView.saleGoodsModel.getGoodsNumber()));
                }
                break;
            case R.id.select_params_add:
                // The plus button stops at the stock count from the goods details, so with
                // quantity 5 and stock 5 a tap changes nothing.
                if (cartParamsView.saleGoodsModel.getGoodsNumber() < cartParamsView.goodsDetilsModel.getGoodsNumber()) {
                    cartParamsView.saleGoodsModel.setGoodsNumber(cartParamsView.saleGoodsModel.getGoodsNumber() + 1);
                    cartParamsView.select_params_choice_number.setText(String.valueOf(cartParamsView.saleGoodsModel.getGoodsNumber()));
                }
                break;
            case R.id.goods_select_add_goods_to_cart:
                cartParamsView.addShopCart(cartParamsView.handler);
        }
    }
}
