package com.daimajia.swipe;

/**
 * Listener of a SwipeLayout: onHandRelease is told before the layout settles open or closed;
 * onOpen and onClose follow when it got there.
 */
public interface SwipeListener {

    void onHandRelease(SwipeLayout layout, float xvel, float yvel);

    void onOpen(SwipeLayout layout);

    void onClose(SwipeLayout layout);
}
