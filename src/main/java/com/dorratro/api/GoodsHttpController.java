/*
 * Holds the goods path and getAppGoods action, and starts a GoodsBySupplyTask thread for each
 * fetchGoods call. It passes the keyword before the shop, type, sort and page values; results
 * reach the Handler.
 */
package com.dorratro.api;

import android.os.Handler;

public class GoodsHttpController
{
  String goodsPath = "";

  String getAppGoodsAction = "";

  public GoodsHttpController() {
    this.goodsPath = "goods";
    this.getAppGoodsAction = "getAppGoods";
  }

  public void fetchGoods(final int shopId, final int typeId, final int sort, final int page, final String keyWord, final Handler handler) {
    new Thread(new GoodsBySupplyTask(this, keyWord, shopId, typeId, sort, page, handler))
      .start();
  }
}
