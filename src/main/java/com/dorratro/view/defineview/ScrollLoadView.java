/*
 * Lets the scroll content be dragged up to 100dp past either edge. Once an over-scroll reaches
 * that full distance and the finger is up, it sends one Message to the handler set by
 * setMessageHandler. dispatchTouchEvent tracks whether a finger is down, and overScrollBy records
 * the normal scroll range and caps over-scroll at the threshold. onOverScrolled detects the full
 * pull, notifies, can hold the content at half the threshold, and resets its flags when the
 * content settles back at the edge.
 */
package com.dorratro.view.defineview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.dorratro.tools.LogUtil;

/**
 * ScrollView that allows over-scrolling up to a threshold and notifies the
 * message handler once the user releases after reaching it.
 */

public class ScrollLoadView extends ScrollView{

	private boolean overScrolled = false;
	/**
	 * Starts true, so no message can be sent before the first gesture ends.
	 */
	private boolean touching = true;
	/**
	 * Limits each over-scroll cycle to one message; only the reset clears it.
	 */
	private boolean notified = false;
	/**
	 * While true, it blocks both the message and the half-threshold hold; the reset clears it.
	 */
	boolean resetPending = false;
	private Handler handler = null;
	private boolean partialBounce = false;
	private Context mContext;
	private int lastOverScrollY = 0;
	private int overScrollThreshold;
	private int scrollOffset = 0;
	
	private Handler bounceRunnable = new Handler(new ScrollLoadHandlerCallback(this));

	public ScrollLoadView(Context context) {
		super(context);
		mContext = context;
		initThreshold();
	}

	public ScrollLoadView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initThreshold();
	}

	public ScrollLoadView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		initThreshold();
	}

	public Handler getBounceListViewHandler() {
		return bounceRunnable;
	}

	public void setMessageHandler(Handler handler) {
		this.handler = handler;
	}

	private void initThreshold() {

		float density = mContext.getResources().getDisplayMetrics().density;
		// 100dp in pixels, for example 200 at density 2.0.
		this.overScrollThreshold = (int) (100 * density);
	}

	@Override
	protected boolean overScrollBy(int deltaX, int deltaY, int scrollX,
			int scrollY, int scrollRangeX, int scrollRangeY,
			int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {

		// Kept so onOverScrolled can measure how far past the bottom the content is.
		lastOverScrollY = scrollRangeY;
 
		LogUtil.debug("BounceListView", "BounceListView isover overBay ," + deltaY+",," + scrollY+",," + scrollRangeY	+ "," + maxOverScrollY+ ","+overScrollThreshold);
		// Passing overScrollThreshold as the vertical limit lets the content go exactly that far
		// past either edge.
		return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
				maxOverScrollX, overScrollThreshold, isTouchEvent);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		if (ev.getAction() == MotionEvent.ACTION_UP	|| ev.getAction() == MotionEvent.ACTION_CANCEL) {
			touching = false;
		}
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			touching = true;
		}

		return super.dispatchTouchEvent(ev);
	}

	@Override  
	protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX,boolean clampedY)
	{  
		LogUtil.debug("onOverScrolled", "onOverScrolled is scrollY:"+scrollY+","+ overScrollThreshold+"isOverScroll+"+String.valueOf(overScrolled));
		
		int threshold;
		// Distance past the edge: at the top, scrollY -200 gives 200; at the bottom, with a range
		// of 1000, scrollY 1150 gives 150.
		if (scrollY <= 0) {
			threshold = -scrollY;
		} else {
			threshold = scrollY - lastOverScrollY;
		}

		// Exact equality works because over-scroll is clamped at the threshold, so only a full
		// pull reaches it.
		if (!this.overScrolled && threshold == overScrollThreshold) {
			LogUtil.debug("onOverScrolled", "onOverScrolled is over!");
			this.overScrolled = true;
		}
		 
		LogUtil.debug("onOverScrolled", "onOverScrolled is scrollY:"+String.valueOf(overScrolled)+String.valueOf(touching)+String.valueOf(resetPending));
		if (this.overScrolled && !touching && !resetPending) {
			if (!notified) {
				if (handler != null) {
					Message message = new Message();
					// 0 means the pull went past the bottom, 1 past the top.
					message.arg1 = scrollY > 0 ? 0 : 1;
					handler.sendMessage(message);
				}
				notified = true;
			}
			// With partialBounce set, once the content has come back to half the threshold or less
			// it is drawn at plus or minus half instead; with a threshold of 200, scrollY -80 is
			// shown at -100, and the return skips the reset below.
			if (partialBounce && threshold <= this.overScrollThreshold / 2) {
				int halfThreshold = this.overScrollThreshold / 2;
				super.onOverScrolled(scrollX,
						scrollY <= 0 ? -halfThreshold : halfThreshold, clampedX,
						clampedY);
				return;
			}
		}

		// Once released and back at the edge, all flags clear so the next full pull can notify
		// again.
		if (this.overScrolled && !touching && threshold == 0) {
			this.overScrolled = false;
			this.notified = false;
			this.resetPending = false;
		}
		super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);

	}
	
}
