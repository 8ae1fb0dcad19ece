package com.dorratro.view.defineview;

/**
 *  callback notifying completion of refresh animation
 */
public interface RefreshStateCallback {
    /**
     * Notifies that the refresh has finished.
     */
    void onFinished();
}
