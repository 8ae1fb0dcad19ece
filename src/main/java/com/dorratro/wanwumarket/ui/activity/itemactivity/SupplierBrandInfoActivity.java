/*
 * Shows one supplier brand: a header built from the brand model passed in the intent, then a
 * pull-to-refresh list of that brand's goods. Each page is requested through SupplierHttpCtrl with
 * dataHandler receiving the result. Pull-down resets pageIndex to 1 before loading, while
 * load-more requests whatever pageIndex holds at that moment.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorratro.api.SupplierHttpCtrl;
import com.dorratro.infomodel.SupplierBrandModel;
import com.dorratro.view.adapter.SupplyGoodsAdapter;
import com.dorratro.view.defineview.PullRefreshListView;
import com.dorratro.view.defineview.PullRefreshListener;
import com.dorratro.view.itemview.SupplierBrandInfoHeader;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.activity.base.WWBaseActivity;

public class SupplierBrandInfoActivity extends WWBaseActivity implements PullRefreshListener {
    private ImageView backBtn;
    private TextView titleText;
    PullRefreshListView listView;

    /**
     * 品牌对象
     */
    private SupplierBrandModel brandModel;

    /**
     * 品牌商品适配器
     */
    SupplyGoodsAdapter brandAdapter;

    /**
     * Page passed to the next request, starting at 1; nothing in this class increases it.
     */
    int pageIndex = 1;

    private Handler dataHandler = new Handler(new SupplierBrandInfoHandler(this));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supplier_brand_info);
        // The intent must carry the brand under this key; with no extras bundle, getExtras()
        // returns null and this line throws, and bindData reads brandModel without a null check.
        this.brandModel = (SupplierBrandModel) getIntent().getExtras().getSerializable("BUNDLE_KEY_SUPPLIER_INFO");
        initViews();
    }

    @Override
    protected void onDestroy() {
        // The adapter's receiver is unregistered before the activity itself is torn down.
        brandAdapter.unregisterChangeReceiver();
        super.onDestroy();
    }

    private void initViews() {
        findViews();
        bindData();
    }

    private void bindData() {
        titleText.setText(brandModel.getBrandName());
        // The header is added before setAdapter in the next lines, keeping it above the goods.
        listView.addHeaderView(new SupplierBrandInfoHeader(this, brandModel));
        listView.setOnRefreshListener(this);
        brandAdapter = new SupplyGoodsAdapter(this);
        listView.setAdapter(brandAdapter);
        pageIndex = 1;
        loadBrandPage(pageIndex);
    }

    private void loadBrandPage(int pageIndex) {
        SupplierHttpCtrl supplierHttpCtrl = new SupplierHttpCtrl();
        listView.setRefreshing();
        // Requests ten goods per page for the brand id.
        supplierHttpCtrl.requestSupplierGoods(dataHandler, brandModel.getBrandId(), pageIndex, 10);
    }

    private void findViews() {
        backBtn = (ImageView) findViewById(R.id.supplier_brand_info_back);
        titleText = (TextView) findViewById(R.id.supplier_brand_info_title);
        listView = (PullRefreshListView) findViewById(R.id.supplier_brand_info_list_view);

        backBtn.setOnClickListener(backClickListener);
    }

    private View.OnClickListener backClickListener = new SupplierBrandInfoClickListener(this);

    @Override
    public void onPullDownRefresh() {
        // Pulling down always restarts from page 1.
        pageIndex = 1;
        loadBrandPage(pageIndex);
    }

    @Override
    public void onLoadingMore() {
        // Reuses the current pageIndex instead of advancing it here.
        loadBrandPage(pageIndex);
    }
}
