/*
 * Static helpers for the screen tests. They run a depth-first search for the first AdapterView
 * under a view, count items and find first positions by class, and fetch the latest PopupWindow
 * from Robolectric's application shadow. They also play a drag as one down, a series of moves and
 * one up dispatched to a view.
 */
package com.dorratro.wanwumarket.home;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplication;

/** Finds views of a screen and plays a finger on them. */
final class Views {

    private Views() {
    }

    /** The first list (or grid) under root. */
    static AdapterView<?> adapterView(View root) {
        // The search is depth first in child order and returns the first match, including a root
        // that is itself an AdapterView; it returns null when the tree has none.
        if (root instanceof AdapterView) {
            return (AdapterView<?>) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                AdapterView<?> hit = adapterView(((ViewGroup) root).getChildAt(i));
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    static ListView list(View root) {
        // The cast needs the first adapter view under root to be a ListView; if a grid is found
        // first, a ClassCastException is thrown.
        return (ListView) adapterView(root);
    }

    static ListView list(Activity screen) {
        return list(screen.getWindow().getDecorView());
    }

    /** Rows of a list, without its headers and footers. */
    static int rows(ListView list) {
        // An adapter of 7 with 2 headers and no footers gives 5.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    static int firstOf(AdapterView<?> view, Class<?> type) {
        for (int i = 0; i < view.getCount(); i++) {
            if (type.isInstance(view.getItemAtPosition(i))) {
                return i;
            }
        }
        // -1 means no item is of the type.
        return -1;
    }

    static int count(AdapterView<?> view, Class<?> type) {
        int n = 0;
        for (int i = 0; i < view.getCount(); i++) {
            // getItemAtPosition also covers header positions; a header whose item is not of type
            // adds 0.
            n += type.isInstance(view.getItemAtPosition(i)) ? 1 : 0;
        }
        return n;
    }


    static PopupWindow latestPopup() {
        // Robolectric's application shadow records the most recently shown PopupWindow.
        return ((ShadowApplication) Shadow.extract(RuntimeEnvironment.getApplication())).getLatestPopupWindow();
    }

    /** A finger pulling the view down from fromY to toY. */
    static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        // All events share the down time t. Moves go every 50 px from fromY while y stays at most
        // toY, so 0 to 120 moves at 0, 50 and 100 before the up at 120; a fromY above toY sends no
        // moves.
        for (float y = fromY; y <= toY; y += 50) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, toY, 0));
    }
}
