/*
 * Single callback receiving the new toggled state as a boolean.
 */
package com.dorratro.view.defineview;

/**
 * Toggle listener
 */
public interface ToggleListener {
    void onToggled(boolean toggled);
}
