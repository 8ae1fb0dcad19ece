/*
 * Serializable per-provider totals; totalMoney and deliverPrice are floats, unlike the string
 * prices in the goods models.
 */
package com.dorratro.request.model;

import java.io.Serializable;

public class SmShoppingProviderModel implements Serializable {
    public int providerId = 0;
    public String companyName = "";
    public int totalNumber = 0;
    public float totalMoney = 0.00f;
    public String distance = "";
    public float deliverPrice = 0.00f;
    public String promotionWords = "";
}
