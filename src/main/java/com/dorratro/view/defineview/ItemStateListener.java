package com.dorratro.view.defineview;

/**
 * Callbacks of PullRefreshListView about the finger's scroll direction and the list's scroll
 * state.
 */
public interface ItemStateListener {
    /** The scroll state changed while the finger last moved down (the list scrolls up). */
    void onScrollUpStateChanged(int scrollState);

    /** The scroll state changed while the finger last moved up, or before any move. */
    void onScrollDownStateChanged(int scrollState);

    /** On every scroll: 1 after the finger moved down, 0 after it moved up. */
    void onScrollDirection(int direction);
}
