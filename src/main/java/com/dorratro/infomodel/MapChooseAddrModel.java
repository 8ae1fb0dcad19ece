/*
 * A Serializable carrier of a map pick: the chosen poi plus the province, city and district, each
 * held as a separate id and name. Nothing ties an id to its name, so a caller that sets one must
 * also set the other. Serializing it also writes the NearbyPoiModel, which is Serializable itself.
 */
package com.dorratro.infomodel;

import java.io.Serializable;

/**
 * Result of the map screen ("MAP_CHOOSE_RESULT_KEY"): the chosen POI and the region it lies in.
 */
public class MapChooseAddrModel implements Serializable {
    private static final long serialVersionUID = 1L;
    private NearbyPoiModel poi;
    /**
     * The ids default to 0 when unset; only the names can be null.
     */
    private int provinceId;
    private String provinceName;
    private int cityId;
    private String cityName;
    private int districtId;
    private String districtName;

    public NearbyPoiModel getPoi() {
        return poi;
    }

    public void setPoi(NearbyPoiModel poi) {
        this.poi = poi;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getDistrictId() {
        return districtId;
    }

    public void setDistrictId(int districtId) {
        this.districtId = districtId;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }
}
