/*
 * Shows the account tab. It inflates the layout, wires each clickable row to one shared
 * AccountMainClickListener, and refresh() updates both the user header and the order counters. The
 * header uses the user's cached head bitmap, or starts a HeadPicLoader thread whose result comes
 * back through headPicHandler. The counters come from DistributorHttpCtrl through
 * distributorCountHandler and are drawn by setShow. Navigation helpers send logged-out users to
 * the login screen instead, all checks reading LoginCtrl.currentUser.
 */
package com.dorratro.view.tableview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorratro.api.DistributorHttpCtrl;
import com.dorratro.api.LoginCtrl;
import com.dorratro.infomodel.DistributorCountModel;
import com.dorratro.tools.CommonUtils;
import com.dorratro.tools.ViewUtils;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.activity.itemactivity.LoginDetilActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.OrderListManagerActivity;

public class AccountMainView extends LinearLayout {
	/**
	 * Package-visible so AccountHeadPicHandler can set the downloaded picture.
	 */
	ImageView userHeadPic;
	private LinearLayout collectionLayout, moneyManagerLayout, settingLayout, addressManagerLayout, orderManagerLayout, shopPurchaseLayout;

	private TextView orderManagerCountText, waitPayCountText, waitDeliverCountText, waitReceiveCountText,
			cartGoodsText, userTitleText;
	private RelativeLayout waitPayLayout, waitTransLayout, waitSubmitLayout;
	/**
	 * Also read by the click listener and the handlers to start activities and show toasts.
	 */
	Context context;
	
	public AccountMainView(Context context, AttributeSet set) {
		super(context, set);
		this.context = context;
		// inflate with a root returns that root, so theLayout is this view itself.
		LinearLayout theLayout = (LinearLayout) inflate(context, R.layout.account_main_layout, this);
		bindListeners(theLayout);
	}

	public AccountMainView(Context context) {
		super(context);
		this.context = context;
		LinearLayout theLayout = (LinearLayout) inflate(context, R.layout.account_main_layout, this);
		bindListeners(theLayout);
	}

	/**
	 * Shows the circular, shadowed default head picture until refreshUserInfo replaces it.
	 */
	void bindViews(LinearLayout theLayout) {
		userHeadPic = (ImageView) theLayout.findViewById(R.id.user_head_pic);
		Bitmap backBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.head_back_ico);
		backBitmap = ViewUtils.toCircleBitmapCopy(backBitmap);
		backBitmap = ViewUtils.addShadow(backBitmap);
		userHeadPic.setImageBitmap(backBitmap);
		
		collectionLayout = (LinearLayout) theLayout.findViewById(R.id.collection_layout);
		moneyManagerLayout = (LinearLayout) theLayout.findViewById(R.id.money_manager_layout);
		settingLayout = (LinearLayout) theLayout.findViewById(R.id.setting_layout_go);
		addressManagerLayout = (LinearLayout) theLayout.findViewById(R.id.address_manager_layout_go);
		userTitleText = (TextView) theLayout.findViewById(R.id.user_title_name);
		// Plain findViewById on this finds the same views, because theLayout is this view.
		orderManagerLayout = (LinearLayout)findViewById(R.id.order_manager_go);
		shopPurchaseLayout = (LinearLayout)findViewById(R.id.shop_manager_purchase_go);
		waitPayCountText = (TextView)findViewById(R.id.wait_pay_count_text);
		waitDeliverCountText = (TextView)findViewById(R.id.wait_send_goods_count_text);
		waitReceiveCountText = (TextView)findViewById(R.id.wait_submit_goods_count_text);
		cartGoodsText = (TextView)findViewById(R.id.cart_goodses_text);
		waitPayLayout = (RelativeLayout)findViewById(R.id.wait_pay_layout);
		waitTransLayout = (RelativeLayout)findViewById(R.id.wait_trans_goods_layout);
		waitSubmitLayout = (RelativeLayout)findViewById(R.id.wait_submit_goods_layout);
		orderManagerCountText = (TextView)findViewById(R.id.order_manager_count);
	}

	void bindListeners(LinearLayout theLayout){
		// Must run first, since the listeners below go onto fields that bindViews fills.
		bindViews(theLayout);
		// clickListener is a field initializer, so it is already set here even though it is
		// declared later.
		userHeadPic.setOnClickListener(clickListener);
		collectionLayout.setOnClickListener(clickListener);
		moneyManagerLayout.setOnClickListener(clickListener);
		settingLayout.setOnClickListener(clickListener);
		addressManagerLayout.setOnClickListener(clickListener);
		userTitleText.setOnClickListener(clickListener);
		orderManagerLayout.setOnClickListener(clickListener);
		shopPurchaseLayout.setOnClickListener(clickListener);
		waitPayLayout.setOnClickListener(clickListener);
		waitTransLayout.setOnClickListener(clickListener);
		waitSubmitLayout.setOnClickListener(clickListener);
	}
	public void refreshUserInfo(){
		if(LoginCtrl.currentUser!=null){
			// A null or empty nickname is shown as an empty title.
			String userNameStr = CommonUtils.isEmptyOrNull(LoginCtrl.currentUser.getNickName())?"":LoginCtrl.currentUser.getNickName();
			this.userTitleText.setText(userNameStr);
			// A cached bitmap is reused; without one, the picture is downloaded from getUserPic on
			// a new thread each time this runs.
			if(LoginCtrl.currentUser.getUserHeadPic()==null){
				loadHeadPic(LoginCtrl.currentUser.getUserPic());
			}else{
				this.userHeadPic.setImageBitmap(LoginCtrl.currentUser.getUserHeadPic());
			}
		}else{
			// When logged out, resets the picture to the default and shows a login prompt as the
			// title.
			Bitmap backBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.head_back_ico);
			backBitmap = ViewUtils.toCircleBitmapCopy(backBitmap);
			backBitmap = ViewUtils.addShadow(backBitmap);
			this.userHeadPic.setImageBitmap(backBitmap);
			this.userTitleText.setText("点击登录");
		}
	}
	private void loadHeadPic(String url){
		new Thread(new HeadPicLoader(this,url)).start();
	}
	/**
	 * Built on the constructing thread, so HeadPicLoader's background result is applied on that
	 * thread.
	 */
	android.os.Handler headPicHandler = new android.os.Handler(new AccountHeadPicHandler(this));
	//订单管理
	void openOrderList(int defaultType){
		if(LoginCtrl.currentUser==null){
			Intent intent = new Intent(context,LoginDetilActivity.class);
			context.startActivity(intent);
		}else{
			Intent intent = new Intent(context,OrderListManagerActivity.class);
			// The order screen reads the chosen tab from the default_type extra.
			intent.putExtra("default_type", defaultType);
			context.startActivity(intent);
		}
	}
	//检查分销商订单信息
	public void getDistributorCount(){
		if(LoginCtrl.currentUser!=null){
			new DistributorHttpCtrl(context).fetchDistributorCount(distributorCountHandler);
		}else{
			// When logged out, shows a freshly constructed model instead of fetching.
			setShow(new DistributorCountModel());
		}
	}
	private Handler distributorCountHandler = new android.os.Handler(new DistributorCountHandler(this));
	void openActivity(Class<?> theClass){
		if(LoginCtrl.currentUser==null){
			Intent intent = new Intent(context,LoginDetilActivity.class);
			context.startActivity(intent);
		}else{
			Intent intent = new Intent(context,theClass);
			context.startActivity(intent);
		}
	}
	private OnClickListener clickListener = new AccountMainClickListener(this);
	/**
	 * A null model leaves the counters unchanged. Counts above 99 are capped: a cart of 150 shows
	 * 99+, and 150 open orders show 99个未处理. Zero or less hides the badge but keeps its space, as
	 * INVISIBLE does.
	 */
	final void setShow(DistributorCountModel data){
		if (data != null) {
			waitPayCountText.setText("" + data.getWaitPay());
			waitDeliverCountText.setText("" + data.getWaitDeliver());
			waitReceiveCountText.setText("" + data.getWaitReceive());

			int cart = data.getCartGoodses(); // 购物车数量
			if (cart <= 0) {
				cartGoodsText.setVisibility(INVISIBLE);
			} else if (99 < cart) {
				cartGoodsText.setVisibility(VISIBLE);
				cartGoodsText.setText("99+");
			} else {
				cartGoodsText.setVisibility(VISIBLE);
				cartGoodsText.setText(data.getCartGoodses() + "");
			}
			int waitDone = data.getWaitDone();
			if (waitDone <= 0) {
				orderManagerCountText.setVisibility(INVISIBLE);
			} else if (99 < waitDone) {
				orderManagerCountText.setVisibility(VISIBLE);
				orderManagerCountText.setText("99" + "个未处理");
			} else {
				orderManagerCountText.setVisibility(VISIBLE);
				orderManagerCountText.setText(waitDone + "个未处理");
			}

		}
	}
	//本页中控制页面刷新
	public void refresh(){
		refreshUserInfo();
		getDistributorCount();
	}
}
