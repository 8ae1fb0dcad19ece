/*
 * Header for a nearby-shops list, inflated from nearby_shop_head_view; it exposes the goods image,
 * name, minimum and maximum price and shop count as public fields that the owner fills.
 */
package com.dorratro.view.itemview;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorratro.wanwumarket.R;

public class NearbyShopsHeadView extends LinearLayout {
	public LinearLayout rootView;
	public ImageView goodsImage;
	public TextView goodsName;
	public TextView minPrice;
	public TextView maxPrice;
	public TextView shopNum;

	public NearbyShopsHeadView(Context context) {
		super(context);
		// inflate returns this view as the root, so rootView is this object.
		rootView = (LinearLayout) LinearLayout.inflate(context,
				R.layout.nearby_shop_head_view, this);
		this.initView();
	}

	private void initView() {
		goodsImage = (ImageView) rootView.findViewById(R.id.goods_image);
		goodsName = (TextView) rootView.findViewById(R.id.goods_name);
		minPrice = (TextView) rootView.findViewById(R.id.price_min);
		maxPrice = (TextView) rootView.findViewById(R.id.price_max);
		shopNum = (TextView) rootView.findViewById(R.id.shop_num);
	}

}
