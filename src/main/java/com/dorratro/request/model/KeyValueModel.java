/*
 * A view of one key/value entry. Only id has a setter, so key, value and addTime keep their
 * defaults unless they are filled some other way.
 */
package com.dorratro.request.model;

/**
 * A key/value configuration entry (sm/keyvalue/content/getByKey), same fields as
 * SupplierEssentialInfoModel.SupplierNoticeModel.
 */
public class KeyValueModel {
    private int id;
    private String key;
    private String value;
    /**
     * addTime is a long and defaults to 0 when unset.
     */
    private long addTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public long getAddTime() {
        return addTime;
    }
}
