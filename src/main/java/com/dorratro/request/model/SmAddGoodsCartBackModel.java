package com.dorratro.request.model;

/**
 * The info of the sm/cart/adds reply: count and totalFee of the cart, the same shape as
 * SMCarShopTotalBackInfoModel.
 */
public class SmAddGoodsCartBackModel extends SMCarShopTotalBackInfoModel {
}
