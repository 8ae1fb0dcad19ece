/*
 * Shows a ListView backed by a GoodsAdapter over a list of strings.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.os.Bundle;
import android.widget.ListView;

import com.dorratro.view.adapter.GoodsAdapter;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.activity.base.WWBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetilsActivity extends WWBaseActivity{

	private ListView goodsList;
	
	
	private GoodsAdapter goodsAdapter;
	
	//子商品内容
	private List<String> goodsItems = new ArrayList<String>();
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goods_detils_layout);
		setupList();
	}
	
	
	void setupList(){
		initViews();
		// Three copies of "1" are appended each time setupList runs, so calling it again would add
		// three more.
		for (int i = 0; i < 3; i++) {
			goodsItems.add("1");
		}
		goodsAdapter = new GoodsAdapter(goodsItems, this);
		goodsList.setAdapter(goodsAdapter);
	}
	
	
	void initViews(){
		goodsList = (ListView) findViewById(R.id.shop_list_view);
	}
}
