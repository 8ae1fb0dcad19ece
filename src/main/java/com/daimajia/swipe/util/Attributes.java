package com.daimajia.swipe.util;

public class Attributes {

    /**
     * Single: opening a row closes the open one. Multiple: any number of rows stay open.
     */
    public enum Mode {
        Single, Multiple
    }
}
