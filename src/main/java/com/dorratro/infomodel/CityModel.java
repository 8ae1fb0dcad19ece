package com.dorratro.infomodel;

import java.util.List;

/**
 * 多级联动 市级 json 文本的本地模型
 */
public class CityModel extends CascadeModel {
    /**
     * The district level that sits under this city in the cascade.
     */
    public List<DistrictModel> districtList;
}
