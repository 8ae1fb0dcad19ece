/*
 * Shows a paged, sortable goods search for a keyword and an optional provider, with a grid of cart
 * items used as a category filter, a price filter and a header of collection items. onCreate and
 * onNewIntent read keyword, providerId and needStandarSearch from the intent, and loadSearch then
 * asks for page 1. Every page lands in the shared requestCallback, and showGoods builds the
 * adapter, replaces its goods, or appends to them. The fields sortType, selectedCartId, minPrice,
 * maxPrice and pageIndex hold the current query, and isRefreshing tells showGoods whether the next
 * result replaces or extends the list.
 */
package com.dorratro.wanwumarket.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorratro.infomodel.CartModel;
import com.dorratro.infomodel.GoodsCartConfig;
import com.dorratro.request.GoodsListInShopRequestBuilder;
import com.dorratro.request.StandardGoodsRequestBuilder;
import com.dorratro.request.TopicQueryRequest;
import com.dorratro.request.base.ResultCallback;
import com.dorratro.request.model.CollectionGoodsModel;
import com.dorratro.request.model.SmGoodsModel;
import com.dorratro.request.model.V3GetGoodsListInShopResponse;
import com.dorratro.tools.DimensionUtils;
import com.dorratro.tools.LogUtil;
import com.dorratro.tools.ViewUtils;
import com.dorratro.view.adapter.SupplyGoodsAdapter;
import com.dorratro.view.defineview.CartItemView;
import com.dorratro.view.defineview.PullRefreshListView;
import com.dorratro.wanwumarket.App;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.cart.CartManager;
import com.dorratro.wanwumarket.ui.activity.base.WWBaseActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SearchResultActivity extends WWBaseActivity {
	private TextView newSortView;
	

	/**
	 * Set in onCreate and cleared in onDestroy, so it is null once the activity has been
	 * destroyed.
	 */
	public static SearchResultActivity instance;
  
	private LinearLayout changeSearchTypeLayout;

	// 选择
	LinearLayout tuijianSortLayout;
	LinearLayout profitSortLayout;
	LinearLayout priceSortLayout;
	LinearLayout salesSortLayout;
	LinearLayout newSortLayout;

	private TextView profitText;
	private TextView priceText;
	private TextView salesText;
	private TextView newText;

	private ImageView profitBtn;
	private ImageView priceBtn;
	private ImageView salesBtn;
	private ImageView newBtn;

	LinearLayout zhezhaoLayout;

	private LinearLayout cartHeaderLayout;

	String keyword;

	int providerId;

	private View titleLayout;

	PullRefreshListView goodsListView;

	LinearLayout sortLayout;

	LinearLayout filterLayout;

	private LinearLayout classLayout;

	ImageView arrowIcon;
	private LinearLayout noGoodsLayout;
	private TextView goToSupplyView;

	/**
	 * The extra key is spelled needStandarSearch, and onCreate and onNewIntent read that same key.
	 * If the extra is missing they default to true.
	 */
	public static void start(Context context, String keyword, int providerId, boolean needStandarSearch) {
		Intent intent = new Intent(context, SearchResultActivity.class);
		intent.putExtra("keyword", keyword);
		intent.putExtra("providerId", providerId);
		intent.putExtra("needStandarSearch", needStandarSearch);
		context.startActivity(intent);
	}

	private LinearLayout shadeLayout;

	/**
	 * Computed once, when the class loads, from the application instance; the dp value is
	 * converted to pixels and truncated to an int.
	 */
	static int itemWidthPx = (int) DimensionUtils.dpToPx(App.getInstance(), 85.0F);
	static int itemHeightPx = (int) DimensionUtils.dpToPx(App.getInstance(), 90.0F);

	/**
	 * Filled by buildCartGrid in the same order as cartModels; highlightCartItem walks this list
	 * to mark the selected one.
	 */
	private List<CartItemView> cartItemViews = new ArrayList<CartItemView>();
	/**
	 * Stays null until the first result reaches showGoods, which uses the null to decide that it
	 * must create the adapter.
	 */
	private List<SmGoodsModel> goodsModels = null;

	private View.OnClickListener cartClickListener = new CartItemClickListener(this);
	private ImageView backImage;
	private LinearLayout cartListLayout;
	EditText searchEdit;
	EditText priceMaxEdit;
	EditText priceMinEdit;
	List<CartModel> cartModels;
	
	private TextView restSearchText;
	private TextView submitSearchText;
	
	private TextView recommendText;
	private TextView comprehensiveCartText;
	private TextView priceLowText;
	private TextView priceUpText;
	private TextView goodsUpText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_result_view);
		instance = this;

		Intent intent = getIntent();
		// The cart models are parsed before initView so that the grid built from them has its
		// data.
		cartModels = GoodsCartConfig.parse(this);
		keyword = intent.getStringExtra("keyword");
		providerId = intent.getIntExtra("providerId", 0);
		needStandardSearch = intent.getBooleanExtra("needStandarSearch", true);
		CartManager.getInstance().loadCategory(providerId);

		initView();
		// Runs after initView and only does work when needStandardSearch is true; the goods list
		// itself was already requested inside initView through loadSearch.
		searchKeyword(keyword);
	}

	@Override
	protected void onDestroy() {
		instance = null;
		// The adapter is made with the first result, so it is null if none came.
		if (goodsAdapter != null) goodsAdapter.unregisterChangeReceiver();
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		keyword = intent.getStringExtra("keyword");
		providerId = intent.getIntExtra("providerId", 0);
		needStandardSearch = intent.getBooleanExtra("needStandarSearch", true);
		// loadSearch always sends sort 1, no category and no price bounds, but sortType,
		// selectedCartId, minPrice and maxPrice keep their old values, so a later refreshData or
		// loadMore sends those values instead.
		loadSearch();

	}

	/**
	 * findViews must run first, because every call below uses the views it assigns.
	 */
	void initView() {
		findViews();
		loadSearch();

		changeSearchTypeLayout.setOnClickListener(clickListener);
		searchEdit.setOnClickListener(clickListener);
		sortLayout.setOnClickListener(clickListener);
		filterLayout.setOnClickListener(clickListener);
		classLayout.setOnClickListener(clickListener);
		goToSupplyView.setOnClickListener(clickListener);
		
		backImage.setOnClickListener(clickListener);

		goodsListView.setMessageHandler(messageHandler);

		// 筛选的布局按钮
		restSearchText.setOnClickListener(clickListener);
		submitSearchText.setOnClickListener(clickListener);
		// 综合排序布局的按钮
		comprehensiveCartText.setOnClickListener(clickListener);
		priceLowText.setOnClickListener(clickListener);
		priceUpText.setOnClickListener(clickListener);
		goodsUpText.setOnClickListener(clickListener);
		newSortView.setOnClickListener(clickListener);
		searchEdit.setOnClickListener(clickListener);
		// Because the search box cannot take focus, a tap on it reaches clickListener instead of
		// opening the keyboard.
		searchEdit.setFocusable(false);
		
		tuijianSortLayout.setOnClickListener(clickListener);
		profitSortLayout.setOnClickListener(clickListener);
		priceSortLayout.setOnClickListener(clickListener);
		salesSortLayout.setOnClickListener(clickListener);
		newSortLayout.setOnClickListener(clickListener);

		shadeLayout.setOnClickListener(clickListener);

		zhezhaoLayout.setOnClickListener(clickListener);

		// Fetches the topics of type 1; CartListCallback handles the answer asynchronously.
		TopicQueryRequest request = new TopicQueryRequest();
		request.setType(1);
		request.execute(new CartListCallback(SearchResultActivity.this));
	}

	/**
	 * Sets isRefreshing so the result replaces the list, and sets page 1. A nonzero providerId
	 * hides the title bar. A null or empty keyword is sent as "", so the request carries no search
	 * term.
	 */
	private void loadSearch() {
		isRefreshing = true;
		pageIndex = 1;
		if (providerId != 0) {
			titleLayout.setVisibility(View.GONE);
		} else {
			titleLayout.setVisibility(View.VISIBLE);
		}
		if (!TextUtils.isEmpty(keyword)) {
			searchEdit.setText(keyword);
			searchEdit.setCursorVisible(false);
			requestGoods(keyword, providerId, 0, 1, null, null, 10,
					1);
		} else {
			requestGoods("", providerId, 0, 1, null, null, 10,
					1);
		}
	}

	boolean needStandardSearch = true;
	private ResultCallback<V3GetGoodsListInShopResponse> requestCallback = new GoodsListCallback(
			SearchResultActivity.this);

	/**
	 * Lays the cart items out four per row, with weight 1 each so that every cell takes a quarter
	 * of the width. For 10 models: 10/4 = 2 full rows hold items 0–7, and 10%4 = 2 leaves a third
	 * row with items 8 and 9 plus two empty, non-clickable TextViews that keep the widths equal.
	 */
	void buildCartGrid() {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams layoutParams_item = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams_item.weight = 1;
		for (int i = 0; i < cartModels.size(); i++) {
			CartItemView cartView = new CartItemView(this, cartModels.get(i));
			cartView.setOnClickListener(cartClickListener);
			cartItemViews.add(cartView);
		}

		for (int i = 0; i < cartModels.size() / 4; i++) {
			LinearLayout layout_row = new LinearLayout(this);
			layout_row.setOrientation(LinearLayout.HORIZONTAL);
			cartListLayout.addView(layout_row, layoutParams);
			for (int j = 0; j < 4; j++) {
				layout_row.addView(cartItemViews.get(i * 4 + j),
						layoutParams_item);
			}
		}
		if (cartModels.size() % 4 > 0) {
			LinearLayout layout_row = new LinearLayout(this);
			layout_row.setOrientation(LinearLayout.HORIZONTAL);
			cartListLayout.addView(layout_row, layoutParams);
			for (int j = 0; j < 4; j++) {
				if ((cartModels.size() / 4) * 4 + j >= cartModels.size()) {
					TextView textView = new TextView(this);
					textView.setClickable(false);
					layout_row.addView(textView, layoutParams_item);
				} else {
					layout_row.addView(
							cartItemViews.get((cartModels.size() / 4) * 4 + j),
							layoutParams_item);
				}
			}
		}
	}

	/**
	 * The item whose id matches gets the filled background and white text; every other item is
	 * reset with -1 and the unselected colour. If no item has the given id, nothing stays
	 * highlighted.
	 */
	void highlightCartItem(int cartId) {
		for (int i = 0; i < cartItemViews.size(); i++) {
			if (cartId == cartItemViews.get(i).getCartID()) {
				cartItemViews.get(i).setBackgroundResourceUser(
						R.drawable.shape_crile_btn_cart_back);
				cartItemViews.get(i).setTextColor(
						getResources().getColor(R.color.white));
			} else {
				cartItemViews.get(i).setBackgroundResourceUser(-1);
				cartItemViews.get(i).setTextColor(
						getResources().getColor(
								R.color.search_result_cart_noselect_color));
			}
		}

	}

	/**
	 * 0 means no category. requestGoods sends topicIds only for a value above 0.
	 */
	int selectedCartId = 0;

	void findViews() {
		goodsListView = (PullRefreshListView) findViewById(R.id.search_result_goods_list);
		titleLayout = findViewById(R.id.search_result_title_layout);
		// The header is built in code and hidden until showCollections has something to show. It
		// is wrapped in a FrameLayout and added as a list header, and only the inner layout's
		// visibility changes.
		cartHeaderLayout = new LinearLayout(this);
		cartHeaderLayout.setBackgroundResource(R.color.public_divider);
		cartHeaderLayout.setOrientation(LinearLayout.VERTICAL);
		cartHeaderLayout.setPadding(0, 0, 0, ViewUtils.dpToPx(this, 15.0F));
		cartHeaderLayout.setVisibility(View.GONE);
		FrameLayout layout = new FrameLayout(this);
		layout.addView(cartHeaderLayout);
		goodsListView.addHeaderView(layout);

		sortLayout = (LinearLayout) findViewById(R.id.paixu_layout);
		filterLayout = (LinearLayout) findViewById(R.id.shaixuan_layout);
		classLayout = (LinearLayout) findViewById(R.id.class_view_layout);
		arrowIcon = (ImageView) findViewById(R.id.iv_arrow);
		changeSearchTypeLayout = (LinearLayout) findViewById(R.id.search_result_change_search_type);

		zhezhaoLayout = (LinearLayout) findViewById(R.id.search_result_zhezhao_layout);
		noGoodsLayout = (LinearLayout) findViewById(R.id.search_result_goods_list_no_goods);
		goToSupplyView = (TextView) findViewById(R.id.search_result_go_to_supply);
		
		backImage = (ImageView) findViewById(R.id.search_back_img);

		// 搜索页菜单
		searchEdit = (EditText) findViewById(R.id.search_result_edittext);
		priceMaxEdit = (EditText) findViewById(R.id.price_max);
		priceMinEdit = (EditText) findViewById(R.id.price_min);
		cartListLayout = (LinearLayout) findViewById(R.id.cart_list_layout);
		restSearchText = (TextView) findViewById(R.id.rest_search_content);
		submitSearchText = (TextView) findViewById(R.id.submit_search_content);
		comprehensiveCartText = (TextView) findViewById(R.id.zonghe_cart);
		priceLowText = (TextView) findViewById(R.id.price_low);
		priceUpText = (TextView) findViewById(R.id.price_up);
		goodsUpText = (TextView) findViewById(R.id.goods_up);
		newSortView = (TextView) findViewById(R.id.new_sort);

		shadeLayout = (LinearLayout) findViewById(R.id.search_result_shade_layout);

		// 选择菜单
		profitSortLayout = (LinearLayout) findViewById(R.id.search_result_layout_profit_sort);
		priceSortLayout = (LinearLayout) findViewById(R.id.search_result_layout_price_sort);
		salesSortLayout = (LinearLayout) findViewById(R.id.search_result_layout_sales_sort);
		newSortLayout = (LinearLayout) findViewById(R.id.search_result_layout_new_sort);
		tuijianSortLayout = (LinearLayout) findViewById(R.id.search_result_layout_tuijian_sort);
		
		// The recommend sort starts out selected. This matches the default sortType of 1 and the
		// selected text colour set on recommendText below.
		tuijianSortLayout.setSelected(true);

		profitText = (TextView) findViewById(R.id.search_result_profit_text);
		priceText = (TextView) findViewById(R.id.search_result_price_text);
		salesText = (TextView) findViewById(R.id.search_result_sales_text);
		newText = (TextView) findViewById(R.id.search_result_new_text);

		profitBtn = (ImageView) findViewById(R.id.search_result_profit_btn);
		priceBtn = (ImageView) findViewById(R.id.search_result_price_btn);
		salesBtn = (ImageView) findViewById(R.id.search_result_sales_btn);
		newBtn = (ImageView) findViewById(R.id.search_result_new_btn);
		
		recommendText = (TextView) findViewById(R.id.search_result_tuijian_text);
		recommendText.setTextColor(getResources().getColor(R.color.search_result_sort_text_select));
		

		profitBtn.setTag(true);
		priceBtn.setTag(true);
		salesBtn.setTag(true);
		newBtn.setTag(true);
	}

	/**
	 * Reloads page 1 with every current filter and sort, then reruns the standard search. It is
	 * used by the sort buttons and by onRestart.
	 */
	final void refreshData() {
		LogUtil.log("", "refshData test---->");

		isRefreshing = true;
		pageIndex = 1;
		goodsListView.setRefreshing();
		requestGoods(keyword, providerId, selectedCartId,
				sortType, minPrice, maxPrice, 10, 1);

		searchKeyword(keyword);
	}

	boolean isRefreshing = false;

	/**
	 * Clears isRefreshing so showGoods appends the result, and increments pageIndex before the
	 * request. From page 1 the next call asks for page 2 with the same filters.
	 */
	final void loadMore() {
		isRefreshing = false;
		goodsListView.setRefreshing();
		pageIndex++;
		requestGoods(keyword, providerId, selectedCartId, sortType, minPrice,
				maxPrice, 10, pageIndex);
	}

	int pageIndex = 1;

	/**
	 * On the first call the adapter is created around the list it is given. After that, a refresh
	 * replaces the goods and reassigns goodsModels, while a load-more only adds to the adapter.
	 * The empty-state check reads goodsModels, which an append does not reassign.
	 */
	void showGoods(List<SmGoodsModel> goods) {
		if (goodsModels == null) {
			goodsModels = goods;
			goodsAdapter = new SupplyGoodsAdapter(goodsModels, this);
			goodsAdapter.setSelectMode(true);
			goodsAdapter.setCallbackHandler(adapterHandler);
			goodsListView.setAdapter(goodsAdapter);
		} else {
			if (isRefreshing) {
				goodsModels = goods;
				goodsAdapter.replaceGoods(goods);
				goodsAdapter.notifyDataSetChanged();
			} else {
				goodsAdapter.addGoods(goods);
				goodsAdapter.notifyDataSetChanged();
			}
		}
		if (goodsModels == null || goodsModels.size() == 0) {
			noGoodsLayout.setVisibility(View.VISIBLE);
		} else {
			noGoodsLayout.setVisibility(View.GONE);
		}
	}

	private SupplyGoodsAdapter goodsAdapter;

	int sortType = 1;
	int unusedIndex = 0;
	/**
	 * An empty string means no price bound; it is passed to the request unchanged.
	 */
	String minPrice = "";
	String maxPrice = "";

	private View.OnClickListener clickListener = new SearchResultClickListener(this);
	private Handler messageHandler = new Handler(
			new SearchResultMessageHandler(this));
	private Handler adapterHandler = new Handler(
			new AddCartResultHandler(this));

	/**
	 * Puts the last applied price bounds back into the edit boxes and re-highlights the applied
	 * category, so the filter panel matches the query actually in use.
	 */
	final void restoreFilters() {
		priceMaxEdit.setText(maxPrice);
		priceMinEdit.setText(minPrice);
		highlightCartItem(selectedCartId);
	}

	/**
	 * index 0 chooses recommend (sort 1). Indices 1–4 choose profit, price, sales or new. On the
	 * first tap a column gets its down image and its first code; each further tap swaps between
	 * its two codes and images. Price goes 3, then 2, then 3 again. Profit goes 9 then 8, sales 5
	 * then 4, and new 6 then 7. Every choice ends in refreshData.
	 */
	final void onSortSelected(int index, View btnView) {
		// The selection must be read before all the layouts are deselected below, otherwise a
		// second tap on the same column could never be recognised.
		boolean isCurrentSelected = btnView.isSelected();
		profitText.setTextColor(getResources().getColor(
				R.color.search_result_sort_text_normal));
		priceText.setTextColor(getResources().getColor(
				R.color.search_result_sort_text_normal));
		salesText.setTextColor(getResources().getColor(
				R.color.search_result_sort_text_normal));
		newText.setTextColor(getResources().getColor(
				R.color.search_result_sort_text_normal));
		recommendText.setTextColor(getResources().getColor(
				R.color.search_result_sort_text_normal));

		profitBtn.setImageResource(R.drawable.sort_down_normal);
		priceBtn.setImageResource(R.drawable.sort_down_normal);
		salesBtn.setImageResource(R.drawable.sort_down_normal);
		newBtn.setImageResource(R.drawable.sort_down_normal);

		profitSortLayout.setSelected(false);
		priceSortLayout.setSelected(false);
		salesSortLayout.setSelected(false);
		newSortLayout.setSelected(false);
		tuijianSortLayout.setSelected(false);

		switch (index) {
		case 0:// 推荐
			recommendText.setTextColor(getResources().getColor(R.color.search_result_sort_text_select));
			tuijianSortLayout.setSelected(true);
			sortType = 1;
			refreshData();
			break;
		case 1:// 利润
			profitText.setTextColor(getResources().getColor(
					R.color.search_result_sort_text_select));
			profitSortLayout.setSelected(true);
			if (isCurrentSelected) {
				if (sortType == 8) {
					profitBtn.setImageResource(R.drawable.sort_down_img);
					sortType = 9;
					refreshData();
				} else {
					profitBtn.setImageResource(R.drawable.sort_up_img);
					sortType = 8;
					refreshData();
				}
			} else {
				profitBtn.setImageResource(R.drawable.sort_down_img);
				sortType = 9;
				refreshData();
			}
			break;
		case 2:// 价格
			priceText.setTextColor(getResources().getColor(
					R.color.search_result_sort_text_select));
			priceSortLayout.setSelected(true);
			if (isCurrentSelected) {
				if (sortType == 2) {
					priceBtn.setImageResource(R.drawable.sort_down_img);
					sortType = 3;
					refreshData();
				} else {
					priceBtn.setImageResource(R.drawable.sort_up_img);
					sortType = 2;
					refreshData();
				}
			} else {
				priceBtn.setImageResource(R.drawable.sort_down_img);
				sortType = 3;
				refreshData();
			}
			break;
		case 3:// 销量
			salesText.setTextColor(getResources().getColor(
					R.color.search_result_sort_text_select));
			salesSortLayout.setSelected(true);
			if (isCurrentSelected) {
				if (sortType == 4) {
					salesBtn.setImageResource(R.drawable.sort_down_img);
					sortType = 5;
					refreshData();
				} else {
					salesBtn.setImageResource(R.drawable.sort_up_img);
					sortType = 4;
					refreshData();
				}
			} else {
				salesBtn.setImageResource(R.drawable.sort_down_img);
				sortType = 5;
				refreshData();
			}

			break;
		case 4:// 新品
			newText.setTextColor(getResources().getColor(
					R.color.search_result_sort_text_select));
			newSortLayout.setSelected(true);
			if (isCurrentSelected) {
				if (sortType == 7) {
					newBtn.setImageResource(R.drawable.sort_down_img);
					sortType = 6;
					refreshData();
				} else {
					newBtn.setImageResource(R.drawable.sort_up_img);
					sortType = 7;
					refreshData();
				}
			} else {
				newBtn.setImageResource(R.drawable.sort_down_img);
				sortType = 6;
				refreshData();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Every result, for any page, goes to the shared requestCallback. comprehensiveSort is the
	 * category id (0 for all), sent as topicIds.
	 */
	private void requestGoods(String keyword, int provId,
			int comprehensiveSort, int sortType, String minPrice,
			String maxPrice, int pageSize, int pageNum) {
		// A category of 0 or less sends null topicIds, so the search is not limited to a category.
		new GoodsListInShopRequestBuilder().setPageNumber(pageNum)
				.setKeywords(keyword).setProviderId(provId)
				.setTopicIds(comprehensiveSort > 0 ? String.valueOf(comprehensiveSort) : null)
				.setSort(sortType).setShopPriceMin(minPrice).setShopPriceMax(maxPrice)
				.setPageSize(pageSize).build().execute(requestCallback);
	}

	/**
	 * Clears the header, then adds an item for each collection whose provNum is at least 2,
	 * stopping after three, because count starts at 1 and the method returns once it passes 3. A
	 * null or empty list hides the header. A non-empty list with no item where provNum ≥ 2 leaves
	 * it visible but empty.
	 */
	final void showCollections(List<CollectionGoodsModel> list) {
		LayoutInflater inflater = LayoutInflater.from(this);
		cartHeaderLayout.removeAllViews();
		if (list == null || list.size() == 0) {
			cartHeaderLayout.setVisibility(View.GONE);
		} else {
			cartHeaderLayout.setVisibility(View.VISIBLE);
			int count = 1;
			
			Iterator<CollectionGoodsModel> iter = list.iterator();
			while (iter.hasNext()) {
				CollectionGoodsModel model = iter.next();
				if (model.provNum >= 2) {
					View itemView = inflater.inflate(
							R.layout.collection_item_view, cartHeaderLayout,
							false);
					GoodsItemViewHolder itemViewHolder = new GoodsItemViewHolder(
							this);
					itemViewHolder.bindViews(itemView);
					itemViewHolder.bindData(model);
					cartHeaderLayout.addView(itemView);
					
					count++;
					if (count > 3) {
						return;
					}
				}
			}
			
		}
	}

	/**
	 * When enabled, sends the keyword with topic ids and provider set to 0, so this search is not
	 * narrowed by the current filters.
	 */
	private void searchKeyword(String keyword) {
		if (needStandardSearch) {
			new StandardGoodsRequestBuilder().setKeywords(keyword)
					.setTopicId(0).setTopicId2(0).setProviderId(0)
					.setShopPriceMax("").setShopPriceMax("").build()
					.execute(new GoodsStandardCallback(this));

		}
	}

	/**
	 * Returning to this screen reloads page 1 with the current sort and filters.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		refreshData();
	}

}
