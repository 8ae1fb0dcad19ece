package com.dorratro.infomodel;

/**
 * 坐标类型
 * 1，2属于GPS坐标系
 * 3，4属于国测局坐标系
 * 5属于百度坐标系
 * 6属于百度墨卡托坐标系
 * 7属于mapbar地图坐标系
 * 8属于51地图坐标系
 */
public class CoordType {
    /**gps坐标系 */
    public static final String GPS= "1";   //由Android定位获取的坐标类型
    /** GPS米坐标系*/
    public static final String GPS_MI= "2";
    /**国测局坐标系（高德）*/
    public static final String AMAP = "3";
    /**国测局米坐标系*/
    public static final String AMAP_MI= "4";
    /**百度坐标系*/
    public static final String BAIDU = "5";
    /**百度墨卡托坐标系*/
    public static final String BAIDU_MI = "6";
    /**MAPBAR坐标系*/
    public static final String MAPBAR = "7";
    /**51坐标系*/
    public static final String MAP51 = "8";
}
