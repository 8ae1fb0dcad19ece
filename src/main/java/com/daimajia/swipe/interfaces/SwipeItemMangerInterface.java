package com.daimajia.swipe.interfaces;

import com.daimajia.swipe.SwipeLayout;

/**
 * Keeps track of which swiped rows are open.
 */
public interface SwipeItemMangerInterface {

    void closeAllExcept(SwipeLayout except);

    void closeAllItems();

    boolean isOpen(int position);
}
