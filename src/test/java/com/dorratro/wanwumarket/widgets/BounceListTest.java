/*
 * Tests BounceListView on its own: an over-scroll is clamped to 100dp, and letting go past an edge
 * asks the owner's Handler to load. List2 makes the protected overScrollBy callable, so the test
 * can pull the list directly. For each edge the test presses, pulls three times the limit,
 * releases, and then scrolls back to zero. The handler records each message's arg1, so the final
 * list shows which edges asked and in what order.
 */
package com.dorratro.wanwumarket.widgets;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dorratro.view.defineview.BounceListView;
import com.dorratro.wanwumarket.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

/** The bouncing list nothing places: pulled past an edge to the full 100dp and let go, it asks its owner once to load (0 bottom, 1 top). */
@RunWith(RobolectricTestRunner.class)
public class BounceListTest {

    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<Integer> asked = new ArrayList<>();
    /**
     * The callback returns the result of asked.add, which is true, so the message counts as
     * handled.
     */
    private final Handler owner = new Handler(Looper.getMainLooper(), m -> asked.add(m.arg1));
    /**
     * 100dp converted to pixels for the test display. The integer cast drops any fraction.
     */
    private final int limit = (int) (host.getResources().getDisplayMetrics().density * 100);

    static class List2 extends BounceListView {
        List2(Context c) { super(c); }
        /**
         * Passes zero for every range and maximum, so any limit on the scroll comes from the
         * list's own override, and the true flag marks the pull as part of a touch.
         */
        public void pull(int dy) { overScrollBy(0, dy, 0, getScrollY(), 0, 0, 0, 0, true); }
    }

    @Test
    public void asksToLoadOnceLetGoPastAnEdge() {
        List2 list = new List2(host);
        list.setMessageHandler(owner);
        host.setContentView(list);
        // With the default mode an empty list would not over-scroll, so ALWAYS is forced.
        list.setOverScrollMode(View.OVER_SCROLL_ALWAYS); // as when its rows are taller than the list
        // Edge 1 pulls to a positive scroll, the bottom, and edge -1 pulls to a negative scroll,
        // the top.
        for (int edge : new int[] {1, -1}) {
            touch(list, MotionEvent.ACTION_DOWN);
            // A pull of three times the limit ends exactly at the limit, for example 300 px at
            // density 1 stops at 100 px.
            list.pull(edge * 3 * limit);
            assertEquals(edge * limit, list.getScrollY());
            Screens.run(50);
            // While the finger is still down nothing new is asked, so the count is still the
            // number of edges already finished: 0 on the first pass, 1 on the second.
            assertEquals(edge == 1 ? 0 : 1, asked.size());
            touch(list, MotionEvent.ACTION_UP);
            // After release the list is scrolled back toward zero in two small steps and then all
            // the way, so the next pass starts from rest.
            list.pull(-edge * 10);
            list.pull(-edge * 10);
            list.pull(-list.getScrollY());
            Screens.run(50);
        }
        // Each edge asked exactly once: the bottom (0) first, then the top (1).
        assertEquals(List.of(0, 1), asked);
    }

    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        // Both events are placed at (10, 10) and share a single timestamp, and neither is recycled
        // here.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
    }
}
