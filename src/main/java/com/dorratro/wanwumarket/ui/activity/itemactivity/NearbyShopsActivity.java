/*
 * Lists the shops that offer one item, identified by the "sourceId" extra, in a pull-to-refresh
 * list. Each GoodsBySourceIdRequest asks for 10 entries of page pageIndex, and NearbyShopsCallback
 * handles the response. showGoodsHeader fills the header view with the item's image, name, price
 * range and shop count. Pull-down resets pageIndex to 1 before reloading, and load-more reuses the
 * current pageIndex. Tapping a shop opens GoodsInfoActivity for that row's goodsId.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dorratro.request.GoodsBySourceIdRequest;
import com.dorratro.request.model.CollectionGoodsModel;
import com.dorratro.request.model.SmNearbyShopModel;
import com.dorratro.tools.DimensionUtils;
import com.dorratro.tools.SkuUtils;
import com.dorratro.view.adapter.NearbyShopAdapter;
import com.dorratro.view.defineview.PullRefreshListView;
import com.dorratro.view.defineview.PullRefreshListener;
import com.dorratro.view.itemview.NearbyShopsHeadView;
import com.dorratro.wanwumarket.App;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.activity.base.WWBaseActivity;
import com.squareup.picasso.Picasso;

public class NearbyShopsActivity extends WWBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, PullRefreshListener {
	PullRefreshListView shopListView;
	NearbyShopAdapter shopAdapter;
	NearbyShopsHeadView headView;
	/**
	 * Stays 0 when the launching intent carries no "sourceId" extra, and a request is still sent
	 * with 0.
	 */
	private int sourceId = 0;

	/**
	 * The entry point for other screens. It puts sourceId in the extra that onCreate reads.
	 */
	public static void start(Context context, int sourceId) {
		Intent intent = new Intent(context, NearbyShopsActivity.class);
		intent.putExtra("sourceId", sourceId);
		context.startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nearby_shops);

		sourceId = getIntent().getIntExtra("sourceId", 0);
		initViews();

		shopAdapter = new NearbyShopAdapter(this);
		loadShops();
		
		shopListView.setAdapter(shopAdapter);
		shopListView.setOnItemClickListener(this);
		findViewById(R.id.nearby_shop_btn_back).setOnClickListener(this);
	}
	
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SmNearbyShopModel item = (SmNearbyShopModel) parent.getItemAtPosition(position);
		if (item != null) {
			// goodsId is turned into a string by concatenation and opened with request code 4 and
			// "0" as the last argument.
			GoodsInfoActivity.launchForResult(NearbyShopsActivity.this, "" + item.goodsId, 4, "0");
		}
	}

	final void showGoodsHeader(CollectionGoodsModel item) {
		// The image is requested at a 90 dp square in device pixels. The same conversion is done
		// for width and height.
		int width = (int) DimensionUtils.dipToPx(App.getInstance(), 90.0F);
		int height = (int) DimensionUtils.dipToPx(App.getInstance(), 90.0F);
		String imgUrl = SkuUtils.buildSizedImageUrl(item.imgUrl, width, height);

		Picasso.with(this).load(imgUrl)
				.placeholder(R.drawable.goods_default)
				.into(headView.goodsImage);

		headView.goodsName.setText(item.goodsName);

		// Both prices are parsed as floats only to compare them. A null or non-numeric string
		// makes parseFloat throw.
		float min = Float.parseFloat(item.minShopPrice);
		float max = Float.parseFloat(item.maxShopPrice);
		// For example, "12.50" and "12.50" show only "¥ 12.50" and hide maxPrice, while "10" and
		// "15" show "¥ 10 - " followed by "¥ 15". The original strings are shown, not the parsed
		// floats.
		if (min == max) {
			headView.maxPrice.setVisibility(View.GONE);
			headView.minPrice.setText("¥ " + item.minShopPrice);
		} else {
			headView.maxPrice.setVisibility(View.VISIBLE);
			headView.minPrice.setText("¥ " + item.minShopPrice + " - ");
			headView.maxPrice.setText("¥ "+ item.maxShopPrice);
		}

		headView.shopNum.setText(item.provNum + "个商铺");
	}

	private void initViews() {
		//列表控件
		shopListView = (PullRefreshListView) findViewById(R.id.list_view_compare_price);
		shopListView.setOnRefreshListener(this);

		//列表头
		headView = new NearbyShopsHeadView(this);
		shopListView.setNoMoreItemTips("加载完成，没有更多商家了");
	}

	/**
	 * The page number sent with each request. It starts at 1 and only onPullDownRefresh resets it
	 * here.
	 */
	int pageIndex = 1;
	private void loadShops() {
		GoodsBySourceIdRequest request = new GoodsBySourceIdRequest(sourceId, 10, pageIndex);
		request.execute(new NearbyShopsCallback(this));
	}


	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.nearby_shop_btn_back) {
			finish();
		}
	}

	@Override
	public void onPullDownRefresh() {
		// Resetting to 1 makes a refresh reload from the first page.
		pageIndex = 1;
		loadShops();

	}

	@Override
	public void onLoadingMore() {
		// Sends the current pageIndex unchanged.
		loadShops();
	}
}
