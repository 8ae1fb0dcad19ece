package com.daimajia.swipe.interfaces;

import com.daimajia.swipe.SwipeLayout;

/**
 * Keeps track of which swiped rows are open (the library's SwipeItemMangerInterface).
 */
public interface SwipeItemMangerInterface {

    /**
     * Closes every row but the given one.
     */
    void a(SwipeLayout except);

    /**
     * Closes every row.
     */
    void a();

    /**
     * Whether the row at the position is open.
     */
    boolean b(int position);
}
