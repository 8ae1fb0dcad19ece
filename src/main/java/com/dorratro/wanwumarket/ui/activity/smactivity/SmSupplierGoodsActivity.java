/*
 * Shows one supplier's goods in a pull-to-refresh list with a supplier header and two filter bars
 * that mirror each other. onCreate reads the extras, sets the default category and brand filters
 * to -1 (overridden by topicIds if present), builds the views and loads page 1. Pull-down refresh,
 * and every filter change through the listeners, resets page to 1 and reloads the supplier info,
 * the categories and the goods. onRestart instead reloads, in one request, as many goods as are
 * currently shown. The scroll listener shows secondaryFilterView once the list has scrolled past
 * its first item.
 */
package com.dorratro.wanwumarket.ui.activity.smactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorratro.infomodel.SupplierInfoModel;
import com.dorratro.request.GoodsListInShopRequestBuilder;
import com.dorratro.request.SupplierActiveListRequest;
import com.dorratro.request.model.CategoryAndBrandModel;
import com.dorratro.request.model.SupplierActiveModel;
import com.dorratro.view.adapter.SupplyGoodsAdapter;
import com.dorratro.view.defineview.PullRefreshListView;
import com.dorratro.view.defineview.PullRefreshListener;
import com.dorratro.view.defineview.ProviderFilterView;
import com.dorratro.view.defineview.ShoppingCartLayout;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.cart.CartManager;
import com.dorratro.wanwumarket.ui.activity.base.WWBaseActivity;

/**
 * This is the activity that shows the goods of a supplier
 * It shows goods and supplier infomation
 */
public class SmSupplierGoodsActivity extends WWBaseActivity implements AbsListView.OnScrollListener, PullRefreshListener {

    //首次需要进入的商品id
    int goodsId = -1;
    /**
     * Set only when the intent carries a goods id other than -1; SupplierGoodsListCallback clears
     * it after handling a page 1 reply.
     */
    boolean hasGoodsId = false;

    /**
     * The root view from ShoppingCartLayout.inflate, used as the activity's content.
     */
    View contentView;

    //商品分类
    CategoryAndBrandModel categoryFilter;
    /**
     * An id of -1 means no brand filter; its id forms the second half of filterIds.
     */
    CategoryAndBrandModel brandFilter;
    /**
     * A plain LinearLayout that is added as the list's footer, not as a header.
     */
    View emptyHeaderView;

    SupplyGoodsAdapter goodsAdapter;

    //供应商基本信息的构造者
    SupplierHeaderBuilder headerController;

    /**
     * static method to start the SmSupplierGoodsActivity
     * @param from              context which class call this method
     * @param providerId        supplier id which must be supplied
     * @param name              supplier name
     * @param logoUrl           supplier main image
     */
    public static void start(Context from, String providerId, String name, String logoUrl, int goodsId, String topicIds) {
        // goodsId -1 means no goods item to open first. topicIds is parsed as an int in onCreate,
        // so it must be null or a decimal integer string.
        Intent intent = new Intent(from, SmSupplierGoodsActivity.class);
        intent.putExtra("INTENT_KEY_FOR_SUPPLIER_ID", providerId);
        intent.putExtra("INTENT_KEY_FOR_SUPPLIER_NAME", name);
        intent.putExtra("INTENT_KEY_FOR_SUPPLIER_LOGO_URL", logoUrl);
        //首次进入的商品id
        intent.putExtra("INTENT_KEY_FOR_GOODSID", goodsId);
        intent.putExtra("INTENT_KEY_FOR_TOPICIDS", topicIds);


        from.startActivity(intent);
    }

    /**
     * @see WWBaseActivity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = ShoppingCartLayout.inflate(this, R.layout.activity_supplier_goods, null);
        setContentView(contentView);
        supplierId = getIntent().getStringExtra("INTENT_KEY_FOR_SUPPLIER_ID");
        String supplierName = getIntent().getStringExtra("INTENT_KEY_FOR_SUPPLIER_NAME");
        // The supplier id extra must be a decimal integer string; parseInt throws
        // NumberFormatException otherwise, including when the extra is missing.
        CartManager.getInstance().loadCategory(Integer.parseInt(supplierId));

        // supplierInfo is filled before ProviderFilterView is built below and before findViews
        // hands it to secondaryFilterView.
        supplierInfo.setId(getIntent().getStringExtra("INTENT_KEY_FOR_SUPPLIER_ID"));
        supplierInfo.setName(getIntent().getStringExtra("INTENT_KEY_FOR_SUPPLIER_NAME"));
        supplierInfo.setLogoUrl(getIntent().getStringExtra("INTENT_KEY_FOR_SUPPLIER_LOGO_URL"));
        // Missing extra reads as -1, the same value used for no goods item.
        goodsId = getIntent().getIntExtra("INTENT_KEY_FOR_GOODSID", -1);
        if (-1 != goodsId) {
            hasGoodsId = true;
        }

        // Must exist before setupViews, because findViews adds it to the list as a header.
        primaryFilterView = new ProviderFilterView(this, supplierInfo);
        categoryFilter = new CategoryAndBrandModel();
        // -1 stands for all categories, shown as the first filter entry.
        categoryFilter.id = -1;
        categoryFilter.name = "全部分类";

        brandFilter = new CategoryAndBrandModel();
        brandFilter.id = -1;
        brandFilter.name = "全部商品";

        String topicIds = getIntent().getStringExtra("INTENT_KEY_FOR_TOPICIDS");
        if (topicIds != null) {
            // Only the category is overridden. For topicIds "12", filterIds becomes "12,-1".
            categoryFilter.id = Integer.parseInt(topicIds);
        }

        // Requires the filters and primaryFilterView built above.
        setupViews();
        providerNameView.setText(supplierName);

        // page is still 1 here, so this first request also carries goodsId.
        loadGoods(page);

    }

    private void setupViews() {
        findViews();
        setupGoodsList();
        // Each bar gets a listener that writes its selection onto the other bar, keeping the two
        // in step.
        secondaryFilterView.setEventListener(new SupplierGoodsPrimaryFilterListener(this));
        primaryFilterView.setEventListener(new SupplierGoodsSecondaryFilterListener(this));
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        loadSupplierInfo();

        // For example, with 23 goods shown, this sends one request for page 1 with a page size of
        // 23. It reuses filterIds, which loadGoods set in onCreate.
        if (goodsAdapter != null && goodsAdapter.getCount() > 0) {
            goodsListView.setRefreshing();
            new GoodsListInShopRequestBuilder()
                    .setProviderId(Integer.parseInt(supplierInfo.getId()))
                    .setTopicIds(filterIds)
                    .setPageNumber(1)
                    .setPageSize(goodsAdapter.getCount())
                    .build()
                    .execute(new SupplierGoodsListCallback(this));
        } else {
            // With nothing shown, paging restarts from the first page, the same as a pull-down
            // refresh.
            page = 1;
            loadGoods(page);
        }
        CartManager.getInstance().loadCategory(Integer.parseInt(supplierId));

    }

    @Override
    protected void onDestroy() {
        // The adapter's receiver is unregistered before the base class tears the activity down.
        goodsAdapter.unregisterChangeReceiver();
        super.onDestroy();
    }

    private void setupGoodsList() {
        goodsAdapter = new SupplyGoodsAdapter(this);
        // Select mode and editing are both switched on for this list.
        goodsAdapter.setSelectMode(true);
        goodsAdapter.setEditing(true);
        emptyHeaderView = new LinearLayout(this);
        // Given its list params now, so a goods page that arrives before the first layout can set
        // its height.
        emptyHeaderView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));
        // Headers from findViews and this footer are added before setAdapter, the order older
        // ListView versions require.
        goodsListView.addFooterView(emptyHeaderView);
        goodsListView.setAdapter(goodsAdapter);
        goodsListView.setOnRefreshListener(this);
        // Text shown when the list is put into its empty state.
        goodsListView.setEmptyTips("暂无商品");
        goodsListView.setOnScrollListener(this);
    }


    /**
     * The fields below are bound in findViews, which runs before setupGoodsList uses the list.
     */
    private TextView providerNameView;
    private ImageView backButton;
    private TextView detailButton;
    /**
     * The bar that appears once the list has scrolled; it is laid out apart from the list.
     */
    ProviderFilterView secondaryFilterView;
    PullRefreshListView goodsListView;
    /**
     * The bar that scrolls with the list as a header row.
     */
    ProviderFilterView primaryFilterView;

    /**
     * Views are looked up first, then the supplier header and the scrolling filter bar are added
     * to the list in that order.
     */
    private void findViews() {
        backButton = (ImageView) findViewById(R.id.supplier_goods_activity_back);
        providerNameView = (TextView) findViewById(R.id.provider_name);
        detailButton = (TextView) findViewById(R.id.supplier_goods_activity_detail);

        // Takes the same supplierInfo object as primaryFilterView, so both bars see the same
        // supplier.
        secondaryFilterView = (ProviderFilterView) findViewById(R.id.provider_filter_view);
        secondaryFilterView.setSupplierInfoModel(supplierInfo);
        goodsListView = (PullRefreshListView) findViewById(R.id.supplier_goods_activity_list);

        // Adds the supplier header before the filter bar, so the filter bar sits below the header
        // in the list.
        setupHeader();

        goodsListView.addHeaderView(primaryFilterView);

        // clickListener is a field initializer, so it already exists when onCreate reaches this
        // line.
        detailButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);


    }


    /**
     * Builds filterIds from both filters; category 5 with no brand gives "5,-1". Requests 10 goods
     * per page.
     */
    private void loadGoods(int page) {
        // the goods id is only sent with the first page
        int newGoodId = -1;
        if (page == 1) {
            newGoodId = goodsId;
        }
        filterIds = categoryFilter.id + "," + brandFilter.id;
        // Shows the refreshing state before the request goes out.
        goodsListView.setRefreshing();
        new GoodsListInShopRequestBuilder()
                .setProviderId(Integer.parseInt(supplierInfo.getId()))
                .setTopicIds(filterIds)
                .setPageNumber(page)
                .setGoodsId(newGoodId)
                .setPageSize(10)
                .build()
                .execute(new SupplierGoodsPageCallback(this));
    }

    @Override
    public void onPullDownRefresh() {
        loadSupplierInfo();
        CartManager.getInstance().loadCategory(Integer.parseInt(supplierId));
        page = 1;
        loadGoods(page);
    }

    @Override
    public void onLoadingMore() {
        // Requests whatever page number page currently holds.
        loadGoods(page);
    }

    //load more feature
    int page = 1;
    /**
     * Last filter string sent by loadGoods, reused by onRestart's reload.
     */
    private String filterIds;


    /**
     * Created with the field, so it already exists when onCreate fills it from the extras.
     */
    public SupplierInfoModel supplierInfo = new SupplierInfoModel();


    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {
        // i is the first visible item. The bar becomes visible once any row above has scrolled
        // out; INVISIBLE, not GONE, keeps its layout space.
        if (i > 0) {
            secondaryFilterView.setVisibility(View.VISIBLE);
        } else {
            secondaryFilterView.setVisibility(View.INVISIBLE);
        }
    }

    /*Provider info*/

    private void loadSupplierInfo() {
        // The supplier id in supplierInfo must parse as an int.
        new SupplierActiveListRequest(
                Integer.parseInt(supplierInfo.getId()))
                .execute(new SupplierActiveCallback(this)
                );
    }

    /**
     * Holds the supplier's activity data for the header.
     */
    SupplierActiveModel activeModel;


    private void setupHeader() {
        // initViews must run before headerView and searchButton are used below.
        SupplierHeaderBuilder builder = new SupplierHeaderBuilder(this);
        builder.initViews();
        // The supplier info request starts while the header is still being attached.
        loadSupplierInfo();
        this.headerController = builder;
        goodsListView.addHeaderView(headerController.headerView);
        headerController.searchButton.setOnClickListener(new SupplierSearchClickListener(this));
    }

    /**
     * Kept as the raw string extra; parsed again on every category load.
     */
    private String supplierId;

    private View.OnClickListener clickListener = new SupplierGoodsClickListener(this);
}
