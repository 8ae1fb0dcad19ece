/*
 * Holds a shipping fee and a provider id as text, plus a total shipping fee that defaults to
 * "0.00".
 */
package com.dorratro.infomodel;

import com.dorratro.tools.CommonUtils;

import java.io.Serializable;

public class ShipFreeModel implements Serializable {
    String shipFre = "0.00";
    String provideId = "";
    String totalshipfee = "0.00";//获取订单运费时返回的总运费

    public ShipFreeModel() {
    }

    /**
     * Parses shipFre as a float and rewrites it with CommonUtils.decimalFormat before storing; a
     * null or non-numeric argument throws before any field is set. setShipFre, by contrast, stores
     * its text unformatted.
     */
    public ShipFreeModel(String shipFre, String provideId) {
        this.shipFre = CommonUtils.decimalFormat.format(Float.parseFloat(shipFre));
        this.provideId = provideId;
    }

    public String getTotalshipfee() {
        return totalshipfee;
    }

    public void setTotalshipfee(String totalshipfee) {
        this.totalshipfee = totalshipfee;
    }

    public String getShipFre() {
        return shipFre;
    }

    public void setShipFre(String shipFre) {
        this.shipFre = shipFre;
    }

    public String getProvideId() {
        return provideId;
    }

    public void setProvideId(String provideId) {
        this.provideId = provideId;
    }
}
