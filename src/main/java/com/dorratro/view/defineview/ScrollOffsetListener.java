/*
 * Callback receiving an int and a float, which the interface leaves unnamed.
 */
package com.dorratro.view.defineview;

public interface ScrollOffsetListener {
    public abstract void onOffsetChanged(int i, float f);
}
