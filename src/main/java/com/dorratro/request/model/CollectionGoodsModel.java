/*
 * Serializable goods summary. Both prices are held as strings, so they must be parsed before any
 * comparison or arithmetic.
 */
package com.dorratro.request.model;

import java.io.Serializable;

public class CollectionGoodsModel implements Serializable{
	public int goodsId;
	public int sourceId;        //商品来源
	public String imgUrl;   	// 商品图片链接
	public String minShopPrice;        // 商品分成最小价格
	public String maxShopPrice;        // 商品分成最大价
	public String goodsName;   // 商品名称
	public int provNum;         //商品的供应商数量
}
