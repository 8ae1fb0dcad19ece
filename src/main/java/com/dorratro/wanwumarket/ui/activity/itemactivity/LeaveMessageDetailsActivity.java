/*
 * Shows the message thread for one order and provider, and lets the user post a new message.
 * onCreate reads the order and provider extras, requests page 1 of ten notes, and adds a header
 * view holding the provider name, logo, order number, input box and submit button. List answers
 * come back through resultHandler, and showMessages replaces or appends them depending on
 * loadingMore, which the refresh and load-more methods set. Touch dispatch also hides the soft
 * keyboard when a press lands outside the focused EditText.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.dorratro.api.NoteHttpCtrl;
import com.dorratro.infomodel.LeaveMessageModel;
import com.dorratro.tools.LogUtil;
import com.dorratro.view.adapter.LeaveMessageAdapter;
import com.dorratro.view.defineview.PullRefreshListView;
import com.dorratro.view.defineview.PullRefreshListener;
import com.dorratro.view.itemview.LeaveMessageDetailsHeadView;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.activity.base.WWBaseActivity;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 留言界面
 */
public class LeaveMessageDetailsActivity extends WWBaseActivity implements PullRefreshListener {

    private ImageView backImg;
    PullRefreshListView listView;
	LeaveMessageDetailsHeadView headView;
    
    /**
     * One controller instance serves the first load and every later page request.
     */
    NoteHttpCtrl messagePresenter = new NoteHttpCtrl();
    String orderId, providerId;
    LeaveMessageAdapter adapter;
    /**
     * Set by onLoadingMore and cleared by onPullDownRefresh; showMessages reads it to choose
     * between appending and replacing.
     */
    boolean loadingMore = false;

    /**
     * Last page requested; the first load and pull-down both use page 1.
     */
    int pageNo = 1;

    public LeaveMessageDetailsActivity() {

    }

    public static void launch(Context from, String providerId, String orderId, String providerLogo, String orderSn, String providerCompanyName) {
        Intent mIntent = new Intent(from, LeaveMessageDetailsActivity.class);
        mIntent.putExtra("orderId", orderId);
        mIntent.putExtra("orderSn", orderSn);
        mIntent.putExtra("providerLogoUrl", providerLogo);
        mIntent.putExtra("providerId", providerId);
        mIntent.putExtra("providerCompanyName", providerCompanyName);
        from.startActivity(mIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leave_message_details);
        initViews();
        
        orderId = getIntent().getStringExtra("orderId");
        providerId = getIntent().getStringExtra("providerId");
        String providerLogoUrl = getIntent().getStringExtra("providerLogoUrl");
        String providerCompanyName = getIntent().getStringExtra("providerCompanyName");
        String orderSn = getIntent().getStringExtra("orderSn");
        
        LogUtil.log("LeaveMessageDetailsActivity", "providerLogoUrl=" + providerLogoUrl + "providerCompanyName=" + providerCompanyName);

        // Sent before the header exists; the answer arrives later through resultHandler, which is
        // already built because field initializers run before onCreate.
        messagePresenter.getNoteList(orderId, providerId, 10, 1, resultHandler);
        
		headView = new LeaveMessageDetailsHeadView(this);
		listView.addHeaderView(headView);
        
        headView.leave_message_good_shop_name.setText(providerCompanyName);
        
        // Picasso fills the logo asynchronously, so the header can show before the image arrives.
        // An empty url is passed as null, which Picasso shows as no image instead of throwing.
        Picasso.with(this).load(TextUtils.isEmpty(providerLogoUrl) ? null : providerLogoUrl)
                .into(headView.leave_message_provider_img);
        headView.leave_message_order_id.setText(orderSn);
    	headView.leave_message_details_content.addTextChangedListener(new LeaveMessageTextWatcher(this));
		headView.leave_message_submit.setOnClickListener(new LeaveMessageSubmitListener(this));
    }

    private void initViews() {
        findViews();
        backImg.setOnClickListener(clickListener);
		listView.setOnRefreshListener(this);
		adapter = new LeaveMessageAdapter(this);
		listView.setAdapter(adapter);
    }

	// hides the soft keyboard when touching outside the focused input field
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only ACTION_DOWN checks the keyboard, and the event still goes through normal dispatch
		// afterwards, so the pressed view receives it as well.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (shouldHideKeyboard(v, ev)) {
				InputMethodManager imm = (InputMethodManager) getSystemService(
						Context.INPUT_METHOD_SERVICE);
				if (imm != null)
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			}
			return super.dispatchTouchEvent(ev);
		}
		// Other actions go to the window first and fall back to onTouchEvent when no view consumed
		// them.
		if (getWindow().superDispatchTouchEvent(ev)) {
			return true;
		}
		return onTouchEvent(ev);
	}

	/**
	 * Returns true only when the focused view is an EditText and the touch lies outside its window
	 * rectangle. Bounds are strict, so a touch exactly on an edge counts as outside; with left 20
	 * and width 200, right is 220, so x 100 keeps the keyboard and x 230 hides it.
	 */
	public boolean shouldHideKeyboard(View v, MotionEvent event) {
		if (v != null && (v instanceof EditText)) {
			int[] l = { 0, 0 };
			v.getLocationInWindow(l);
			int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left
					+ v.getWidth();
			if (event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom) {

				return false;
			} else {
				return true;
			}
		}
		return false;
	}

    private void findViews() {
        backImg = (ImageView) findViewById(R.id.leave_message_back_img);
        listView = (PullRefreshListView) findViewById(R.id.leave_message_details_list);
		listView.setNoMoreItemTips("没有更多留言");
    }

    /**
     * Field initializers run in textual order before the constructor body, so these listeners and
     * handlers exist by the time onCreate and initViews use them.
     */
    private View.OnClickListener clickListener = new LeaveMessageClickListener(this);

    /**
     * Handler(Callback) binds to the looper of the thread constructing the activity, the main
     * thread, so its callbacks run on the UI thread.
     */
    Handler handler = new Handler(new LeaveMessageSendHandler(this));

    private Handler resultHandler = new Handler(new LeaveMessageLoadHandler(this));

	@Override
	public void onLoadingMore() {
		loadingMore = true;
		listView.setRefreshing();
		// Asks for the page after pageNo and then advances it; with pageNo at 1 this requests page
		// 2 and leaves pageNo at 2.
		messagePresenter.getNoteList(orderId, providerId, 10, pageNo + 1, resultHandler);
		pageNo ++;
	}

	@Override
	public void onPullDownRefresh() {
		loadingMore = false;
		listView.setRefreshing();
		// Reloads page 1 and resets the counter, so the next load-more asks for page 2.
		messagePresenter.getNoteList(orderId, providerId, 10, 1, resultHandler);
		pageNo = 1;
	}

	/**
	 * Notifies the adapter and ends the list's loading state after either branch, so the next pull
	 * or load-more can start.
	 */
	final void showMessages(List<LeaveMessageModel> messages) {
        if (loadingMore) {
            adapter.appendMessages(messages);
        }
        else
            adapter.setMessages(messages);

        adapter.notifyDataSetChanged();
        listView.onLoadComplete();
    }
}
