/*
 * Adds a public CityModel list, null until assigned, to CascadeModel.
 */
package com.dorratro.infomodel;

import java.util.List;

public class ProvinceModel extends CascadeModel {

    /**
     * 城市信息
     */
    public List<CityModel> cityList;
}
