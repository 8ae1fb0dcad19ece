/*
 * Holds display text with its color string and integer size, and has no logic.
 */
package com.dorratro.request.model;

public class ActiveModel {
    public String text;
    public String textColor;
    public int textSize;
}
