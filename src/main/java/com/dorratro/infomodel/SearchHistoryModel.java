package com.dorratro.infomodel;

/**
 * One row of Table_Search: the search type and the keyword.
 */
public class SearchHistoryModel {
    private int historyType;
    private String historyName;

    public SearchHistoryModel(int historyType, String historyName) {
        this.historyType = historyType;
        this.historyName = historyName;
    }

    public int getHistoryType() {
        return historyType;
    }

    public String getHistoryName() {
        return historyName;
    }
}
