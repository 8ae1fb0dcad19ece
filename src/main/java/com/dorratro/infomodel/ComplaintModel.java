/*
 * Holds the title text of one complaint or not-interested option.
 */
package com.dorratro.infomodel;

/**
 * 投诉和不感兴趣的model
 */
public class ComplaintModel {
    public String title;

    public ComplaintModel(String title) {
        this.title = title;
    }
}
