/*
 * Pairs a piece of text with a color string; both fields are public and the type is serializable.
 */
package com.dorratro.infomodel;

import java.io.Serializable;

public class titleTextModel implements Serializable {
    public String text;
    public String textColor;
}
