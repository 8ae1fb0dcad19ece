package com.dorratro.view.defineview;

import android.content.Context;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

/**
 * Hosts one scrolling child (the target). When the target is at its top, pulling down moves it
 * and reveals the refresh indicator above it; released past the final offset it stays there,
 * the indicator spins and the RefreshStateCallback is told, until setRefreshing(false) moves it
 * back.
 */
public class PullRefreshLayout extends ViewGroup {

    /** The circle progress indicator, the only style. */
    public static final int STYLE_CIRCLES = 0;

    private static final float DRAG_RATE = .5f;
    private static final int ANIMATION_DURATION = 300;

    /** A refresh indicator colour cycle; CircleProgressDrawable reads four. */
    private static final int[] COLORS = {0xFFE8383D, 0xFFFF9800, 0xFF4CAF50, 0xFF2196F3};

    private View target;
    ImageView indicatorView;
    PullRefreshDrawable progressDrawable;
    RefreshStateCallback refreshStateCallback;

    /** Target top at the start and end of the running offset animation. */
    int startOffset;
    int endOffset;
    /** Target top where the last move or animation left it. */
    int currentTop;
    boolean refreshing;
    /** Whether the callback is told when the target reaches the refresh position. */
    boolean notifyFinished;

    private final int finalOffset;
    private final int touchSlop;
    private boolean pullEnabled = true;
    private boolean beingDragged;
    private float initialMotionY;

    private final Animation offsetAnimation = new PullRefreshOffsetAnimation(this);
    private final Animation progressAnimation = new PullRefreshProgressAnimation(this);
    private final Animation.AnimationListener animationListener = new PullRefreshAnimationListener(this);

    public PullRefreshLayout(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        finalOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64,
                context.getResources().getDisplayMetrics());

        indicatorView = new ImageView(context);
        indicatorView.setVisibility(View.INVISIBLE);
        // Index 0, so the target is drawn over it and covers it while at rest.
        addView(indicatorView, 0);
        setRefreshStyle(STYLE_CIRCLES);

        offsetAnimation.setDuration(ANIMATION_DURATION);
        offsetAnimation.setInterpolator(new DecelerateInterpolator(2f));
        offsetAnimation.setAnimationListener(animationListener);
        progressAnimation.setDuration(ANIMATION_DURATION);
        progressAnimation.setInterpolator(new DecelerateInterpolator(2f));
        progressAnimation.setAnimationListener(animationListener);
        currentTop = getPaddingTop();
    }

    public void setRefreshStyle(int type) {
        setRefreshing(false);
        switch (type) {
            case STYLE_CIRCLES:
            default:
                progressDrawable = new CircleProgressDrawable(getContext(), this);
                break;
        }
        progressDrawable.setColors(COLORS);
        indicatorView.setImageDrawable(progressDrawable);
    }

    public void setOnRefreshListener(RefreshStateCallback callback) {
        refreshStateCallback = callback;
    }

    public void setPullEnabled(boolean enabled) {
        pullEnabled = enabled;
    }

    /**
     * Shows or ends the refresh state without telling the callback.
     */
    public void setRefreshing(boolean refreshing) {
        setRefreshing(refreshing, false);
    }

    private void setRefreshing(boolean refreshing, boolean notify) {
        if (this.refreshing == refreshing) return;
        notifyFinished = notify;
        ensureTarget();
        this.refreshing = refreshing;
        if (refreshing) {
            progressDrawable.applyColorFraction(1f);
            animateTo(offsetAnimation, getPaddingTop() + finalOffset);
        } else {
            animateTo(progressAnimation, getPaddingTop());
        }
    }

    /**
     * Load-more waits while a pull or a refresh is going on.
     */
    public boolean canLoadMore() {
        return !refreshing && !beingDragged;
    }

    int getFinalOffset() {
        return finalOffset;
    }

    int getTargetTop() {
        return target == null ? getPaddingTop() : target.getTop();
    }

    /**
     * Moves the target by delta px and reports the move to the indicator.
     */
    void setTargetOffset(int delta, boolean requiresUpdate) {
        if (target == null) return;
        target.offsetTopAndBottom(delta);
        progressDrawable.onPullOffset(delta);
        currentTop = target.getTop();
        if (requiresUpdate) {
            invalidate();
        }
    }

    /**
     * Puts the target back at rest after the indicator was hidden.
     */
    void reset() {
        setTargetOffset(getPaddingTop() - getTargetTop(), false);
        currentTop = getTargetTop();
    }

    /**
     * Moves the target back from startOffset to the rest position; progress runs from 0 to 1.
     */
    void animateOffsetByProgress(float progress) {
        int restTop = getPaddingTop();
        int targetTop = startOffset - (int) ((startOffset - restTop) * progress);
        setTargetOffset(targetTop - getTargetTop(), false);
    }

    private void animateTo(Animation animation, int top) {
        startOffset = currentTop;
        endOffset = top;
        indicatorView.clearAnimation();
        if (target == null || startOffset == endOffset) {
            // Nothing to move: finish at once, as the animation's end would.
            animationListener.onAnimationEnd(animation);
            return;
        }
        animation.reset();
        indicatorView.startAnimation(animation);
    }

    private void ensureTarget() {
        if (target != null) return;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != indicatorView) {
                target = child;
                return;
            }
        }
    }

    private boolean canChildScrollUp() {
        return target != null && target.canScrollVertically(-1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ensureTarget();
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        if (target != null) {
            target.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        indicatorView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(finalOffset, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        ensureTarget();
        int left = getPaddingLeft();
        int right = r - l - getPaddingRight();
        int height = b - t - getPaddingTop() - getPaddingBottom();
        if (target != null) {
            target.layout(left, currentTop, right, currentTop + height);
        }
        indicatorView.layout(left, getPaddingTop(), right, getPaddingTop() + finalOffset);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        ensureTarget();
        if (!isEnabled() || !pullEnabled || refreshing || canChildScrollUp()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialMotionY = ev.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getY() - initialMotionY > touchSlop) {
                    beingDragged = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                break;
        }
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || !pullEnabled || refreshing || target == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialMotionY = ev.getY();
                beingDragged = false;
                return true;
            case MotionEvent.ACTION_MOVE: {
                float pulled = (ev.getY() - initialMotionY) * DRAG_RATE;
                if (!beingDragged) {
                    if (ev.getY() - initialMotionY <= touchSlop) return true;
                    beingDragged = true;
                }
                // The pull stops at twice the refresh position.
                int targetY = (int) Math.max(0, Math.min(pulled, finalOffset * 2));
                progressDrawable.applyColorFraction(Math.min(1f, targetY / (float) finalOffset));
                indicatorView.setVisibility(View.VISIBLE);
                setTargetOffset(getPaddingTop() + targetY - getTargetTop(), true);
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (!beingDragged) return false;
                beingDragged = false;
                float pulled = (ev.getY() - initialMotionY) * DRAG_RATE;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && pulled > finalOffset) {
                    setRefreshing(true, true);
                } else {
                    animateTo(progressAnimation, getPaddingTop());
                }
                return false;
            }
        }
        return true;
    }
}
