// Stand-in for Etsy's com.etsy.android.grid.StaggeredGridView (the served 1.0.5 aar needs its generated R and a
// newer support-v4). A small working replacement: a ListView (header and footer views, adapter, scroll and
// item listeners) that keeps the column count but lays the items out in one column.
package com.etsy.android.grid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class StaggeredGridView extends ListView {

    private int columnCount = 2;

    public StaggeredGridView(Context context) {
        super(context);
    }

    public StaggeredGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StaggeredGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
        requestLayout();
    }

    /**
     * How far the content is scrolled, as the top of the first item relative to the list top: 0 at the
     * top, negative once scrolled (estimated from the first visible row's height when the first item is
     * off screen).
     */
    public int getDistanceToTop() {
        if (getChildCount() == 0) {
            return 0;
        }
        View first = getChildAt(0);
        int top = first.getTop() - getPaddingTop();
        int position = getFirstVisiblePosition();
        if (position == 0) {
            return top;
        }
        return top - position * Math.max(first.getHeight(), 1);
    }
}
