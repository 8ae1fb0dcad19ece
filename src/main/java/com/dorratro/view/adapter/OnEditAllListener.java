/*
 * Callback interface taking a flag that says whether all goods are in the editing state.
 */
package com.dorratro.view.adapter;

public interface OnEditAllListener {
    void isEditAllGoods(boolean isAll);
}
