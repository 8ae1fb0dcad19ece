package com.daimajia.swipe;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A row that swipes open to show the view(s) beneath it. The last child is the surface, the
 * children before it are the bottom views. Dragging is done by a ViewDragHelper with a
 * DragHelperCallback; the surface slides by the bottom view's width (or height for Top/Bottom).
 * Taps that are no swipe close an open row, or count as a click of the list row.
 */
public class SwipeLayout extends FrameLayout {

    public enum DragEdge {
        Left, Right, Top, Bottom
    }

    public enum ShowMode {
        /** The bottom view stays in place and the surface slides off it. */
        LayDown,
        /** The bottom view is pulled out together with the surface. */
        PullOut
    }

    public enum Status {
        Middle, Open, Close
    }

    DragEdge dragEdge = DragEdge.Right;
    /** Drag distance in px: the bottom view's size along the drag direction. */
    int dragDistance = 0;
    ShowMode showMode = ShowMode.PullOut;
    List<SwipeListener> swipeListeners = new ArrayList<SwipeListener>();

    private final ViewDragHelper dragHelper;
    private final int touchSlop;
    private Status lastStatus = Status.Close;
    /** Whether the row opens when it is laid out next. */
    private boolean openOnLayout = false;

    private float downX;
    private float downY;
    private boolean beingDragged;
    private boolean gestureDecided;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        dragHelper = ViewDragHelper.create(this, new DragHelperCallback(this));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addSwipeListener(SwipeListener listener) {
        swipeListeners.add(listener);
    }

    public View getSurfaceView() {
        int count = getChildCount();
        return count == 0 ? null : getChildAt(count - 1);
    }

    public List<View> getBottomViews() {
        List<View> bottoms = new ArrayList<View>();
        for (int index = 0; index < getChildCount() - 1; index++) {
            bottoms.add(getChildAt(index));
        }
        return bottoms;
    }

    /**
     * The view revealed by the current drag edge: the first bottom view.
     */
    public View getCurrentBottomView() {
        return getChildCount() > 1 ? getChildAt(0) : null;
    }

    public Status getOpenStatus() {
        View surface = getSurfaceView();
        if (surface == null) return Status.Close;
        int left = surface.getLeft();
        int top = surface.getTop();
        if (left == getPaddingLeft() && top == getPaddingTop()) return Status.Close;
        if (left == getPaddingLeft() - dragDistance || left == getPaddingLeft() + dragDistance
                || top == getPaddingTop() - dragDistance || top == getPaddingTop() + dragDistance) {
            return Status.Open;
        }
        return Status.Middle;
    }

    public void open(boolean smooth) {
        moveSurface(true, smooth);
    }

    public void close(boolean smooth) {
        moveSurface(false, smooth);
    }

    /**
     * Closes the row, sliding.
     */
    public void close() {
        close(true);
    }

    private void moveSurface(boolean open, boolean smooth) {
        openOnLayout = open;
        View surface = getSurfaceView();
        if (surface == null || dragDistance == 0) return;
        Rect rect = surfaceRect(open);
        if (smooth) {
            dragHelper.smoothSlideViewTo(surface, rect.left, rect.top);
        } else {
            int dx = rect.left - surface.getLeft();
            int dy = rect.top - surface.getTop();
            surface.layout(rect.left, rect.top, rect.right, rect.bottom);
            layoutBottom(rect);
            updateBottomViewsVisibility(rect.left, rect.top, rect.right, rect.bottom);
            dispatchSwipeEvent(rect.left, rect.top, dx, dy);
        }
        invalidate();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * Where the surface lies when closed or open.
     */
    private Rect surfaceRect(boolean open) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (open) {
            switch (dragEdge) {
                case Left:
                    left += dragDistance;
                    break;
                case Right:
                    left -= dragDistance;
                    break;
                case Top:
                    top += dragDistance;
                    break;
                case Bottom:
                    top -= dragDistance;
                    break;
            }
        }
        return new Rect(left, top, left + getMeasuredWidth(), top + getMeasuredHeight());
    }

    /**
     * The bottom view's place in LayDown mode: fixed at the drag edge.
     */
    Rect computeBottomLayDown(DragEdge edge) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        View bottom = getCurrentBottomView();
        int width = bottom == null ? 0 : bottom.getMeasuredWidth();
        int height = bottom == null ? 0 : bottom.getMeasuredHeight();
        switch (edge) {
            case Right:
                left = getMeasuredWidth() - dragDistance;
                break;
            case Bottom:
                top = getMeasuredHeight() - dragDistance;
                break;
            default:
                break;
        }
        return new Rect(left, top, left + width, top + height);
    }

    /**
     * Lays the current bottom view out against the surface at surfaceRect.
     */
    private void layoutBottom(Rect surface) {
        View bottom = getCurrentBottomView();
        if (bottom == null) return;
        Rect rect;
        if (showMode == ShowMode.LayDown) {
            rect = computeBottomLayDown(dragEdge);
        } else {
            int width = bottom.getMeasuredWidth();
            int height = bottom.getMeasuredHeight();
            switch (dragEdge) {
                case Left:
                    rect = new Rect(surface.left - width, surface.top, surface.left, surface.top + height);
                    break;
                case Top:
                    rect = new Rect(surface.left, surface.top - height, surface.left + width, surface.top);
                    break;
                case Bottom:
                    rect = new Rect(surface.left, surface.bottom, surface.left + width, surface.bottom + height);
                    break;
                case Right:
                default:
                    rect = new Rect(surface.right, surface.top, surface.right + width, surface.top + height);
                    break;
            }
        }
        bottom.layout(rect.left, rect.top, rect.right, rect.bottom);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View bottomView = getCurrentBottomView();
        if (bottomView != null) {
            dragDistance = (dragEdge == DragEdge.Left || dragEdge == DragEdge.Right)
                    ? bottomView.getMeasuredWidth() : bottomView.getMeasuredHeight();
        }
        View surface = getSurfaceView();
        if (surface == null) return;
        Rect rect = surfaceRect(openOnLayout);
        surface.layout(rect.left, rect.top, rect.right, rect.bottom);
        layoutBottom(rect);
        updateBottomViewsVisibility(rect.left, rect.top, rect.right, rect.bottom);
        lastStatus = getOpenStatus();
    }

    /**
     * The drag ended: settles open or closed by the fling speed, else by how far it got. A row
     * that was closed opens past a quarter of the distance; an open one closes past a quarter.
     */
    void processHandRelease(float xvel, float yvel, boolean wasClosed) {
        View surface = getSurfaceView();
        if (surface == null || dragDistance == 0) return;
        float minVelocity = dragHelper.getMinVelocity();
        float willOpenPercent = wasClosed ? .25f : .75f;
        float velocity;
        float openPercent;
        switch (dragEdge) {
            case Left:
                velocity = xvel;
                openPercent = (surface.getLeft() - getPaddingLeft()) / (float) dragDistance;
                break;
            case Right:
                velocity = -xvel;
                openPercent = (getPaddingLeft() - surface.getLeft()) / (float) dragDistance;
                break;
            case Top:
                velocity = yvel;
                openPercent = (surface.getTop() - getPaddingTop()) / (float) dragDistance;
                break;
            case Bottom:
            default:
                velocity = -yvel;
                openPercent = (getPaddingTop() - surface.getTop()) / (float) dragDistance;
                break;
        }
        if (velocity > minVelocity) {
            open(true);
        } else if (velocity < -minVelocity) {
            close(true);
        } else if (openPercent > willOpenPercent) {
            open(true);
        } else {
            close(true);
        }
    }

    /**
     * The surface now spans l, t, r, b: the bottom views show only while it is moved off its
     * closed place, so a closed row cannot be tapped through to them.
     */
    void updateBottomViewsVisibility(int l, int t, int r, int b) {
        boolean revealed = l != getPaddingLeft() || t != getPaddingTop();
        for (View bottom : getBottomViews()) {
            bottom.setVisibility(revealed ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * The surface moved: tells the listeners when the row got fully open or closed.
     */
    void dispatchSwipeEvent(int l, int t, int dx, int dy) {
        Status status = getOpenStatus();
        if (status == lastStatus) return;
        lastStatus = status;
        if (status == Status.Open) {
            openOnLayout = true;
            for (SwipeListener listener : new ArrayList<SwipeListener>(swipeListeners)) {
                listener.onOpen(this);
            }
        } else if (status == Status.Close) {
            openOnLayout = false;
            for (SwipeListener listener : new ArrayList<SwipeListener>(swipeListeners)) {
                listener.onClose(this);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || getSurfaceView() == null || dragDistance == 0) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startGesture(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                decideGesture(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                dragHelper.processTouchEvent(ev);
                break;
        }
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || getSurfaceView() == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startGesture(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!beingDragged) {
                    decideGesture(ev);
                }
                if (beingDragged) {
                    dragHelper.processTouchEvent(ev);
                }
                // A gesture in the other direction is left to the parent (the list scrolls).
                return beingDragged || !gestureDecided;
            case MotionEvent.ACTION_UP:
                boolean dragged = beingDragged;
                beingDragged = false;
                dragHelper.processTouchEvent(ev);
                if (!dragged && !gestureDecided) {
                    onTap();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                dragHelper.processTouchEvent(ev);
                return true;
            default:
                if (beingDragged) dragHelper.processTouchEvent(ev);
                return true;
        }
    }

    private void startGesture(MotionEvent ev) {
        downX = ev.getRawX();
        downY = ev.getRawY();
        beingDragged = false;
        gestureDecided = false;
        dragHelper.processTouchEvent(ev);
    }

    /**
     * Past the touch slop: a move along the drag edge's axis becomes a drag.
     */
    private void decideGesture(MotionEvent ev) {
        if (gestureDecided) return;
        float dx = Math.abs(ev.getRawX() - downX);
        float dy = Math.abs(ev.getRawY() - downY);
        if (dx < touchSlop && dy < touchSlop) return;
        gestureDecided = true;
        boolean horizontal = dragEdge == DragEdge.Left || dragEdge == DragEdge.Right;
        beingDragged = horizontal ? dx > dy : dy > dx;
        if (beingDragged) {
            ViewParent parent = getParent();
            if (parent != null) parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    /**
     * A tap closes an open row; on a closed row it is the list row's click.
     */
    private void onTap() {
        if (getOpenStatus() != Status.Close) {
            close(true);
            return;
        }
        if (hasOnClickListeners()) {
            performClick();
            return;
        }
        View row = this;
        ViewParent parent = getParent();
        while (parent instanceof View && !(parent instanceof AdapterView)) {
            row = (View) parent;
            parent = parent.getParent();
        }
        if (parent instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) parent;
            int position = list.getPositionForView(row);
            if (position != AdapterView.INVALID_POSITION) {
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
            }
        }
    }
}
