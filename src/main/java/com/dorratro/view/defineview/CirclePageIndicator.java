/*
 * Draws a centred row of dots sized from a 3 dp radius, with the current page in solid white and
 * the others in translucent white. The page count is read fresh from the pager's adapter on every
 * measure and draw, while the current page is cached and updated from page selection events.
 */
package com.dorratro.view.defineview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * One dot per page of a ViewPager, the current page's dot filled. It registers itself as the
 * pager's page change listener and passes every event on to the listener set here.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Radius is 3 dp in pixels and the gap is one dot diameter; at density 2.0 that is a 6 px
     * radius and a 12 px gap.
     */
    private final float radius;
    private final float gap;

    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    private int currentPage;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                context.getResources().getDisplayMetrics());
        gap = radius * 2;
        pagePaint.setStyle(Paint.Style.FILL);
        pagePaint.setColor(0x88FFFFFF);
        selectedPaint.setStyle(Paint.Style.FILL);
        selectedPaint.setColor(Color.WHITE);
    }

    public void setViewPager(ViewPager viewPager) {
        // Reattaching the same pager would clear and reset its listener for no change, so it
        // returns early.
        if (this.viewPager == viewPager) return;
        if (this.viewPager != null) {
            // Clears the old pager's listener so it no longer moves this indicator's dot.
            this.viewPager.setOnPageChangeListener(null);
        }
        this.viewPager = viewPager;
        // This replaces any listener already set on the pager, so other code must listen through
        // this indicator instead.
        viewPager.setOnPageChangeListener(this);
        currentPage = viewPager.getCurrentItem();
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Call after the pager's adapter changed its page count.
     */
    public void notifyDataSetChanged() {
        if (viewPager != null) {
            currentPage = viewPager.getCurrentItem();
        }
        // Width depends on the page count, so a new layout pass is requested as well as a redraw.
        requestLayout();
        invalidate();
    }

    private int getPageCount() {
        // Without a pager or an adapter the count is zero, which makes the view padding-sized and
        // draws nothing.
        if (viewPager == null) return 0;
        PagerAdapter adapter = viewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getPageCount();
        // Three pages at radius 6 and gap 12 give 36 + 24 + 1 = 61 px plus padding; Math.max stops
        // zero pages from subtracting a gap.
        int width = (int) (getPaddingLeft() + getPaddingRight() + count * radius * 2
                + Math.max(0, count - 1) * gap + 1);
        int height = (int) (getPaddingTop() + getPaddingBottom() + radius * 2 + 1);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getPageCount();
        // Returning here also keeps count - 1 below from going negative.
        if (count == 0) return;
        // The row of dots is centred in the view.
        float rowWidth = count * radius * 2 + (count - 1) * gap;
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            // With left at 0, radius 6 and gap 12, the centres fall at 6, 24 and 42.
            float cx = left + radius + i * (radius * 2 + gap);
            canvas.drawCircle(cx, cy, radius, i == currentPage ? selectedPaint : pagePaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        // Stored before invalidate so the redraw fills the newly selected dot.
        currentPage = position;
        invalidate();
        if (listener != null) listener.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) listener.onPageScrollStateChanged(state);
    }
}
