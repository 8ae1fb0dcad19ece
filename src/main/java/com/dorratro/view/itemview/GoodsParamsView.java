/*
 * Shows one goods parameter as a key and value pair by inflating goods_params_list_item_view into
 * itself and filling its two text fields from a GoodsParamsModel.
 */
package com.dorratro.view.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorratro.infomodel.GoodsParamsModel;
import com.dorratro.wanwumarket.R;

/*
 * 商品参数项视图
 */
public class GoodsParamsView extends LinearLayout {

	private Context mContext;

	/**
	 * Used for XML inflation; this constructor inflates no layout, so the key and value fields
	 * stay empty.
	 */
	public GoodsParamsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
	}

	public GoodsParamsView(final Context context, GoodsParamsModel paramsModel) {
		super(context);
		this.mContext = context;

		LinearLayout rootLayout = (LinearLayout) LinearLayout.inflate(context,
				R.layout.goods_params_list_item_view, this);

		TextView paramKey = (TextView) rootLayout
				.findViewById(R.id.goods_params_list_item_keyname);
		TextView paramValue = (TextView) rootLayout
				.findViewById(R.id.goods_params_list_item_keyvalue);

		// A colon is appended to the key, e.g. "Color" shows as "Color:".
		paramKey.setText(paramsModel.getKeyName() + ":");
		paramValue.setText(paramsModel.getKeyValue());

	}
}
