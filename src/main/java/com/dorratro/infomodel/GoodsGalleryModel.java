package com.dorratro.infomodel;

import java.io.Serializable;

/**
 * One picture of a goods gallery.
 */
public class GoodsGalleryModel implements Serializable {
    private static final long serialVersionUID = 1L;
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }
}
