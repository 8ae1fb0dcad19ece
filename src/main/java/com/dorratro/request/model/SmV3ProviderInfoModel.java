/*
 * Public-field provider detail record; the strings and the activity list start null, the two
 * booleans start false, and the ids and sales start at 0.
 */
package com.dorratro.request.model;

import java.util.List;

public class SmV3ProviderInfoModel {
    public int providerId;
    public int monthSales;
    public String companyName;
    public String provitorUrl;
    public String distanceStr;
    public String deliverPrice;
    public String promotionWords;
    public String notice;
    public String deliveryArea;
    public String companyAddress;
    public String mobile;
    public boolean isFavorite;
    public boolean showMobile;
    public List<SmActInfoModel> activity;
}
