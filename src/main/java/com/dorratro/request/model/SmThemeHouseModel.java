/*
 * Serializable title, image URL and link triple; all fields start null.
 */
package com.dorratro.request.model;

import java.io.Serializable;

public class SmThemeHouseModel implements Serializable{
    public String title;
    public String imgUrl;
    public String url;
}
