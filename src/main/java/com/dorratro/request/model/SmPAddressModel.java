/*
 * Holds one region's province, city and district ids and names, an int flag isOpen and a list of
 * nearby POIs, all behind plain getters and setters. No method checks or changes a value, so ids
 * default to 0 and the names and list default to null until set. Serializing an instance also
 * serializes the pois list, so the list and each of its elements must be serializable too.
 */
package com.dorratro.request.model;

import com.dorratro.infomodel.NearbyPoiModel;
import java.io.Serializable;
import java.util.List;

/**
 * A region (province, city, district) with its nearby POIs: the info of the geocoding reply, and the
 * row of Table_Region.
 */
public class SmPAddressModel implements Serializable {
    /**
     * Fixed at 1L, so serialized forms stay readable while the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;
    private int provinceId;
    private String provinceName;
    private int cityId;
    private String cityName;
    private int districtId;
    private String districtName;
    /**
     * Kept as a raw int; this class gives no meaning to its values.
     */
    private int isOpen;
    private List<NearbyPoiModel> pois;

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

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public List<NearbyPoiModel> getPois() {
        return pois;
    }

    public void setPois(List<NearbyPoiModel> pois) {
        // Stores the caller's list by reference, so later changes to that list show through
        // getPois.
        this.pois = pois;
    }
}
