package com.dorratro.infomodel;

/**
 * An image to load: its URL and the id used to name its cached file (cacheImagePath + imageId).
 */
public class LoadImgModel {
    private String imageUrl;
    private String imageId;

    public LoadImgModel(String imageUrl, String imageId) {
        this.imageUrl = imageUrl;
        this.imageId = imageId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImageId() {
        return imageId;
    }
}
