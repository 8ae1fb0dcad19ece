/*
 * Serializable pair of an image id and its URL string, with getters and setters; the no-argument
 * constructor leaves 0 and an empty string.
 */
package com.dorratro.request.model;

import java.io.Serializable;

public class SmImageItemModel implements Serializable{
    private int imgId = 0;
    private String encryptImgUrl = "";

    public SmImageItemModel() {
    }

    /**
     * Stores both values as given, so a null URL replaces the empty default.
     */
    public SmImageItemModel(int imgId, String encryptImgUrl) {
        super();
        this.imgId = imgId;
        this.encryptImgUrl = encryptImgUrl;
    }

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public String getEncryptImgUrl() {
        return encryptImgUrl;
    }

    public void setEncryptImgUrl(String encryptImgUrl) {
        this.encryptImgUrl = encryptImgUrl;
    }

}
