/*
 * Callback interface that passes a new quantity as an int to whoever implements it.
 */
package com.dorratro.view.adapter;

public interface OnCountChangedListener {
    void onCountChanged(int quantity);
}
