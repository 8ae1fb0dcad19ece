/*
 * Holds the shop-add path and currency code that AddShopTask reads, and starts a new thread for
 * each addShop call, so results come back only through the Handler.
 */
package com.dorratro.api;

import android.os.Handler;

public class BoutiqueHttpController
{
  String shopAddPath = "";

  private String  placeholder = "";

  String currencyCode = "";

  public BoutiqueHttpController() {
    this.shopAddPath = "shop/add";
    this.currencyCode = "WD";
  }
  public void addShop(final String appKey, final String secret, final String shopName, final Handler handler) {
    new Thread(new AddShopTask(this, appKey, secret, shopName, handler))
      .start();
  }
}
