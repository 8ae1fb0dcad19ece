/*
 * Drives a SwipeLayout's drags through ViewDragHelper: it accepts grabs on the surface or a bottom
 * view, clamps each proposed position so the surface moves only along the drag edge's axis and at
 * most dragDistance from its closed place, and keeps the partner view moving with the dragged one.
 * After each move it asks the layout to update bottom-view visibility and fire open or close
 * events. tryCaptureView records closedBeforeDrag, which onViewReleased passes to
 * processHandRelease, so a capture must come before its release.
 */
package com.daimajia.swipe;

import android.graphics.Rect;
import android.support.v4.widget.ViewDragHelper;
import android.view.View;

class DragHelperCallback extends ViewDragHelper.Callback {
	// the layout whose surface and bottom views are dragged
	final SwipeLayout swipeLayout;
	// whether the layout was closed when the current drag was captured
	boolean closedBeforeDrag = true;

	DragHelperCallback(SwipeLayout swipeLayout) {
		this.swipeLayout = swipeLayout;
	}

	/**
	 * The surface stays between its closed left and one dragDistance towards the open side; e.g.
	 * Right edge, padding 0, dragDistance 120 allows left in [-120, 0], so a proposed -150 becomes
	 * -120 and 10 becomes 0.
	 */
	@Override
	public int clampViewPositionHorizontal(View child, int left, int dx) {
		if (child == this.swipeLayout.getSurfaceView()) {
			switch (this.swipeLayout.dragEdge) {
			// Vertical edges pin the horizontal position to the padding.
			case Top:
			case Bottom:
				left = this.swipeLayout.getPaddingLeft();
				break;
			case Left:
				if (left < this.swipeLayout.getPaddingLeft()) {
					left = this.swipeLayout.getPaddingLeft();
				} else if (left > this.swipeLayout.getPaddingLeft()
						+ this.swipeLayout.dragDistance) {
					left = this.swipeLayout.getPaddingLeft()
							+ this.swipeLayout.dragDistance;
				}
				break;
			case Right:
				if (left > this.swipeLayout.getPaddingLeft()) {
					left = this.swipeLayout.getPaddingLeft();
				} else if (left < this.swipeLayout.getPaddingLeft()
						- this.swipeLayout.dragDistance) {
					left = this.swipeLayout.getPaddingLeft()
							- this.swipeLayout.dragDistance;
				}
				break;
			}
		} else if (this.swipeLayout.getCurrentBottomView() == child) {
			// The bottom view is clamped only in PullOut; in LayDown its proposed left is
			// returned, and onViewPositionChanged lays it back at its fixed place.
			switch (this.swipeLayout.dragEdge) {
			case Top:
			case Bottom:
				left = this.swipeLayout.getPaddingLeft();
				break;
			case Left:
				if ((this.swipeLayout.showMode == SwipeLayout.ShowMode.PullOut)
						&& left > this.swipeLayout.getPaddingLeft()) {
					left = this.swipeLayout.getPaddingLeft();
				}
				break;
			// Right edge: the bottom view's left may not go left of the width minus dragDistance,
			// its place when fully shown.
			case Right:
				if (this.swipeLayout.showMode == SwipeLayout.ShowMode.PullOut
						&& left < (this.swipeLayout.getMeasuredWidth() - this.swipeLayout.dragDistance)) {
					left = this.swipeLayout.getMeasuredWidth()
							- this.swipeLayout.dragDistance;
				}
				break;
			}
		}
		return left;
	}

	/**
	 * Same rule on the vertical axis: Top allows [paddingTop, paddingTop + dragDistance], Bottom
	 * allows [paddingTop - dragDistance, paddingTop].
	 */
	@Override
	public int clampViewPositionVertical(View child, int top, int dy) {
		if (child == this.swipeLayout.getSurfaceView()) {
			switch (this.swipeLayout.dragEdge) {
			case Top:
				if (top < this.swipeLayout.getPaddingTop()) {
					top = this.swipeLayout.getPaddingTop();
				} else if (top > this.swipeLayout.getPaddingTop()
						+ this.swipeLayout.dragDistance) {
					top = this.swipeLayout.getPaddingTop()
							+ this.swipeLayout.dragDistance;
				}
				break;
			case Bottom:
				if (top < this.swipeLayout.getPaddingTop()
						- this.swipeLayout.dragDistance) {
					top = this.swipeLayout.getPaddingTop()
							- this.swipeLayout.dragDistance;
				} else if (top > this.swipeLayout.getPaddingTop()) {
					top = this.swipeLayout.getPaddingTop();
				}
				break;
			case Left:
			case Right:
				top = this.swipeLayout.getPaddingTop();
				break;
			}
		} else {
			// For a bottom view in LayDown the bounds are tested against where the surface would
			// land, its current top plus dy, rather than the bottom view's own top.
			View surfaceView = this.swipeLayout.getSurfaceView();
			// No surface counts as top 0.
			int surfaceTop = (surfaceView == null) ? 0 : surfaceView.getTop();
			switch (this.swipeLayout.dragEdge) {
			case Top:
				if (this.swipeLayout.showMode == SwipeLayout.ShowMode.PullOut) {
					if (top > this.swipeLayout.getPaddingTop())
						top = this.swipeLayout.getPaddingTop();
				} else {
					if (dy + surfaceTop < this.swipeLayout.getPaddingTop()) {
						top = this.swipeLayout.getPaddingTop();
					} else if (dy + surfaceTop > this.swipeLayout
							.getPaddingTop() + this.swipeLayout.dragDistance) {
						top = this.swipeLayout.getPaddingTop()
								+ this.swipeLayout.dragDistance;
					}
				}
				break;
			case Bottom:
				if (this.swipeLayout.showMode == SwipeLayout.ShowMode.PullOut) {
					if (top < this.swipeLayout.getMeasuredHeight()
							- this.swipeLayout.dragDistance)
						top = this.swipeLayout.getMeasuredHeight()
								- this.swipeLayout.dragDistance;
				} else {
					if (dy + surfaceTop >= this.swipeLayout.getPaddingTop()) {
						top = this.swipeLayout.getPaddingTop();
					} else if (dy + surfaceTop <= this.swipeLayout
							.getPaddingTop() - this.swipeLayout.dragDistance) {
						top = this.swipeLayout.getPaddingTop()
								- this.swipeLayout.dragDistance;
					}
				}
				break;
			case Left:
			case Right:
				top = this.swipeLayout.getPaddingTop();
				break;
			}
		}
		return top;
	}

	/**
	 * The open state at grab time decides the release threshold in processHandRelease: a quarter
	 * of the distance when the row was closed, three quarters when it was open.
	 */
	@Override
	public boolean tryCaptureView(View child, int pointerId) {
		boolean result = child == this.swipeLayout.getSurfaceView()
				|| this.swipeLayout.getBottomViews().contains(child);
		if (result) {
			this.closedBeforeDrag = this.swipeLayout.getOpenStatus() == SwipeLayout.Status.Close;
		}
		return result;
	}

	/**
	 * A non-zero range lets ViewDragHelper capture the view once the touch slop is passed; both
	 * axes report the same distance.
	 */
	@Override
	public int getViewHorizontalDragRange(View child) {
		return this.swipeLayout.dragDistance;
	}

	@Override
	public int getViewVerticalDragRange(View child) {
		return this.swipeLayout.dragDistance;
	}

	@Override
	public void onViewReleased(View releasedChild, float xVel, float yVel) {
		// Listeners hear of the release before the layout starts settling open or closed.
		super.onViewReleased(releasedChild, xVel, yVel);

		for (SwipeListener listener : this.swipeLayout.swipeListeners) {
			listener.onHandRelease(this.swipeLayout, xVel, yVel);
		}

		this.swipeLayout.processHandRelease(xVel, yVel, this.closedBeforeDrag);
		this.swipeLayout.invalidate();
	}

	@Override
	public void onViewPositionChanged(View changedView, int left, int top,
			int dx, int dy) {
		// Without a surface there is nothing to keep in step.
		View surfaceView = this.swipeLayout.getSurfaceView();
		if (surfaceView == null)
			return;
		View currentBottomView = this.swipeLayout.getCurrentBottomView();
		// Read before the surface may be offset below, so in the bottom-view branch these are its
		// bounds from before this move.
		int evLeft = surfaceView.getLeft(), evRight = surfaceView.getRight(), evTop = surfaceView
				.getTop(), evBottom = surfaceView.getBottom();
		if (changedView == surfaceView) {
			// PullOut moves the bottom view by the same delta along the edge's axis so the two
			// stay joined; LayDown leaves it fixed.
			if (this.swipeLayout.showMode == SwipeLayout.ShowMode.PullOut
					&& currentBottomView != null) {
				if (this.swipeLayout.dragEdge != SwipeLayout.DragEdge.Left
						&& this.swipeLayout.dragEdge != SwipeLayout.DragEdge.Right) {
					currentBottomView.offsetTopAndBottom(dy);
				} else {
					currentBottomView.offsetLeftAndRight(dx);
				}
			}

		} else if (this.swipeLayout.getBottomViews().contains(changedView)) {
			// Dragging the bottom view in PullOut moves the surface by the same delta.
			if (this.swipeLayout.showMode == SwipeLayout.ShowMode.PullOut) {
				surfaceView.offsetLeftAndRight(dx);
				surfaceView.offsetTopAndBottom(dy);
			} else {
				// LayDown: the bottom view goes back to its fixed place and the surface moves by
				// dx, dy instead, never past its closed position; e.g. Right edge, padding 0,
				// surface left -5 and dx 20 give 15, pinned to 0.
				Rect rect = this.swipeLayout.computeBottomLayDown(this.swipeLayout.dragEdge);
				if (currentBottomView != null) {
					currentBottomView.layout(rect.left, rect.top, rect.right,
							rect.bottom);
				}
				int newLeft = surfaceView.getLeft() + dx, newTop = surfaceView
						.getTop() + dy;
				if (this.swipeLayout.dragEdge == SwipeLayout.DragEdge.Left
						&& newLeft < this.swipeLayout.getPaddingLeft()) {
					newLeft = this.swipeLayout.getPaddingLeft();
				} else if (this.swipeLayout.dragEdge == SwipeLayout.DragEdge.Right
						&& newLeft > this.swipeLayout.getPaddingLeft()) {
					newLeft = this.swipeLayout.getPaddingLeft();
				} else if (this.swipeLayout.dragEdge == SwipeLayout.DragEdge.Top
						&& newTop < this.swipeLayout.getPaddingTop()) {
					newTop = this.swipeLayout.getPaddingTop();
				} else if (this.swipeLayout.dragEdge == SwipeLayout.DragEdge.Bottom
						&& newTop > this.swipeLayout.getPaddingTop()) {
					newTop = this.swipeLayout.getPaddingTop();
				}
				surfaceView.layout(newLeft, newTop, newLeft
						+ this.swipeLayout.getMeasuredWidth(), newTop
						+ this.swipeLayout.getMeasuredHeight());
			}
		}

		// Runs after every position change, including the partner moves above.
		this.swipeLayout.updateBottomViewsVisibility(evLeft, evTop, evRight, evBottom);
		this.swipeLayout.dispatchSwipeEvent(evLeft, evTop, dx, dy);
		this.swipeLayout.invalidate();
	}
}
