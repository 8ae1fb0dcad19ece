/*
 * Callback that is told, after each selection toggle, whether every provider in the list is now
 * selected.
 */
package com.dorratro.view.adapter;

public interface OnEditModeChangedListener {
    void onEditModeChanged(boolean allEditing);
}
