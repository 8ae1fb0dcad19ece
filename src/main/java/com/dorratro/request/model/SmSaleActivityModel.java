package com.dorratro.request.model;

import java.io.Serializable;

/**
 * A promotion tag of a goods row (title and its colours), like the title part of SmActInfoModel.
 */
public class SmSaleActivityModel implements Serializable {
    private static final long serialVersionUID = 1L;
    private String title;
    private String titleColor;
    private String titlebg;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    public String getTitlebg() {
        return titlebg;
    }

    public void setTitlebg(String titlebg) {
        this.titlebg = titlebg;
    }
}
