/*
 * Serializable entry with an int group type code and public AddressModel and NearbyPoiModel
 * references, both null until assigned.
 */
package com.dorratro.infomodel;

import java.io.Serializable;

public class RegionGroupModel implements Serializable{
    /**
     * 标题类型跟分组
     */
    public static final int TYPE_TITLE_FOR_POI = 0;
    /**
     * Type codes run from 0 to 3, GROUP_COUNT equals how many there are, and groupType starts at
     * TYPE_TITLE_FOR_POI.
     */
    public static final int TYPE_TITLE_FOR_ADDR = 1;
    /**
     * 附近poi类型
     */
    public static final int TYPE_NEARBY_POI = 2;
    /**
     * 地址类型
     */
    public static final int TYPE_ADDR = 3;

    /**
     * 分组个数
     */
    public static final int GROUP_COUNT = 4;

    /**
     * 分组类型
     */
    public int groupType = TYPE_TITLE_FOR_POI;

    /**
     * 地址
     */
    public AddressModel addressModel;

    /**
     * 附近poi
     */
    public NearbyPoiModel nearbyPoiModel;
}
