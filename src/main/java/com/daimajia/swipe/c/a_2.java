package com.daimajia.swipe.c;

/**
 * An adapter whose rows hold a SwipeLayout (the library's SwipeAdapterInterface).
 */
public interface a_2 {

    /**
     * The view id of the SwipeLayout inside the row at the position.
     */
    int a(int position);
}
