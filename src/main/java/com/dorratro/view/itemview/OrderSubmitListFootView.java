/*
 * Renders the footer under one provider's goods in the order submit list: the total item count,
 * the shipping fee, the grand total of goods plus shipping, and a buyer message box capped at 200
 * characters. The constructor takes the provider id from the first goods item and computes the
 * count and a total with zero shipping. setShipFree later recomputes the total with the real fee.
 * Callers read the message and the provider id back through the getters.
 */
package com.dorratro.view.itemview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorratro.infomodel.SaleGoodsModel;
import com.dorratro.tools.CommonUtils;
import com.dorratro.wanwumarket.R;

import java.util.List;

public class OrderSubmitListFootView extends LinearLayout {
	private TextView order_submit_foot_otherGoods, order_submit_foot_goodsnumber,
			order_submit_foot_transPrice, order_submit_foot_goodsPrice,
			order_submit_list_footview_line_space;
	Context mContext;
	private List<SaleGoodsModel> saleGoodsModels;
	EditText order_submit_foot_message;
	private boolean isShowLineSpace = false;
	private String provideID = "";

	/**
	 * saleGoodsModels must hold at least one item, since the provider id is read from index 0.
	 * isShowLineSpace decides whether the separator line is visible.
	 */
	public OrderSubmitListFootView(Context context,
			List<SaleGoodsModel> saleGoodsModels, boolean isShowLineSpace) {
		super(context);
		this.saleGoodsModels = saleGoodsModels;
		this.mContext = context;
		this.isShowLineSpace = isShowLineSpace;
		provideID = saleGoodsModels.get(0).getProviderId();
		// The layout is inflated into this view before initView, so findViewById in findView
		// resolves against it.
		LinearLayout.inflate(context, R.layout.order_submit_list_footview, this);
		initView();
	}

	/**
	 * Returns the typed message, or an empty string when the box is empty.
	 */
	public String getLeaveMessageContent() {
		return (order_submit_foot_message.getText().toString() != null
				&& !order_submit_foot_message.getText().toString().equals("") ? order_submit_foot_message
				.getText().toString() : "");
	}

	void initView() {
		findView();
		showGoodsNumber();
		showGoodsCountPrice(0.0f);
		showLineSpace();
		order_submit_foot_message.addTextChangedListener(new TextWatcher() {
			private CharSequence temp;
			private int selectionStart;
			private int selectionEnd;

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
				temp = s;
			}

			@Override
			public void afterTextChanged(Editable s) {
				selectionStart = order_submit_foot_message.getSelectionStart();
				selectionEnd = order_submit_foot_message.getSelectionEnd();
				// When the text goes past 200 characters, a toast appears and the characters from
				// just before the selection start up to the selection end are removed. The text is
				// then set again and the cursor moves back one place. Example: typing a 201st
				// character at the end gives a start of 201, removes index 200 to 201, and puts
				// the cursor at 200.
				if (temp.length() > 200) {
					Toast.makeText(mContext, "字数不能超200", Toast.LENGTH_SHORT)
							.show();
					s.delete(selectionStart - 1, selectionEnd);
					int tempSelection = selectionStart - 1;
					order_submit_foot_message.setText(s);
					order_submit_foot_message.setSelection(tempSelection);

				}
			}
		});
	}

	public String getProvideID() {
		return provideID;
	}

	private void showLineSpace() {
		if (isShowLineSpace) {
			order_submit_list_footview_line_space.setVisibility(View.VISIBLE);
		} else {
			order_submit_list_footview_line_space.setVisibility(View.GONE);
		}
	}

	void findView() {
		order_submit_list_footview_line_space = (TextView) findViewById(R.id.order_submit_list_footview_line_space);
		order_submit_foot_otherGoods = (TextView) findViewById(R.id.order_submit_foot_otherGoods);
		order_submit_foot_goodsnumber = (TextView) findViewById(R.id.order_submit_foot_goodsnumber);
		order_submit_foot_transPrice = (TextView) findViewById(R.id.order_submit_foot_transPrice);
		order_submit_foot_goodsPrice = (TextView) findViewById(R.id.order_submit_foot_goodsPrice);
		order_submit_foot_message = (EditText) findViewById(R.id.order_submit_foot_message);
	}

	/**
	 * The fee text is shown as given. An empty or null fee counts as zero in the total, and a
	 * non-numeric fee throws NumberFormatException from parseFloat.
	 */
	public void setShipFree(String shipFee) {
		order_submit_foot_transPrice.setText("¥" + shipFee);
		if (!CommonUtils.isEmptyOrNull(shipFee)) {
			float transPrice = Float.parseFloat(shipFee);
			showGoodsCountPrice(transPrice);
		} else {
			showGoodsCountPrice(0.0f);
		}

	}

	public EditText getOrderSubmitMessageEdit() {
		return order_submit_foot_message;
	}

	/**
	 * With more than two goods, shows how many goods lie beyond the first two. For example, five
	 * goods give the title string, then 3, then the foot string. Otherwise the line is hidden.
	 */
	void showOtherView() {
		if (saleGoodsModels != null && saleGoodsModels.size() > 2) {
			String count = "";
			String titles = mContext.getString(R.string.open_other_goods_titls);
			String foot = mContext.getString(R.string.open_other_goods_foot);
			count = titles + (saleGoodsModels.size() - 2) + foot;
			order_submit_foot_otherGoods.setVisibility(View.VISIBLE);
			order_submit_foot_otherGoods.setText(count);
		} else {
			order_submit_foot_otherGoods.setVisibility(View.GONE);
		}
	}

	/**
	 * Sums the quantities of all goods rather than counting entries. A null list shows 0.
	 */
	void showGoodsNumber() {
		String numberText = "";

		if (saleGoodsModels == null) {
			String titles = mContext
					.getString(R.string.order_submit_goods_number_title);
			String foot = mContext
					.getString(R.string.order_submit_goods_number_foot);
			numberText = titles + "0" + foot;
		} else {
			int number = 0;
			for (int i = 0; i < saleGoodsModels.size(); i++) {
				number += saleGoodsModels.get(i).getGoodsNumber();
			}
			String titles = mContext
					.getString(R.string.order_submit_goods_number_title);
			String foot = mContext
					.getString(R.string.order_submit_goods_number_foot);
			numberText = titles + number + foot;
		}

		order_submit_foot_goodsnumber.setText(numberText);
	}

	/**
	 * Adds each item's quantity times its parsed shop price to the shipping fee. Example: a fee of
	 * 10 with items 2 at 5.5 and 1 at 3 gives 10 + 11 + 3 = 24 before formatting with
	 * CommonUtils.decimalFormat.
	 */
	void showGoodsCountPrice(float transPrice) {
		String text = "";
		float totolPrice = transPrice;
		if (saleGoodsModels == null) {
			text = "¥0.00";
		} else {
			for (int i = 0; i < saleGoodsModels.size(); i++) {
				float price = Float
						.parseFloat(saleGoodsModels.get(i).getShopPrice());
				totolPrice += saleGoodsModels.get(i).getGoodsNumber() * price;
			}
			text = "¥" + CommonUtils.decimalFormat.format(totolPrice);
		}
		order_submit_foot_goodsPrice.setText(text);
	}

}
