package com.dorratro.request.model;

/**
 *  爆款商品实体
 */
public class HotGoodsAttr {
    public String imgUrl;//图片路径
    public String title;//标题
}
