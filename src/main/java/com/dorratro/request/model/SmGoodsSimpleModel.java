/*
 * A Serializable goods preview holding an id, a picture and a price. goodsPic and goodsPrice have
 * no setters.
 */
package com.dorratro.request.model;

import java.io.Serializable;

/**
 * A goods preview in brand and shop lists (goodsList).
 */
public class SmGoodsSimpleModel implements Serializable {
    private static final long serialVersionUID = 1L;
    private int goodsId;
    private String goodsPic;
    /**
     * The price stays text, so callers parse or show it themselves.
     */
    private String goodsPrice;

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsPic() {
        return goodsPic;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }
}
