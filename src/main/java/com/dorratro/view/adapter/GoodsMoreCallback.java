/*
 * Receives more-entry clicks on kind 0 goods rows, together with the row position.
 */
package com.dorratro.view.adapter;

public interface GoodsMoreCallback {
    public void onGoodsMoreClick(GoodsItem goodsItem, int position);
}
