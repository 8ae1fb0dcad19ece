/*
 * Slim goods entry, the element type of SmSuppliersModel's goods list.
 */
package com.dorratro.request.model;

public class SmV3GoodsModel {
    public int goodsId;
    public String goodsName;
    public String shopPrice;//商品零售价
    public String imgUrl;//商品图片
}
