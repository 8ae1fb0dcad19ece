/*
 * Builds the header of an order detail screen from an order and its goods list. It shows the first
 * goods item's provider name and logo, hides the pay status line, and opens the express tracking
 * screen when the shipping area is tapped. The logo is fetched on a worker thread and handed back
 * through loadImageViewHandler, which sets the bitmap on the thread that created the view. Express
 * records are matched to the first goods item by provider id, both for the click extras and for
 * filling the latest tracking line.
 */
package com.dorratro.view.itemview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorratro.api.OrderShowCtrl;
import com.dorratro.infomodel.ExpressInfoModel;
import com.dorratro.request.model.OrderGoodsModel;
import com.dorratro.request.model.OrderModel;
import com.dorratro.tools.CommonUtils;
import com.dorratro.tools.LogUtil;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.activity.itemactivity.ExpressInfoActivity;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The click handler and the express lookup both read index 0 of the goods list, so a non-empty
 * list is expected whenever they run.
 */
public class OrderDetilHeadView extends LinearLayout {
	LinearLayout rootLayout;
	Context mContext;
	private LinearLayout trans_inofs_layout;
	private TextView order_detils_head_view_express_info,
			order_detils_head_view_express_date;
	private ImageView order_submit_goods_shop_img;
	private TextView order_submit_goods_shop_name;
	private int status = 0;
	private OrderModel order;
	List<OrderGoodsModel> orderGoodsModelList = new ArrayList<OrderGoodsModel>();
	private Handler handler;

	public OrderDetilHeadView(Context context, Handler handler,
			List<OrderGoodsModel> orderGoodsModelList, int status,
			OrderModel order) {
		super(context);
		this.orderGoodsModelList = orderGoodsModelList;
		this.handler = handler;
		mContext = context;
		this.status = status;
		this.order = order;
		// Inflating with this as root attaches the layout to this view and returns this view, so
		// rootLayout is the header itself.
		rootLayout = (LinearLayout) LinearLayout.inflate(context,
				R.layout.order_detils_head_view, this);
		// initView must run after inflation, because findView looks up child views inside the
		// inflated layout.
		initView();
	}

	private void initView() {
		findView();
		// With a null or empty goods list, neither the name nor the logo is set, and whatever the
		// layout defines stays.
		if (orderGoodsModelList != null && orderGoodsModelList.size() > 0) {
			if (!CommonUtils.isEmptyOrNull(orderGoodsModelList.get(0)
					.getProviderCompanyName())) {
				order_submit_goods_shop_name.setText(orderGoodsModelList.get(0)
						.getProviderCompanyName());
				String providerLogoUrl = orderGoodsModelList.get(0)
						.getProviderLogoUrl();
				// A null logo URL leaves the layout's default image in place.
				if (providerLogoUrl != null) {
					loadShopImageView(providerLogoUrl,
							order_submit_goods_shop_img, loadImageViewHandler);
				}
			} else {
				// An empty provider name falls back to the application name, and no logo is
				// requested.
				order_submit_goods_shop_name.setText(mContext
						.getString(R.string.app_name));
			}
		}
		trans_inofs_layout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The matching express record travels as a serializable extra, possibly null,
				// together with the first goods item's shipping company name.
				Bundle bundle = new Bundle();
				bundle.putSerializable("intent_express_tag",
						findExpressInfoModel());
				Intent intent = new Intent(mContext, ExpressInfoActivity.class);
				intent.putExtras(bundle);
				intent.putExtra(
						"INTENT_COMPANY_NAME",
						orderGoodsModelList.get(0).getShippingCmpName());
				mContext.startActivity(intent);
			}
		});
	}

	// express info is only shown for order status 20 and 4
	private void setExpressInfoShow() {

		if (this.status == 20
				|| this.status == 4) {
			trans_inofs_layout.setVisibility(View.VISIBLE);
			new OrderShowCtrl(order).load(getOrderDetailhHandler);

		} else {
			trans_inofs_layout.setVisibility(View.GONE);
		}
	}

	private Handler getOrderDetailhHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.arg1) {
			case 0:
				setExpressInfo();
				break;

			default:
				break;
			}
			return false;
		}
	});

	/**
	 * Shows only the first entry of the matched record's context list, its context text and its
	 * time. A missing record or an empty list leaves both text views unchanged.
	 */
	final void setExpressInfo() {
		ExpressInfoModel model = findExpressInfoModel();
		if (model != null) {
			List<Map<String, String>> contexts = model.getContextList();
			if (contexts != null && contexts.size() != 0) {
				Map<String, String> map = contexts.get(0);
				order_detils_head_view_express_info.setText(map.get("context"));
				order_detils_head_view_express_date.setText(map.get("time"));
			}
		}
	}

	/**
	 * Linear search over the order's express records that returns the first record whose provider
	 * id equals that of the first goods item. It returns null when nothing matches or the order
	 * has no records.
	 */
	final ExpressInfoModel findExpressInfoModel() {
		List<ExpressInfoModel> list = order.getExpressInfos();
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				ExpressInfoModel model = list.get(i);
				if (model.getProviderId().equals(
						orderGoodsModelList.get(0).getProviderId())) {
					return model;
				}
			}
			return null;
		} else {
			return null;
		}
	}

	/**
	 * Created while the view is constructed, so this handler runs on the constructing thread's
	 * looper. Each message must carry a ViewHolder in obj.
	 */
	private Handler loadImageViewHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			((ViewHolder) msg.obj).view
					.setImageBitmap(((ViewHolder) msg.obj).bitmap);
			return false;
		}
	});

	private TextView headerview_pay_status;

	private void findView() {
		headerview_pay_status = (TextView) rootLayout
				.findViewById(R.id.headerview_pay_status);
		headerview_pay_status.setVisibility(View.GONE);

		trans_inofs_layout = (LinearLayout) rootLayout
				.findViewById(R.id.trans_inofs_layout);
		order_detils_head_view_express_info = (TextView) rootLayout
				.findViewById(R.id.order_detils_head_view_express_info);
		order_detils_head_view_express_date = (TextView) rootLayout
				.findViewById(R.id.order_detils_head_view_express_date);
		order_submit_goods_shop_name = (TextView) rootLayout
				.findViewById(R.id.order_submit_goods_shop_name);
		order_submit_goods_shop_img = (ImageView) rootLayout
				.findViewById(R.id.order_submit_goods_shop_img);
	}

	/**
	 * Runs the download off the calling thread and posts the decoded bitmap back through handler,
	 * because a view must be changed on the thread that owns it.
	 */
	private void loadShopImageView(final String url, final ImageView view,
			final Handler handler) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					String urlString = url;
					// request a 100x100 version of the image
					if (urlString.indexOf("/w/") > 0) {
						// Example: a URL ending in .../w/400/h/300 becomes .../w/100/h/100. Only
						// the first /w/ counts, and a /w/ at index 0, or none at all, leaves the
						// URL as it is.
						urlString = urlString.substring(0, urlString.indexOf("/w/"));
						urlString += "/w/100/h/100";
					}
					LogUtil.debug("OrderManagerHeadView",
							"OrderManagerHeadView urlString:" + urlString);
					URL myFileUrl = new URL(urlString);
					InputStream in = myFileUrl.openStream();
					Bitmap bitmap;
					try {
						// decodeStream returns null for data it cannot decode, and that null is
						// still posted to the handler.
						bitmap = BitmapFactory.decodeStream(in);
					} finally {
						// The stream is closed even when decoding throws.
						in.close();
					}
					Message msg = new Message();
					ViewHolder holder = new ViewHolder();
					holder.bitmap = bitmap;
					holder.view = view;
					msg.obj = holder;
					handler.sendMessage(msg);

				} catch (Exception e) {
					// loading failures are ignored
				}
			}
		}).start();
	}

	/**
	 * Pairs a bitmap with its target view so that both fit in one Message.obj.
	 */
	class ViewHolder {
		Bitmap bitmap;
		ImageView view;
	}

}
