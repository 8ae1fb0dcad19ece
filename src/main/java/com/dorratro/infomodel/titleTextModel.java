package com.dorratro.infomodel;

public class titleTextModel {
    public String text;
    public String textColor;
}
