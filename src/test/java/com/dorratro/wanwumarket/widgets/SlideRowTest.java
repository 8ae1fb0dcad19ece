/*
 * Lists two message rows in a vertical layout hosted in a bare activity and drags the first row
 * with raw touch events. A 100-pixel drag to the left must slide the main layout left by exactly
 * the delete button's width and show that button. A tap that does not move must hide the button
 * and slide the row back to nearly zero.
 */
package com.dorratro.wanwumarket.widgets;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.dorratro.view.itemview.OurinNoticeListView;
import com.dorratro.view.itemview.SlideDeleteView;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class SlideRowTest {

    /** No screen places the message rows: a test screen lists two; dragging one left shows its delete button, a tap slides it back. */
    @Test
    public void dragLeftRevealsDeleteAndATapHidesItAgain() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout list = new LinearLayout(host);
        list.setOrientation(LinearLayout.VERTICAL);
        host.setContentView(list);
        // The constructor adds its rows to the given layout, so no reference to it is kept.
        new OurinNoticeListView(host, list, List.of("订单已发货", "新品上架"));
        // Running pending work for 100 ms lets the rows be added and laid out before they are
        // counted.
        Screens.run(100);
        assertEquals(2, list.getChildCount());
        SlideDeleteView row = (SlideDeleteView) list.getChildAt(0);
        View main = row.findViewById(R.id.ourin_item_main_layout), delete = row.findViewById(R.id.tv_item_missive_delete);

        assertEquals(View.INVISIBLE, delete.getVisibility());

        // The down at x 400, move to 300 and up at 300 make a 100-pixel drag to the left at one
        // height.
        touch(row, MotionEvent.ACTION_DOWN, 400);
        touch(row, MotionEvent.ACTION_MOVE, 300);
        touch(row, MotionEvent.ACTION_UP, 300);
        // The slide counts as finished only when the translation equals exactly minus the button's
        // width, so the test waits for the end of the animation.
        Screens.await(() -> main.getTranslationX() == -delete.getWidth());
        assertEquals(View.VISIBLE, delete.getVisibility());
        assertTrue(delete.getWidth() > 0);

        // The down and up at the same x make a tap with no drag.
        touch(row, MotionEvent.ACTION_DOWN, 100);
        touch(row, MotionEvent.ACTION_UP, 100);
        Screens.await(() -> delete.getVisibility() == View.INVISIBLE);
        // This accepts any position within a tenth of the button's width of zero. For example,
        // with a width of 80 the translation only has to be above -8.
        Screens.await(() -> main.getTranslationX() > -delete.getWidth() / 10f);
    }

    private static void touch(View row, int action, float x) {
        long now = SystemClock.uptimeMillis();
        // The down time and event time are both now, y is fixed at 20, and the meta state is 0.
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 20, 0));
    }
}
