/*
 * Shows the result screen after an order or a WeChat payment, with recommended goods listed under
 * a status header. onCreate reads the order model and providerId from the intent, builds the
 * views, sets the title, passes the intent to the WeChat API so that onResp can run, then requests
 * the first goods. onNewIntent repeats the model, header, title and intent steps when the instance
 * is reused. When an order model was passed, the header and title come from it; otherwise onResp
 * sets them from the SDK result code. Goods loading and item clicks arrive through the list's
 * event listener.
 */
package com.dorratro.wanwumarket.wxapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorratro.infomodel.OrderIntentModel;
import com.dorratro.request.RecommendGoodsListRequest;
import com.dorratro.request.model.SmGoodsModel;
import com.dorratro.tools.LogUtil;
import com.dorratro.view.adapter.GoodsListAdapter;
import com.dorratro.view.defineview.WaterfallFlowView;
import com.dorratro.view.defineview.WaterfallFlowListener;
import com.dorratro.view.itemview.PayResultHeaderView;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.activity.base.WWBaseActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.GoodsInfoActivity;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends WWBaseActivity
		implements
			IWXAPIEventHandler,
			WaterfallFlowListener {

	private static final String TAG = "WXPayEntryActivity";

	private IWXAPI api;

	private TextView pay_result_title;

	private ImageView wx_pay_result_back_img;

	// 商品列表
	WaterfallFlowView pay_result_goods_list;
	// header视图
	PayResultHeaderView payResultHeaderView;

	GoodsListAdapter goodsItemAdapter;

	/**
	 * Stays null when the intent carries no order model, and both initTitle and onResp branch on
	 * that.
	 */
	private OrderIntentModel orderIntentModel = null;

	/**
	 * Read from the "providerId" extra, with 0 when the extra is absent, and sent with every
	 * recommended-goods request.
	 */
	private int providerId;
	public final static String INTENT_ORDERMODEL = "Intent_ordermodel";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result);
		// This must be read before findView, because findView builds the header view from this
		// model.
		orderIntentModel = (OrderIntentModel) getIntent()
				.getSerializableExtra(INTENT_ORDERMODEL);
		providerId = getIntent().getIntExtra("providerId", 0);

		findView();

		// Runs after findView, since it writes to pay_result_title.
		initTitle();

		api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
		api.handleIntent(getIntent(), this);
		// 加载商品界面信息
        new RecommendGoodsListRequest(1, 0, providerId).execute(new PayResultGoodsCallback(this));
	}

	/**
	 * Packs the order model and providerId as extras under the same keys that onCreate and
	 * onNewIntent read back.
	 */
	public static void startActivity(Context context,
			OrderIntentModel orderModel, int providerId) {
		Bundle bundle = new Bundle();
		bundle.putSerializable(INTENT_ORDERMODEL, orderModel);
		Intent intent = new Intent(context, WXPayEntryActivity.class);
		intent.putExtras(bundle);
		intent.putExtra("providerId", providerId);
		context.startActivity(intent);
	}

	void findView() {
		// 页面头部
		pay_result_title = (TextView) findViewById(R.id.pay_result_title);
		wx_pay_result_back_img = (ImageView) findViewById(R.id.wx_pay_result_back_img);
		wx_pay_result_back_img.setOnClickListener(new BackToMainClickListener(this));

		// 商品列表部分
		pay_result_goods_list = (WaterfallFlowView) findViewById(R.id.pay_result_goods_list);
		payResultHeaderView = new PayResultHeaderView(this, orderIntentModel);
		pay_result_goods_list.addHeaderView(payResultHeaderView);
		goodsItemAdapter = new GoodsListAdapter(this);
		pay_result_goods_list.setAdapter(goodsItemAdapter);
		// This activity receives the list's load, scroll and item-click events.
		pay_result_goods_list.setEventListener(this);

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		orderIntentModel = (OrderIntentModel) intent
				.getSerializableExtra(INTENT_ORDERMODEL);
		payResultHeaderView.setHeaderStatus(orderIntentModel);
		initTitle();
		// After setIntent, later getIntent calls return this intent instead of the one that
		// created the activity.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	protected void onDestroy() {
		goodsItemAdapter.unregisterReceiver();
		super.onDestroy();
	}

	/**
	 * With no model, the title keeps its layout text. For TYPE_GOODS_TO_MARKORDER, only a success
	 * status changes the title. For other types, success and fail each have their own text, and
	 * any other status shows the cancelled text.
	 */
	private void initTitle() {
		if (orderIntentModel == null) {
			return;
		}
		if (orderIntentModel.type == OrderIntentModel.TYPE_GOODS_TO_MARKORDER) {
			if (orderIntentModel.status == OrderIntentModel.STATUS_SUCCESS) {
				pay_result_title.setText("下单成功");
			}
		} else {
			if (orderIntentModel.status == OrderIntentModel.STATUS_SUCCESS) {
				pay_result_title.setText("支付成功");
			} else if (orderIntentModel.status == OrderIntentModel.STATUS_FAIL) {
				pay_result_title.setText("支付失败");
			} else {
				pay_result_title.setText("支付取消");
			}
		}
	}

	@Override
	public void onReq(BaseReq req) {

	}

	@Override
	public void onResp(BaseResp resp) {
		LogUtil.debug(TAG, "onPayFinish, errCode = " + resp.errCode);
		// SDK results change the screen only when no order model was passed and the header already
		// exists; with a model, the status came from the intent instead.
		if (orderIntentModel != null || payResultHeaderView == null) {
			return;
		}
		// 5: 微信支付结果
		if (resp.getType() == 5) {
			// errCode 0 shows the success text and image, -1 the failure pair and -2 the cancel
			// pair; any other code leaves the header and the title unchanged.
			switch (resp.errCode) {
				case 0 :
					payResultHeaderView
							.setHeaderStatusText(getString(R.string.wx_pay_success_tips));
					payResultHeaderView.setStatusImg(R.drawable.wei_dian_bind_success);
					pay_result_title.setText("支付成功");
					break;
				case -1 :
					payResultHeaderView
							.setHeaderStatusText(getString(R.string.wx_pay_fail_tips));
					payResultHeaderView.setStatusImg(R.drawable.wei_dian_bind_failed);
					pay_result_title.setText("支付失败");
					break;
				case -2 :
					payResultHeaderView
							.setHeaderStatusText(getString(R.string.wx_pay_cancle_tips));
					payResultHeaderView.setStatusImg(R.drawable.wei_dian_bind_failed);
					pay_result_title.setText("支付取消");
					break;
			}
		}
	}

    private void setTitle() {
    }

    @Override
    public void onWaterfallFlowScroll(int firstVisibleItem,
            int visibleItemCount, int totalItemCount, int state) {
    }

    @Override
    public void onWaterfallFlowLoad() {
        // Sends the same arguments as the request in onCreate, but this callback also ends the
        // loading state and sets the footer.
        new RecommendGoodsListRequest(1, 0, providerId).execute(new PayResultGoodsLoadCallback(this));
    }

    @Override
    public void onWaterfallFlowLoadMore() {
        // Load-more fetches nothing and reports success at once.
        pay_result_goods_list.finishLoadingSucceeded();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        SmGoodsModel smGoodsModel = (SmGoodsModel) parent.getItemAtPosition(position);
		// A null item opens nothing; otherwise the goods id and goods number are passed as
		// strings, together with the argument 4.
		if (smGoodsModel != null) {
			GoodsInfoActivity.launchForResult(this, "" + smGoodsModel.getGoodsId(), 4, smGoodsModel.getGoodsNumber() + "");
		}
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
            int position, long id) {
        // Returning false leaves long clicks unconsumed.
        return false;
    }
}
