/*
 * Callback interface that reports whether edit mode is on for all goods.
 */
package com.dorratro.view.adapter;

public interface EditAllListener {
    void isEditAllGoods(boolean isEditAllGoods);
}
