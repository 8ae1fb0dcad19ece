/*
 * Supplier notice plus two activity styles: image links and styled text blocks that carry goods
 * lists.
 */
package com.dorratro.request.model;

import java.util.List;

public class SupplierActiveModel {
    //供应商通知
    public String notice;
    //供应商活动
    public List<ActiveOneModel> activeOne;
    public List<ActiveTwoModel> activeTwo;

    public static class ActiveOneModel
    {
        public String imgUrl;
        public String url;
    }

    /**
     * Font sizes and colors arrive as strings and are not parsed here.
     */
    public static class ActiveTwoModel {
        public String title;//活动标题
        public String titleSize;//活动标题字体大小
        public String titleColor;//活动标题字体颜色
        public String text;//活动文字描述
        public String textSize;//文字描述字体大小
        public String textColor;//文字描述字体颜色
        public String url;//活动链接
        public String titlebg;//标题背景图
        public List<GoodsModel> goods;


    }

    /**
     * Unlike the two static nested classes, this is an inner class, so each instance needs an
     * enclosing SupplierActiveModel.
     */
    public class GoodsModel{
        public int goodsId;
        public String imgUrl;
        public String shopPrice;
        public String goodsName;
        public String url;
    }
}
