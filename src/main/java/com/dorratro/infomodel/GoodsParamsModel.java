package com.dorratro.infomodel;

/**
 * One goods parameter "key:value" parsed by BoutiqueParser.parseGoodsParams. A key that repeats
 * appends its value to the first one.
 */
public class GoodsParamsModel {
    private String keyName = "";
    private String keyValue = "";

    public GoodsParamsModel() {
    }

    public GoodsParamsModel(String keyName, String keyValue) {
        this.keyName = keyName;
        this.keyValue = keyValue;
    }

    public void appendKeyValue(String value) {
        if (value.endsWith(";")) {
            value = value.substring(0, value.length() - 1);
        }
        keyValue = keyValue + " " + value;
    }

    public String getKeyName() {
        return keyName;
    }

    public String getKeyValue() {
        return keyValue;
    }
}
