/*
 * Holds a topic's name, a goods count kept as a string, a list of goods picture strings and a url.
 * Only name and url have setters.
 */
package com.dorratro.request.model;

import java.io.Serializable;
import java.util.List;

/**
 * A brand/topic of a shop (SmGetTopicListResponse.list).
 */
public class SmTopicListModel implements Serializable {
    private static final long serialVersionUID = 1L;
    private String name;
    /**
     * No setter here, so no code in this class assigns goodsCount or goodsPic.
     */
    private String goodsCount;
    private List<String> goodsPic;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGoodsCount() {
        return goodsCount;
    }

    public List<String> getGoodsPic() {
        return goodsPic;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
