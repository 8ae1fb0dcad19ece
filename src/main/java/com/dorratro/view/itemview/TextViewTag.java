/*
 * Per-option state: row, column, value, whether it accepts taps and whether it is selected.
 */
package com.dorratro.view.itemview;

class TextViewTag {
    int linNumber;
    int ourNumber;
    String paramContext;
    boolean canClick;
    boolean isSelect ;
    TextViewTag() {
        linNumber = 0;
        ourNumber = 0;
        paramContext = "";
        canClick = false;
        isSelect = false;
    }
}
