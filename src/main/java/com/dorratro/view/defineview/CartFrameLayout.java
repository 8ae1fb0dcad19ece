/*
 * A ViewGroup that measures each child with its own size specs. It places the first child near its
 * top-left corner and the second near its bottom-left corner, both 10 px in from the edge. Any
 * further children are placed at the very top, 10 px from the left.
 */
package com.dorratro.view.defineview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 购物车商品自定义ViewGroup
 */
public class CartFrameLayout extends ViewGroup{
    public CartFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The group's own size comes from the default View measurement. Each child then gets the
        // parent's unchanged specs, so child size is not reduced for any padding or offset.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int childcount = getChildCount();
        for(int i = 0; i < childcount; i++){
            View child = getChildAt(i);
            child.measure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // These are raw pixels, not density-scaled values, so the inset looks smaller on denser
        // screens.
        final int paddingTop = 10;
        final int paddingLeft = 10;
        int childCount = getChildCount();
        int cTop,cLeft, cRight,cBottom;
        for(int i =0; i < childCount; i ++){
            View child = getChildAt(i);
            int childW = child.getMeasuredWidth();
            int childH = child.getMeasuredHeight();
            // Children after index 1 keep this top of 0, which places them against the top edge.
            cTop = 0;
            switch(i)
            {
                case 0:
                    cTop = paddingTop;
                    break;
                case 1:
                    // Example: with a group height of 200 and a child height of 50, the child's
                    // top is 200 - 50 - 10 = 140.
                    cTop = getHeight()-childH-paddingTop;
                    break;
            }
            cLeft = paddingLeft;
            cRight = cLeft+childW;
            cBottom = cTop+childH;
            child.layout(cLeft, cTop, cRight, cBottom);
        }
    }
}
