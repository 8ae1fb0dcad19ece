package com.dorratro.infomodel;

import java.io.Serializable;

/**
 * A point of interest, filled by Gson from the region replies (pois, list) or from Table_Region.
 * location is "lng,lat" text; coordtype is the coordinate type sent back with it.
 */
public class NearbyPoiModel implements Serializable {
    private static final long serialVersionUID = 1L;
    private String name;
    private String addr;
    private String location;
    private String coordtype;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddr() {
        return addr;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getCoordtype() {
        return coordtype;
    }

    public void setCoordtype(String coordtype) {
        this.coordtype = coordtype;
    }
}
