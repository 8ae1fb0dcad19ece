package com.dorratro.view.defineview;

/**
 * View visibility toggle listener
 */
public interface VisibilityToggleListener {
    /**
     * visible carries the new state: true when shown, false when hidden.
     */
    void onVisibilityChanged(boolean visible);
}
