/*
 * Wraps a StaggeredGridView in a PullRefreshLayout with a status footer and a back-to-top button,
 * and turns grid callbacks into load, load-more, item and page-motion events for its listeners.
 * dispatchTouchEvent records the vertical direction of the current drag, which
 * onScrollStateChanged and onScroll pass to the TabPageListener. The flags loading, loadFailed and
 * noMoreData decide both the footer text and whether onScroll asks for more data; the owner clears
 * loading with finishLoading after each load. The button slides in once the grid scrolls past one
 * screen height and jumps to the first item when tapped.
 */
package com.dorratro.view.defineview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.etsy.android.grid.StaggeredGridView;
import com.dorratro.tools.DimensionUtils;
import com.dorratro.wanwumarket.R;

public class WaterfallFlowView extends FrameLayout
        implements View.OnClickListener,
        AbsListView.OnScrollListener,
        AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener,
        RefreshStateCallback {
    private PullRefreshLayout pullRefreshLayout;
    private ImageView backTopButton;
    private StaggeredGridView gridView;
    private TextView footerText;
    private View footerView;

    /**
     * True while the grid is not idle; load-more only fires while this is set.
     */
    private boolean scrolling;
    /**
     * Starts true, so no load-more request is made until finishLoading clears it after the first
     * load.
     */
    boolean loading = true;
    private boolean loadFailed;
    private boolean noMoreData;
    private int backTopThreshold;
    /**
     * Matches the starting 100dp downward translation set in the constructor, which keeps the
     * button out of view.
     */
    private boolean backTopVisible = false;

    ListAdapter adapter;
    WaterfallFlowListener eventListener;
    private TabPageListener motionEventListener;

    /**
     * -1 after the finger moves more than scrollSlop down from its touch point, 1 after it moves
     * more than scrollSlop up, 0 before any drag; it is not reset when a gesture ends.
     */
    private int scrollDirection;
    private float touchStartY = 0;
    private final float scrollSlop = 10;

    /**
     * Only observes the touch and always passes it on; e.g. DOWN at y=200 then MOVE to 215 gives
     * 15 > 10, so direction -1.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            touchStartY = ev.getY();
        }

        if (ev.getY() - touchStartY > scrollSlop) {
            scrollDirection = -1;
        } else if (ev.getY() - touchStartY < -scrollSlop) {
            scrollDirection = 1;
        }

        // The reset comes after the direction check, so the last event of a gesture still counts.
        if (ev.getAction() == MotionEvent.ACTION_CANCEL || ev.getAction() == MotionEvent.ACTION_UP) {
            touchStartY = 0;
        }

        return super.dispatchTouchEvent(ev);
    }

    private void setBackTopVisible(boolean visible) {
        // The flag guard keeps repeated onScroll calls from restarting the 500 ms slide; hiding
        // slides the button 100dp down, past its 10dp bottom margin.
        if (visible) {
            if (!backTopVisible) {
                backTopButton.animate()
                        .translationY(0)
                        .setDuration(500)
                        .start();
                backTopVisible = true;
            }
        } else {
            if (backTopVisible) {
                backTopButton.animate()
                        .translationY(DimensionUtils.dpToPx(getContext(), 100))
                        .setDuration(500)
                        .start();
                backTopVisible = false;
            }
        }
    }

    public void setColumnCount(int count) {
        gridView.setColumnCount(count);
    }

    public void setMotionEventListener(TabPageListener listener) {
        motionEventListener = listener;
    }

    public WaterfallFlowListener getEventListener() {
        return eventListener;
    }

    public void setEventListener(WaterfallFlowListener listener) {
        eventListener = listener;
    }

    public WaterfallFlowView(Context context) {
        this(context, null);
    }

    public WaterfallFlowView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        pullRefreshLayout = new PullRefreshLayout(context);
        pullRefreshLayout.setRefreshStyle(0);
        pullRefreshLayout.setLayoutParams(params);
        // With this view as the refresh callback, a pull-to-refresh reaches onFinished.
        pullRefreshLayout.setOnRefreshListener(this);
        addView(pullRefreshLayout);

        View.inflate(context, R.layout.staggered_grid_view, pullRefreshLayout);
        gridView = (StaggeredGridView) pullRefreshLayout.findViewById(R.id.grid_view);

        // Inflated with the grid as parent only for its layout params, then attached as a grid
        // footer.
        footerView = LayoutInflater.from(context).inflate(R.layout.waterfall_footer, gridView, false);
        footerText = (TextView) footerView.findViewById(R.id.water_fall_footer_text);
        gridView.addFooterView(footerView);

        gridView.setLayoutParams(params);
        gridView.setOnScrollListener(this);
        gridView.setOnItemClickListener(this);
        gridView.setOnItemLongClickListener(this);

        backTopButton = new ImageView(context);
        backTopButton.setImageResource(R.drawable.back_top);
        backTopButton.setOnClickListener(this);
        backTopButton.setTranslationY(DimensionUtils.dpToPx(context, 100));
        LayoutParams backTopLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        backTopLayoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        int backTopMargin = (int) DimensionUtils.dpToPx(context, 10);
        backTopLayoutParams.setMargins(0, 0, backTopMargin, backTopMargin);
        addView(backTopButton, backTopLayoutParams);

        backTopThreshold = DimensionUtils.getScreenHeight();
    }

    public void addHeaderView(View view) {
        gridView.addHeaderView(view);
    }

    public int getHeaderViewsCount() {
        return gridView.getHeaderViewsCount();
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    public void setEnablePull(boolean enable) {
        pullRefreshLayout.setPullEnabled(enable);
    }

    public boolean getNoMoreData() {
        return noMoreData;
    }

    public void setNoMoreData(boolean noMore) {
        noMoreData = noMore;
    }

    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        gridView.setAdapter(adapter);
    }

    /**
     * Marks a load in progress and shows the loading text; it does not start the pull spinner.
     */
    public void setRefreshing() {
        loading = true;
        updateFooter();
    }

    public void finishLoadingSucceeded() {
        finishLoading(false);
    }

    /**
     * Records the outcome, clears loading so load-more can fire again, and stops the pull spinner.
     */
    public void finishLoading(boolean failed) {
        loadFailed = failed;
        loading = false;
        updateFooter();
        pullRefreshLayout.setRefreshing(false);
    }

    /**
     * Priority is loading, then noMoreData, then loadFailed, then finished; only the failed state
     * keeps a click listener on the footer, every other path clears it at the end.
     */
    final void updateFooter() {
        if (loading) {
            footerText.setText(R.string.string_loading);
        } else {
            if (noMoreData) {
                footerText.setText(R.string.no_more_items);
            } else {
                if (loadFailed) {
                    footerText.setText(R.string.load_failed_tap);
                    footerText.setOnClickListener(new WaterfallFlowLoadClickListener(this));
                    return;
                } else {
                    footerText.setText(R.string.load_finish);
                }
            }
        }

        footerText.setOnClickListener(null);
    }

    public void setFooterText(String footer) {
        footerText.setText(footer);
    }

    public void scrollToTop() {
        gridView.setSelection(0);
    }

    @Override
    public void onClick(View v) {
        scrollToTop();
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        scrolling = scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE;

        // Downward drags go to onPageScrolled and upward drags to onPageSelected with the raw
        // scroll state; with no drag recorded yet nothing is sent.
        if (-1 == scrollDirection) {
            if (motionEventListener != null) motionEventListener.onPageScrolled(scrollState);
        } else if (1 == scrollDirection) {
            if (motionEventListener != null) motionEventListener.onPageSelected(scrollState);
        }
    }

    @Override
    public void onScroll(final AbsListView absListView, int firstVisibleItem, int visibleItemCount, int i2) {
        // The negated getDistanceToTop is passed as the scroll offset, with i2 as the total item
        // count.
        if (eventListener != null)
            eventListener.onWaterfallFlowScroll(0 - gridView.getDistanceToTop(),
                    firstVisibleItem, visibleItemCount, i2
            );

        // Within 30px of the top the page listener is told to reset, with the last drag direction.
        if (motionEventListener != null && -gridView.getDistanceToTop() < 30) {
            motionEventListener.onPageReset(scrollDirection);
        }

        if (-gridView.getDistanceToTop() > backTopThreshold) {
            setBackTopVisible(true);
        } else {
            setBackTopVisible(false);
        }

        // Every gate must be open: no failure, the pull layout allowing it, no load running, more
        // data available and the grid moving.
        if (!loadFailed && pullRefreshLayout.canLoadMore() && !loading && !noMoreData && scrolling) {
            // Fires when the last visible position is within 3 of the total: 20 items, first 14
            // and 4 visible gives 18 ≥ 17.
            if (firstVisibleItem + visibleItemCount >= i2 - 3) {
                if (gridView.getDistanceToTop() == 0) return;
                // Setting loading before the listener call stops later onScroll calls from asking
                // again until finishLoading.
                loading = true;
                updateFooter();
                if (eventListener != null) eventListener.onWaterfallFlowLoadMore();
            }
        }
    }

    @Override
    public void onFinished() {
        // A pull refresh marks loading and asks for a full load through onWaterfallFlowLoad rather
        // than load-more.
        loading = true;
        updateFooter();
        if (eventListener != null) eventListener.onWaterfallFlowLoad();
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        if (eventListener != null) eventListener.onItemClick(adapter, view, position, id);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapter, View view, int position, long id) {
        // Without a listener it returns false, leaving the long press unconsumed.
        return eventListener != null && eventListener.onItemLongClick(adapter, view, position, id);
    }
}
