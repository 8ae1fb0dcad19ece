/*
 * Holds one option row's chosen value; empty means nothing chosen.
 */
package com.dorratro.view.itemview;

class SelectString {
    String selectParam;// 根据商品型号分组

    SelectString() {
        selectParam = "";
    }
}
