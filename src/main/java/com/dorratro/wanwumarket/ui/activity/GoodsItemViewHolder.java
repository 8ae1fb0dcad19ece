/*
 * Holds the views of one goods cell. bindViews looks them up once and registers this holder as the
 * cell's click listener, and bindData fills them from a CollectionGoodsModel. A click then opens
 * NearbyShopsActivity for that model's sourceId. bindViews must run before bindData, and bindData
 * before any click, because each step relies on fields set by the one before.
 */
package com.dorratro.wanwumarket.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorratro.request.model.CollectionGoodsModel;
import com.dorratro.tools.SkuUtils;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.activity.itemactivity.NearbyShopsActivity;
import com.squareup.picasso.Picasso;

class GoodsItemViewHolder implements View.OnClickListener {
	final SearchResultActivity activity;

	GoodsItemViewHolder(final SearchResultActivity activity) {
		this.activity = activity;
	}

	private CollectionGoodsModel goodsModel;
	private ImageView goodsImage;
	private TextView titleView;
	private TextView priceView;
	private TextView shopNumView;

	void bindViews(View view) {
		this.goodsImage = (ImageView) view.findViewById(R.id.iv_goods_pic);
		this.titleView = (TextView) view.findViewById(R.id.tv_title);
		this.priceView = (TextView) view.findViewById(R.id.tv_price);
		this.shopNumView = (TextView) view.findViewById(R.id.tv_shop_num);

		view.setOnClickListener(this);
	}

	/**
	 * The model is kept in a field so that onClick can read its sourceId later.
	 */
	void bindData(CollectionGoodsModel model) {
		this.goodsModel = model;

		// Every cell requests its image at the static itemWidthPx and itemHeightPx shared through
		// SearchResultActivity, and Picasso loads the result straight into the ImageView.
		String imageUrl = SkuUtils.buildSizedImageUrl(model.imgUrl,
				SearchResultActivity.itemWidthPx, SearchResultActivity.itemHeightPx);
		Picasso.with(goodsImage.getContext()).load(imageUrl).into(goodsImage);
		titleView.setText(model.goodsName);
		// The prices are compared as floats, so "10" and "10.0" count as equal and only one price
		// is shown. Otherwise a range appears, for example "¥ 5-¥ 8" for 5 and 8. Text that is not
		// a number makes parseFloat throw NumberFormatException.
		if (Float.parseFloat(model.minShopPrice) == Float.parseFloat(model.maxShopPrice)) {
			priceView.setText("¥ " + model.minShopPrice);
		} else {
			priceView.setText("¥ " + model.minShopPrice + "-" + "¥ " + model.maxShopPrice);
		}
		shopNumView.setText(model.provNum + "个商铺");
	}

	@Override
	public void onClick(View view) {
		NearbyShopsActivity.start(activity, goodsModel.sourceId);
	}
}
