/*
 * Shows the refund for one order item. The goods summary and status come from the Intent straight
 * away, and the full refund record is then fetched through OrderRefundCtrl behind a LoadingDialog.
 * The reply goes to RefundDetailLoadHandler, and the package-visible showRefundDetail fills the
 * description, seller feedback, amount, express rows and an image grid. The static instance points
 * at the live activity from onCreate until onDestroy.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorratro.api.OrderRefundCtrl;
import com.dorratro.infomodel.OrderRefundDetailModel;
import com.dorratro.request.model.OrderGoodsModel;
import com.dorratro.tools.CommonUtils;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.activity.base.WWBaseActivity;
import com.dorratro.wanwumarket.ui.dialog.LoadingDialog;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class RefundDetailActivity extends WWBaseActivity {

	private ImageView backImage;
	private ImageView goodsImage;
	private TextView goodsTitleText;
	private TextView goodsPriceText;
	private TextView goodsNumberText;
	private TextView statusText;
	private TextView moneyText;
	private TextView explainText;
	private LinearLayout expressLayout;
	private TextView expressNameText;
	private LinearLayout expressIdLayout;
	private TextView expressIdText;
	private LinearLayout feedbackLayout;
	private TextView feedbackText;
	private LinearLayout imgsLayout;
	OrderGoodsModel orderGoods;
	private static final String BOUNDLE_KEY_FOR_ORDER_DETAIL = "boundle_key_for_order_detail";
	private static final String KEY_IS_PAY_AFTER = "KEY_IS_PAY_AFTER";
	LoadingDialog loadingDialog;
	boolean isPayAfter = false;
	OrderRefundDetailModel refundInfo = null;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_refund_detail);
		instance = this;
		// The order item must be present under this lowercase key, because setupViews dereferences
		// it at once.
		orderGoods = (OrderGoodsModel) getIntent().getSerializableExtra(BOUNDLE_KEY_FOR_ORDER_DETAIL);
		isPayAfter = getIntent().getBooleanExtra(KEY_IS_PAY_AFTER, false);
		setupViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing the static reference keeps it from holding a destroyed activity.
		instance = null;
	}

	public static RefundDetailActivity instance = null;

	private void setupViews() {
		findViews();
		bindListeners();
		showGoodsInfo(orderGoods);
		// Status comes from the order item, so it shows before the detail request returns.
		showRefundStatus(orderGoods.status);
		loadRefundDetail();
	}

	/**
	 * Lays the images out four to a row. For example, six images inflate rows at i = 0 and i = 4:
	 * the first row fills slots 0 to 3 and the second fills slots 0 and 1, leaving that row's
	 * other slots untouched.
	 */
	private void showImages(List<String> imgList) {
		if (imgList == null || imgList.size() == 0) {
			return;
		} else {
			List<ImageView> imgViews = new ArrayList<ImageView>();
			List<String> smallImgs = imgList;
			LinearLayout fourImgLayout = null;
			imgsLayout.setVisibility(View.VISIBLE);
			for (int i = 0; i < smallImgs.size(); i++) {
				if (i % 4 == 0) {
					// 每四张图片换一行
					LinearLayout rowContainer = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.four_img_layout, imgsLayout, false);
					// The inflated row's first child holds the four image slots.
					fourImgLayout = (LinearLayout) rowContainer.getChildAt(0);
					imgsLayout.addView(rowContainer);
					// Left holding the start index of the last row added.
					imgsLayout.setTag(Integer.valueOf(i));
				}
				// fourImgLayout is never null here because i = 0 always inflates a row first.
				ImageView imageView = (ImageView) fourImgLayout.getChildAt(i % 4);
				// The tag stores the image's index, so the shared click listener can tell which
				// image was tapped.
				imageView.setTag(Integer.valueOf(i));
				imageView.setOnClickListener(this.clickListener);
				imgViews.add(imageView);
				// Picasso loads each URL asynchronously into its slot.
				Picasso.with(this).load(smallImgs.get(i)).into(imageView);
			}
		}
	}

	private void loadRefundDetail() {
		// Shown before the fetch starts; the result arrives on handler.
		loadingDialog = new LoadingDialog(this, false, R.string.string_loading);
		loadingDialog.show();
		OrderRefundCtrl orderRefundCtrl = new OrderRefundCtrl(orderGoods);
		orderRefundCtrl.fetchRefundDetail(handler);
	}
	//展示退款详情
	private Handler handler = new Handler(new RefundDetailLoadHandler(this));

	private void showRefundStatus(int status) {
		// Status 20, 21 and 22 map to in-progress, success and failed labels, each with its own
		// color; any other value blanks the text.
		if (20 == status) {
			statusText.setText("退款中");
			statusText.setTextColor(getResources().getColor(R.color.refund_status_black));
		} else if (21 == status) {
			statusText.setText("退款成功");
			statusText.setTextColor(getResources().getColor(R.color.refund_status_green));
		} else if (22 == status) {
			statusText.setText("退款失败，重新申请");
			statusText.setTextColor(getResources().getColor(R.color.refund_status_orage));
		} else {
			statusText.setText("");
		}
	}

	void showRefundDetail(OrderRefundDetailModel detail) {
		if (detail == null) {
			return;
		}
		explainText.setText(detail.getRefundDescription());
		// The feedback row appears only when the seller left non-empty text.
		if (detail.getProviderFeedBack() != null && !detail.getProviderFeedBack().equals("")) {
			feedbackLayout.setVisibility(View.VISIBLE);
			feedbackText.setText(detail.getProviderFeedBack());
		} else {
			feedbackLayout.setVisibility(View.GONE);
		}
		// The amount arrives as a string, so it is parsed to double before
		// CommonUtils.decimalFormat formats it.
		moneyText.setText("¥"
				+ CommonUtils.decimalFormat.format(Double.parseDouble(detail.getRefundMoney())));
		// The express name and waybill rows appear only for refunds that include returned goods.
		if (detail.getIsRefundGoods()) {
			expressLayout.setVisibility(View.VISIBLE);
			expressIdLayout.setVisibility(View.VISIBLE);
			expressNameText.setText(detail.getExpressName());
			expressIdText.setText(detail.getExpressNumber());
		} else {
			expressLayout.setVisibility(View.GONE);
			expressIdLayout.setVisibility(View.GONE);
		}
		showImages(detail.getImgList());
	}
	
	private void showGoodsInfo(OrderGoodsModel orderGoods) {
		// Uses the first image URL, so encryptImgUrl must be non-empty. The placeholder shows
		// while loading, and fit scales the image to the view.
		Picasso.with(this).load(orderGoods.encryptImgUrl.get(0)).placeholder(R.drawable.goods_default).fit().into(goodsImage);
		goodsTitleText.setText(orderGoods.goodsName);
		goodsPriceText.setText("¥"
				+ CommonUtils.decimalFormat.format(orderGoods.distributionPrice));
		goodsNumberText.setText("x" + orderGoods.goodsNumber);
	}

	private void bindListeners() {
		// The back image and the status text share one listener.
		backImage.setOnClickListener(backListener);
		statusText.setOnClickListener(backListener);
	}

	private View.OnClickListener clickListener = new RefundDetailImageClickListener(this);
	private View.OnClickListener backListener = new RefundDetailClickListener(this);

	private void findViews() {
		backImage = (ImageView) findViewById(R.id.refund_detail_back);
		goodsImage = (ImageView) findViewById(R.id.refund_detail_goods_image_ico);
		goodsTitleText = (TextView) findViewById(R.id.refund_detail_goods_title_name);
		goodsPriceText = (TextView) findViewById(R.id.refund_detail_goods_price);
		goodsNumberText = (TextView) findViewById(R.id.refund_detail_goods_numbers);
		statusText = (TextView) findViewById(R.id.refund_detail_status);
		moneyText = (TextView) findViewById(R.id.refund_detail_money);
		explainText = (TextView) findViewById(R.id.refund_detail_explain);
		expressLayout = (LinearLayout) findViewById(R.id.refund_detail_express_layout);
		expressNameText = (TextView) findViewById(R.id.refund_detail_express_name);
		expressIdLayout = (LinearLayout) findViewById(R.id.refund_detail_express_id_layout);
		expressIdText = (TextView) findViewById(R.id.refund_detail_express_id);
		feedbackLayout = (LinearLayout) findViewById(R.id.refund_detail_feedback_layout);
		feedbackText = (TextView) findViewById(R.id.refund_detail_feedback);
		imgsLayout = (LinearLayout) findViewById(R.id.refund_detail_imgs_layout);
	}
}
