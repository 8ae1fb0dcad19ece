/*
 * Measures and places the visible children in a single row, counting child margins and this view's
 * padding. The first child that overflows the width, and every child after it, is given a
 * zero-size layout. onMeasure and onLayout use the same left-to-right fit test, so the measured
 * width covers only the children that fit. Both passes cast each child's params to the nested
 * LayoutParams type, which carries the margins.
 */
package com.dorratro.view.defineview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A single line of children (the activity tags of a recommended goods row) whose height stays
 * one line: children are placed left to right, and those that no longer fit the width are not
 * drawn instead of wrapping to a second line.
 */
public class LinearLineFixHeightLayout extends ViewGroup {

    public LinearLineFixHeightLayout(Context context) {
        super(context);
    }

    public LinearLineFixHeightLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // An UNSPECIFIED width gives no bound, so every child fits. Otherwise the room available
        // is the spec size minus the horizontal padding.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int usedWidth = 0;
        int lineHeight = 0;
        boolean full = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // Each child is measured against the full width spec, not against the width still
            // left, so a child may measure wider than the space that remains.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            // The height is taken from every visible child, including children past the end. A
            // tall child that is not shown still makes the row taller.
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            // After one child overflows, later children are not tried even if they are narrower,
            // so only an unbroken run from the left is shown. For example, with maxWidth 100 and
            // children 40, 70 and 20: 40 fits, 40+70=110 overflows, and 20 is skipped even though
            // 40+20 would fit. The content width is 40.
            if (!full && usedWidth + childWidth <= maxWidth) {
                usedWidth += childWidth;
            } else {
                full = true;
            }
        }
        int width = usedWidth + getPaddingLeft() + getPaddingRight();
        int height = lineHeight + getPaddingTop() + getPaddingBottom();
        // resolveSize takes the spec size under EXACTLY, the smaller of the spec and the content
        // under AT_MOST, and the content size under UNSPECIFIED.
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The right edge is in this view's own coordinates, so the fit test is the same as in
        // onMeasure: the width inside the padding.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        boolean full = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            if (full || x + childWidth > maxRight) {
                // Past the end of the line: laid out empty, so nothing of it shows.
                full = true;
                child.layout(0, 0, 0, 0);
                continue;
            }
            int left = x + lp.leftMargin;
            int top = getPaddingTop() + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += childWidth;
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Only this class's LayoutParams is accepted, because both passes cast to it. Other params
        // are converted through generateLayoutParams.
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Margins are copied when the source already has them. A plain LayoutParams brings only
        // width and height, so its margins are zero.
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    public static class LayoutParams extends MarginLayoutParams {

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
