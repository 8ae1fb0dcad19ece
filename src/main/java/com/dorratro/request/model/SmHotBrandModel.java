/*
 * Serializable topic with a string goods count; goodsList starts null and the other fields start
 * empty.
 */
package com.dorratro.request.model;

import java.io.Serializable;
import java.util.List;

public class SmHotBrandModel implements Serializable{
    public String topicId = "";
    public String topicName = "";
    public String goodsCount = "";
    public String skipUrl = "";
    public List<SmGoodsSimpleModel> goodsList;
}
