package com.dorratro.view.defineview;

/**
 * Callbacks reporting a change to one item, identified by its position.
 */
public interface ItemStateListener {
    void onItemUpdated(int position);

    void onItemAdded(int position);

    void onItemRemoved(int position);
}
