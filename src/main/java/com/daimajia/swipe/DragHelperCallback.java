package com.daimajia.swipe;

import android.graphics.Rect;
import android.support.v4.widget.ViewDragHelper;
import android.view.View;

class DragHelperCallback extends ViewDragHelper.Callback {
	// the layout whose surface and bottom views are dragged
	final SwipeLayout b;
	// whether the layout was closed when the current drag was captured
	boolean a = true;

	DragHelperCallback(SwipeLayout swipeLayout) {
		this.b = swipeLayout;
	}

	@Override
	public int clampViewPositionHorizontal(View child, int left, int dx) {
		if (child == this.b.getSurfaceView()) {
			switch (this.b.e) {
			case Top:
			case Bottom:
				left = this.b.getPaddingLeft();
				break;
			case Left:
				if (left < this.b.getPaddingLeft()) {
					left = this.b.getPaddingLeft();
				} else if (left > this.b.getPaddingLeft()
						+ this.b.g_2) {
					left = this.b.getPaddingLeft()
							+ this.b.g_2;
				}
				break;
			case Right:
				if (left > this.b.getPaddingLeft()) {
					left = this.b.getPaddingLeft();
				} else if (left < this.b.getPaddingLeft()
						- this.b.g_2) {
					left = this.b.getPaddingLeft()
							- this.b.g_2;
				}
				break;
			}
		} else if (this.b.getCurrentBottomView() == child) {
			switch (this.b.e) {
			case Top:
			case Bottom:
				left = this.b.getPaddingLeft();
				break;
			case Left:
				if ((this.b.i == SwipeLayout.ShowMode.PullOut)
						&& left > this.b.getPaddingLeft()) {
					left = this.b.getPaddingLeft();
				}
				break;
			case Right:
				if (this.b.i == SwipeLayout.ShowMode.PullOut
						&& left < (this.b.getMeasuredWidth() - this.b.g_2)) {
					left = this.b.getMeasuredWidth()
							- this.b.g_2;
				}
				break;
			}
		}
		return left;
	}

	@Override
	public int clampViewPositionVertical(View child, int top, int dy) {
		if (child == this.b.getSurfaceView()) {
			switch (this.b.e) {
			case Top:
				if (top < this.b.getPaddingTop()) {
					top = this.b.getPaddingTop();
				} else if (top > this.b.getPaddingTop()
						+ this.b.g_2) {
					top = this.b.getPaddingTop()
							+ this.b.g_2;
				}
				break;
			case Bottom:
				if (top < this.b.getPaddingTop()
						- this.b.g_2) {
					top = this.b.getPaddingTop()
							- this.b.g_2;
				} else if (top > this.b.getPaddingTop()) {
					top = this.b.getPaddingTop();
				}
				break;
			case Left:
			case Right:
				top = this.b.getPaddingTop();
				break;
			}
		} else {
			View surfaceView = this.b.getSurfaceView();
			int surfaceTop = (surfaceView == null) ? 0 : surfaceView.getTop();
			switch (this.b.e) {
			case Top:
				if (this.b.i == SwipeLayout.ShowMode.PullOut) {
					if (top > this.b.getPaddingTop())
						top = this.b.getPaddingTop();
				} else {
					if (dy + surfaceTop < this.b.getPaddingTop()) {
						top = this.b.getPaddingTop();
					} else if (dy + surfaceTop > this.b
							.getPaddingTop() + this.b.g_2) {
						top = this.b.getPaddingTop()
								+ this.b.g_2;
					}
				}
				break;
			case Bottom:
				if (this.b.i == SwipeLayout.ShowMode.PullOut) {
					if (top < this.b.getMeasuredHeight()
							- this.b.g_2)
						top = this.b.getMeasuredHeight()
								- this.b.g_2;
				} else {
					if (dy + surfaceTop >= this.b.getPaddingTop()) {
						top = this.b.getPaddingTop();
					} else if (dy + surfaceTop <= this.b
							.getPaddingTop() - this.b.g_2) {
						top = this.b.getPaddingTop()
								- this.b.g_2;
					}
				}
				break;
			case Left:
			case Right:
				top = this.b.getPaddingTop();
				break;
			}
		}
		return top;
	}

	@Override
	public boolean tryCaptureView(View child, int pointerId) {
		boolean result = child == this.b.getSurfaceView()
				|| this.b.getBottomViews().contains(child);
		if (result) {
			this.a = this.b.getOpenStatus() == SwipeLayout.Status.Close;
		}
		return result;
	}

	@Override
	public int getViewHorizontalDragRange(View child) {
		return this.b.g_2;
	}

	@Override
	public int getViewVerticalDragRange(View child) {
		return this.b.g_2;
	}

	@Override
	public void onViewReleased(View releasedChild, float xVel, float yVel) {
		super.onViewReleased(releasedChild, xVel, yVel);

		for (SwipeListener listener : this.b.k) {
			listener.a(this.b, xVel, yVel);
		}

		this.b.a(xVel, yVel, this.a);
		this.b.invalidate();
	}

	@Override
	public void onViewPositionChanged(View changedView, int left, int top,
			int dx, int dy) {
		View surfaceView = this.b.getSurfaceView();
		if (surfaceView == null)
			return;
		View currentBottomView = this.b.getCurrentBottomView();
		int evLeft = surfaceView.getLeft(), evRight = surfaceView.getRight(), evTop = surfaceView
				.getTop(), evBottom = surfaceView.getBottom();
		if (changedView == surfaceView) {
			if (this.b.i == SwipeLayout.ShowMode.PullOut
					&& currentBottomView != null) {
				if (this.b.e != SwipeLayout.DragEdge.Left
						&& this.b.e != SwipeLayout.DragEdge.Right) {
					currentBottomView.offsetTopAndBottom(dy);
				} else {
					currentBottomView.offsetLeftAndRight(dx);
				}
			}

		} else if (this.b.getBottomViews().contains(changedView)) {
			if (this.b.i == SwipeLayout.ShowMode.PullOut) {
				surfaceView.offsetLeftAndRight(dx);
				surfaceView.offsetTopAndBottom(dy);
			} else {
				Rect rect = this.b.computeBottomLayDown(this.b.e);
				if (currentBottomView != null) {
					currentBottomView.layout(rect.left, rect.top, rect.right,
							rect.bottom);
				}
				int newLeft = surfaceView.getLeft() + dx, newTop = surfaceView
						.getTop() + dy;
				if (this.b.e == SwipeLayout.DragEdge.Left
						&& newLeft < this.b.getPaddingLeft()) {
					newLeft = this.b.getPaddingLeft();
				} else if (this.b.e == SwipeLayout.DragEdge.Right
						&& newLeft > this.b.getPaddingLeft()) {
					newLeft = this.b.getPaddingLeft();
				} else if (this.b.e == SwipeLayout.DragEdge.Top
						&& newTop < this.b.getPaddingTop()) {
					newTop = this.b.getPaddingTop();
				} else if (this.b.e == SwipeLayout.DragEdge.Bottom
						&& newTop > this.b.getPaddingTop()) {
					newTop = this.b.getPaddingTop();
				}
				surfaceView.layout(newLeft, newTop, newLeft
						+ this.b.getMeasuredWidth(), newTop
						+ this.b.getMeasuredHeight());
			}
		}

		this.b.b(evLeft, evTop, evRight, evBottom);
		this.b.a(evLeft, evTop, dx, dy);
		this.b.invalidate();
	}
}
