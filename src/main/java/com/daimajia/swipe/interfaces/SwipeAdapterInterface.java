package com.daimajia.swipe.interfaces;

/**
 * An adapter whose rows hold a SwipeLayout.
 */
public interface SwipeAdapterInterface {

    /**
     * The view id of the SwipeLayout inside the row at the position.
     */
    int getSwipeLayoutResourceId(int position);
}
