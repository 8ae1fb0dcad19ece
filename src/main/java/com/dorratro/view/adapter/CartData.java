/*
 * Holds one provider's cart group: a goods list that may mix SaleGoodsModel items with other
 * objects, plus the totals read by the summary bar and the check-all holder.
 */
package com.dorratro.view.adapter;

import java.util.ArrayList;
import java.util.List;

class CartData {

    final ShoppingCartAdapter cart;

    List<Object> goods;
    String providerId;
    int status;
    float totalPrice;
    int checkedCount;
    int totalCount;
    int goodsCount;
    String priceHint;

    CartData(ShoppingCartAdapter parent) {
        this.cart = parent;
        totalPrice = 0;
        checkedCount = 0;
        goods = new ArrayList<>();
    }

}
