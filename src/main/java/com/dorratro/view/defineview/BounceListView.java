/*
 * A ListView that lets the user pull past either end by up to 100 dp of vertical overscroll. It
 * tracks whether a finger is down. When the list is released after reaching the full distance, it
 * sends one Message to messageHandler, with arg1 set to 0 for the bottom end and 1 for the top. If
 * isBounceHalf is true, the return is held at half the distance. All bounce flags reset once the
 * scroll comes back to zero after release.
 */
package com.dorratro.view.defineview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * 回弹列表视图
 */
public class BounceListView extends ListView {

  private int bounceDistance;
  private Context context;
  private boolean overBounced = false;
  private boolean touching = false;
  private boolean messageSent = false;
  /**
   * Package-visible. While true, a released bounce sends no message; it is cleared when the scroll
   * returns to zero.
   */
  boolean locked = false;
  private Handler messageHandler = null;
  private boolean isBounceHalf = false;
  private int offset = 0;
  
  /**
   * The callback object holds this list, so messages sent to the handler from
   * getBounceListViewHandler reach code that can act on it.
   */
  private Handler bounceHandler = new Handler(new BounceListViewHandlerCallback(BounceListView.this));

  public BounceListView(Context context) {
    super(context);
    this.context = context;
    initBounceDistance();
  }

  public BounceListView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    this.context = context;
    initBounceDistance();
  }

  public BounceListView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    initBounceDistance();
  }
  
  public Handler getBounceListViewHandler(){
    return bounceHandler;
  }

  public void setMessageHandler(Handler handler) {
    this.messageHandler = handler;
  }

  private void initBounceDistance() {
    // Example: a screen density of 3.0 gives a bounceDistance of 300 px.
    bounceDistance = (int) (context.getResources().getDisplayMetrics().density * 100);
  }

  @Override
  protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
      int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
    // Only the vertical overscroll limit is replaced; the horizontal limit is passed through
    // unchanged.
    return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX,
        bounceDistance, isTouchEvent);
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    // touching covers the time from a down event to an up or cancel event; bounce handling runs
    // only while it is false.
    if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
      touching = false;
    }
    if (ev.getAction() == MotionEvent.ACTION_DOWN) {
      touching = true;
    }
    return super.onTouchEvent(ev);
  }

  @Override
  protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
    int absScrollY = (scrollY < 0 ? -scrollY : scrollY);
    // The exact match works because overScrollBy caps the offset at bounceDistance, so a full pull
    // lands on that value.
    if (!overBounced && absScrollY == bounceDistance) {
      overBounced = true;
    }
    if (overBounced && !touching && !locked ) {
      if (!messageSent) {
        if (messageHandler != null) {
          Message message = new Message();
          // A positive scrollY means the list was pulled past its bottom (arg1 0); a negative one
          // means past its top (arg1 1).
          message.arg1 = (scrollY > 0 ? 0 : 1);
          messageHandler.sendMessage(message);
        }
        // Set even when no handler is attached, so each bounce produces at most one message.
        messageSent = true;
      }
      // Example: with a bounceDistance of 300, once the returning offset drops to 150 or below, it
      // is pinned at ±150. Returning early also skips the reset below, so the list stays there.
      if (isBounceHalf && absScrollY <= bounceDistance / 2) {
        int halfDistance = bounceDistance / 2;
        scrollY = (scrollY > 0 ? halfDistance : -halfDistance);
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        return;
      }

    }
    // Clears every bounce flag only after release at offset zero, so the next full pull can send a
    // new message.
    if (overBounced && !touching && absScrollY == 0) {
      overBounced = false;
      messageSent = false;
      locked = false;
    }
    super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
  }
}
