/*
 * Wraps a ListView in a PullRefreshLayout and overlays a back-to-top button, so that releasing a
 * pull-down starts a refresh and scrolling near the end starts a load-more request. The flags
 * loading, loadFailed, empty and noMoreData decide the footer text through updateFooterText.
 * triggerPullRefresh and triggerLoadMore set loading, send a Message to the optional handler (arg1
 * 1 for refresh, 0 for load more) and call the PullRefreshListener. The caller must then call
 * setLoadComplete or onLoadComplete to clear loading, or no further load-more fires. Touch
 * movement becomes a direction value that is passed to the ItemStateListener.
 */
package com.dorratro.view.defineview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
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
import android.widget.ListView;
import android.widget.TextView;

import com.dorratro.tools.DimensionUtils;
import com.dorratro.wanwumarket.R;

public class PullRefreshListView extends FrameLayout 
	implements RefreshStateCallback, View.OnClickListener, AbsListView.OnScrollListener {

	private PullRefreshLayout pullRefreshLayout;
	private ListView listView;
	private View footerView;
	private TextView footerTextView;
	private String loadFinishText = "加载完成";
	
	/**
	 * Starts true, so onScroll never triggers load-more until the first setLoadComplete call
	 * clears it.
	 */
	private boolean loading = true;
	private boolean loadFailed;
	private boolean noMoreData;
	private boolean scrolling = false;	
	private Handler messageHandler = null;
	private ImageView backTopView;
	private boolean backTopShown = false;
	private boolean empty = false;
	private String emptyTips = "";
	private String noMoreItemTips;
	
	private PullRefreshListener refreshListener;
	private AbsListView.OnScrollListener scrollListener;
	/** Y of the last ACTION_DOWN, reset to 0 on ACTION_UP / ACTION_CANCEL **/
	private float lastTouchY = 0;
	/**
	 * Set to 1 after the finger moves more than touchSlop below its ACTION_DOWN point and to 0
	 * after it moves more than touchSlop above it; otherwise it keeps its previous value.
	 */
	private int scrollDirection;
	/**
	 * Compared directly against MotionEvent.getY differences, so the unit is pixels.
	 */
	private final float touchSlop = 10.0f;
	private ItemStateListener motionListener;
	
	public PullRefreshListView(Context context)
	{
		this(context, null);
	}
	
	public PullRefreshListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		pullRefreshLayout = new PullRefreshLayout(context);
		pullRefreshLayout.setRefreshStyle(0);
		pullRefreshLayout.setLayoutParams(lp);
		pullRefreshLayout.setOnRefreshListener(this);
		this.addView(pullRefreshLayout);
		
		backTopView = new ImageView(context);
		backTopView.setImageResource(R.drawable.back_top);
		backTopView.setOnClickListener(this);
		// Starts 100dp below its resting place; animateBackTop slides it to 0 to show it and back
		// to 100dp to hide it.
		backTopView.setTranslationY(DimensionUtils.dpToPx(context, 100f));
		
		int listId = 108225057;
		// The list receives the same attributes, so list settings written in XML for this view
		// reach the inner ListView.
		listView = new ListView(context, attrs);
		listView.setId(listId);
		footerView = LayoutInflater.from(context).inflate(
				R.layout.waterfall_footer, listView, false);
		footerTextView = (TextView) footerView
				.findViewById(R.id.water_fall_footer_text);
		// This status footer is added before any adapter is set, and updateFooterText rewrites its
		// text as the loading flags change.
		listView.addFooterView(footerView);
		listView.setLayoutParams(lp);
		listView.setOnScrollListener(this);
		pullRefreshLayout.addView(listView);
		listView.setFooterDividersEnabled(false);
		
        FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp2.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        int margins = (int)DimensionUtils.dpToPx(context, 10f);
        lp2.setMargins(0, 0, margins, margins);
        // Added after pullRefreshLayout so it is drawn above the list, pinned to the bottom-right
        // with 10dp margins.
        this.addView(backTopView, lp2);
		
		noMoreItemTips = context.getString(R.string.no_more_items);
	}

	public void setLoadFinishTextContent(String loadFinishText) {
		this.loadFinishText = loadFinishText;
	}
	
	@Override
	public void onClick(View v) {
		// Only backTopView registers this listener in the shown code, so a click here jumps the
		// list back to its first row.
		listView.setSelection(0);
	}

	public void setOnRefreshListener(PullRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	/** Sets the listener notified of scroll direction and scroll state changes **/
	public void setMotionEventListener(ItemStateListener listener) {
		this.motionListener = listener;
	}
	
	public void setNoMoreItemTips(String content)
	{
		noMoreItemTips = content;
	}
	
	public void setEmptyTips(String emptyTips) {
		this.emptyTips = emptyTips;
	}
	
	public void setEmpty(boolean empty) {
		this.empty = empty;
	}
		
	public void setDivider(Drawable divider) {
		listView.setDivider(divider);
	}
	
	public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener)
	{
		listView.setOnItemClickListener(onItemClickListener);
	}
	
	public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener)
	{
		listView.setOnItemLongClickListener(listener);
	}
	
	public void setOnScrollListener(AbsListView.OnScrollListener sl)
	{
		scrollListener = sl;
	}	
    public int getFirstVisiblePosition() {
    	return listView.getFirstVisiblePosition();
    }
    public int getLastVisiblePosition() {
    	return listView.getLastVisiblePosition();
    }	
    public void setMessageHandler(Handler handler)
    {
    	messageHandler = handler;
    }
	public void addHeaderView(View v)
	{
		listView.addHeaderView(v);
	}
	
	public void replaceFooterView(View v) {
		// Removes the status footer and re-adds it after v, so v is inserted and the status footer
		// stays the last row.
		listView.removeFooterView(footerView);
		listView.addFooterView(v);
		listView.addFooterView(footerView);
	}
	
	public void addFooterView(View v) {
		listView.addFooterView(v);
	}
	
	public boolean removeHeaderView(View v) {
		return listView.removeHeaderView(v);
	}
	
	public ListAdapter getAdapter() {
		return listView.getAdapter();
	}

	public void setAdapter(ListAdapter adapter)
	{
		listView.setAdapter(adapter);
	}
	
    public void setSelection(int position)
    {
    	listView.setSelection(position);
    }
    
    public void setEnablePull(boolean enabled)
    {
    	pullRefreshLayout.setPullEnabled(enabled);
    }

    public boolean getNoMoreData()
	{
		return noMoreData;
	}
	
	public void setNoMoreData(boolean nomore)
	{
		noMoreData = nomore;
	}
	
	/**
	 * Clears empty and noMoreData so the footer shows the loading text and load-more can run again
	 * after this refresh.
	 */
	public void setRefreshing() {
		loading = true;
		empty = false;
		noMoreData = false;
		updateFooterText();
	}
	
	public void onLoadComplete() {
		setLoadComplete(false);
	}

	/**
	 * Ends both kinds of load: clears loading, redraws the footer and stops the refresh indicator.
	 * With loadFailed true the footer becomes tappable, and onScroll stops auto-loading until a
	 * later call passes false.
	 */
	public void setLoadComplete(boolean loadFailed) {
		this.loadFailed = loadFailed;
		loading = false;

		updateFooterText();
		pullRefreshLayout.setRefreshing(false);
	}
	
	 /**
	  * Priority is loading, then loadFailed, then empty, then noMoreData, then the finish text;
	  * the failed branch returns early so its retry click listener is not removed by the last
	  * line, which clears it in every other case.
	  */
	 private void updateFooterText() {
		 if (loading)
		 {
			 footerTextView.setText(R.string.string_loading);
		 }
		 else
		 {
			 if (loadFailed)
			 {
				 footerTextView.setText(R.string.load_failed_tap);
				 footerTextView.setOnClickListener(new PullRefreshListViewClickListener(this));
				 return;
			 }
			 
			 if (empty) {
				 footerTextView.setText(emptyTips);
			 }
			 else if (noMoreData)
			 {
				 footerTextView.setText(noMoreItemTips);
			 }
			 else
			 {
				 footerTextView.setText(loadFinishText);
			 }
		 }
		 
		 footerTextView.setOnClickListener(null);
	 }

	 @Override
	 public boolean dispatchTouchEvent(MotionEvent ev){
		 
	     if (ev.getAction() == MotionEvent.ACTION_DOWN) {
	    	 lastTouchY = ev.getY();
	     }
	     // Direction is measured from the ACTION_DOWN Y: with the down at 200, a move to 215 gives
	     // 15 > 10 and sets 1, while a move to 195 gives -5 and keeps the previous value.
	     if (ev.getY() - lastTouchY > touchSlop) {
	    	 scrollDirection = 1;
	     }
	     else if (ev.getY() - lastTouchY < -touchSlop) {
	    	 scrollDirection = 0;
	     }
	     // Checked after the direction update, so the UP event itself still sets a direction
	     // before the reference is cleared.
	     if (ev.getAction() == MotionEvent.ACTION_CANCEL || ev.getAction() == MotionEvent.ACTION_UP) {
	    	 lastTouchY = 0;
	     }
	    		 
		 // The event is always passed on, so this tracking never consumes touches.
		 return super.dispatchTouchEvent(ev);
	 }
	 
	 @Override
     public void onScrollStateChanged(AbsListView view, int scrollState) {
		 
         if (scrollListener != null) {
        	 scrollListener.onScrollStateChanged(view, scrollState);
         }
        scrolling = (scrollState != SCROLL_STATE_IDLE);
        
        // Direction 1 is reported through onScrollUpStateChanged and 0 through
        // onScrollDownStateChanged, each with the raw scroll state.
        if (1 == scrollDirection)
        {
        	if (null != motionListener) {
        		motionListener.onScrollUpStateChanged(scrollState);
        	}
        }
        else if (0 == scrollDirection) {
        	if (null != motionListener) {
        		motionListener.onScrollDownStateChanged(scrollState);
        	}
        }
		 
	 }
	 
	 /**
	     * show or hide the BackTop view
	     */
	    public void onScroll(AbsListView view, int firstVisibleItem,
	            int visibleItemCount, int totalItemCount) {
	    	
	        if (scrollListener != null) {
	        	scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
	        }
	        
	        if (motionListener != null) {
	        	// Called on every scroll callback with the latest direction, even when it has not
	        	// changed.
	        	motionListener.onScrollDirection(scrollDirection);
	        }
	        // Shows the button once more than a screenful of rows has scrolled past and hides it
	        // below one screen; with 8 visible rows it shows at first row 9, hides at 6 or less,
	        // and keeps its state at 7 or 8.
	        if (firstVisibleItem > visibleItemCount) {
	            animateBackTop(true);
	        }else if(firstVisibleItem < (visibleItemCount - 1)){
	            animateBackTop(false);
	        }
	        
	        // Load-more only runs when the last load did not fail, no load is running, more data
	        // exists and the refresh layout allows it.
	        if (!loadFailed && pullRefreshLayout.canLoadMore() && !loading && !noMoreData) {
	        	// Counts include header and footer rows; with 21 rows and 10 visible, first row 10
	        	// gives 20 >= 20 and triggers.
	        	if(firstVisibleItem + visibleItemCount >= totalItemCount - 1) {
					// triggerLoadMore sets loading, so later scroll callbacks skip this block
					// until setLoadComplete runs.
					triggerLoadMore();
	        	}
	        }
	    }
	    
	    public void animateBackTop(boolean show) {
	        if(show){
	            // backTopShown makes each animation start only on a state change rather than on
	            // every scroll callback.
	            if (!backTopShown) {
	                backTopView.animate().translationY(0).setDuration(500).start();
	                backTopShown = true;
	            }
	        }else{
	            if (backTopShown) {
	                backTopView.animate().translationY(DimensionUtils.dpToPx(getContext(), 100f)).setDuration(500).start();
	                backTopShown = false;
	            }
	        }
	    }
	 
	 @Override
	 public void onFinished() {
		 triggerPullRefresh();
	 }
	 
    final void triggerPullRefresh() {
        // Resets the flags first so the footer reads loading before the listeners start their
        // work.
        setRefreshing();

    	if(messageHandler != null)
    	{
    		final Message msg = messageHandler.obtainMessage();
    		// arg1 1 marks a pull refresh; triggerLoadMore sends 0.
    		msg.arg1 = 1;
    		msg.sendToTarget();
    	}
        if (refreshListener != null) {
            refreshListener.onPullDownRefresh();
        }
    }
    
    final void triggerLoadMore()
    {
    	// Unlike triggerPullRefresh, this keeps empty and noMoreData as they are.
    	loading = true;
        updateFooterText();

    	if(messageHandler != null)
    	{
    		final Message msg = messageHandler.obtainMessage();
    		msg.arg1 = 0;
    		msg.sendToTarget();
    	}
        if (refreshListener != null) {
            refreshListener.onLoadingMore();
        }
    }
}
