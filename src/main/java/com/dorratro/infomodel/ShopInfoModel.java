/*
 * Describes one shop as a Serializable bean: platform and shop ids, name, goods count, URL, and
 * flags for closed and stock-synced. The boolean flags use getIsX and setIsX accessor names.
 */
package com.dorratro.infomodel;

import java.io.Serializable;

public class ShopInfoModel implements Serializable {
    /**
     * Defaults to 1, so a shop made with the no-arg constructor reports platform 1.
     */
    private int platformId = 1;
    private int shopId = 0;
    private String shopName = "";
    private int goodsCount = 0;
    /**
     * The only field with no initializer, so it reads null until setShopUrl runs.
     */
    private String shopUrl;
    private boolean isClose = false;
    private boolean isSyncStock = true; //是否已经同步过库存

    public ShopInfoModel() {
    }

    /**
     * Sets only the ids and name; goodsCount stays 0, isClose false and isSyncStock true.
     */
    public ShopInfoModel(int platformId, int shopId, String shopName) {
        this.platformId = platformId;
        this.shopId = shopId;
        this.shopName = shopName;
    }

    public int getPlatformId() {
        return platformId;
    }

    public void setPlatformId(int platformId) {
        this.platformId = platformId;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    public String getShopUrl() {
        return shopUrl;
    }


    public void setShopUrl(String shopUrl) {
        this.shopUrl = shopUrl;
    }

    public boolean getIsSyncStock() {
        return isSyncStock;
    }

    public void setIsSyncStock(boolean syncStock) {
        isSyncStock = syncStock;
    }

    public boolean getIsClose() {
        return isClose;
    }

    public void setIsClose(boolean close) {
        isClose = close;
    }
}
