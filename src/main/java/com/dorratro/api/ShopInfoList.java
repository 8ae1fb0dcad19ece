/*
 * Holds a public list of ShopInfoModel entries and has no logic of its own.
 */
package com.dorratro.api;

import com.dorratro.infomodel.ShopInfoModel;

import java.util.List;

public class ShopInfoList {

    public List<ShopInfoModel> shops;
}
