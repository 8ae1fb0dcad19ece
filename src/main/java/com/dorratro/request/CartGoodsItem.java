/*
 * Exposes an item's goods id and cart count as plain ints.
 */
package com.dorratro.request;

public interface CartGoodsItem {

	public int getGoodsId();

	public int getCartNum();
}
