/*
 * Callback for tab page events: reset, scroll and selection, each reported with the page index.
 */
package com.dorratro.view.defineview;

public interface TabPageListener {
    void onPageReset(int index);

    void onPageScrolled(int index);

    void onPageSelected(int index);
}
