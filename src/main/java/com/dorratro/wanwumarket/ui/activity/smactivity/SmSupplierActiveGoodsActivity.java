/*
 * Shows the goods of one supplier activity in a pull-to-refresh list, ten per request. start
 * passes both ids as strings, and onCreate parses them, builds the header and the
 * SupplyGoodsAdapter, then calls loadGoods; ActiveGoodsCallback handles the reply. CartManager's
 * loadCategory is called for the provider on creation and again, together with a fresh goods load,
 * on each onRestart.
 */
package com.dorratro.wanwumarket.ui.activity.smactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dorratro.request.ActivityGoodsListRequest;
import com.dorratro.view.adapter.SupplyGoodsAdapter;
import com.dorratro.view.defineview.PullRefreshListView;
import com.dorratro.view.defineview.PullRefreshListener;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.cart.CartManager;
import com.dorratro.wanwumarket.ui.activity.base.WWBaseActivity;
import com.dorratro.wanwumarket.ui.dialog.LoadingDialog;

/**
 * 供应商活动商品列表
 */
public class SmSupplierActiveGoodsActivity extends WWBaseActivity implements View.OnClickListener, PullRefreshListener {

    TextView titleView;
    PullRefreshListView listView;
    View headerView;
    TextView contentText;
    SupplyGoodsAdapter adapter;
    private int activeId;
    private int providerId;
    LoadingDialog loadingDialog;

    /**
     * The ids travel as strings and are turned back into ints in onCreate.
     */
    public static void start (Context context, String activeId, String providerId){
        Intent intent = new Intent(context, SmSupplierActiveGoodsActivity.class);
        intent.putExtra("active_id", activeId);
        intent.putExtra("provider_id", providerId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supplier_activities_goods);
        Intent intent = getIntent();
        String active_id_s = intent.getStringExtra("active_id");
        String provider_id_s = intent.getStringExtra("provider_id");
        // An absent or empty id leaves the field at 0; a non-numeric one makes Integer.parseInt
        // throw NumberFormatException.
        if(!TextUtils.isEmpty(active_id_s)) {
            activeId = Integer.parseInt(active_id_s);
        }

        if(!TextUtils.isEmpty(provider_id_s)) {
            providerId = Integer.parseInt(provider_id_s);
        }
        // Created before loadGoods, which shows it without a null check.
        loadingDialog = new LoadingDialog(SmSupplierActiveGoodsActivity.this, false, R.string.string_loading);
        initViews();
        setupAdapter();

        loadGoods();

        CartManager.getInstance().loadCategory(providerId);

    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.activity_title);
        listView = (PullRefreshListView) findViewById(R.id.active_goods_list_view);
        // Inflated without attaching to a parent, then added as a list header before the adapter
        // is set.
        headerView = LayoutInflater.from(this).inflate(R.layout.supplier_active_goods_header, null, false);

        contentText = (TextView) headerView.findViewById(R.id.act_content);
        listView.addHeaderView(headerView);
        findViewById(R.id.act_goods_back_btn).setOnClickListener(this);
        listView.setOnRefreshListener(this);
    }

    private void setupAdapter() {
        adapter = new SupplyGoodsAdapter(this);
        // Both flags are set before the adapter is attached to the list.
        adapter.setSelectMode(true);
        adapter.setEditing(true);
        listView.setAdapter(adapter);
    }

    // 界面返回时刷新数据
    @Override
    protected void onRestart() {
        super.onRestart();
        CartManager.getInstance().loadCategory(providerId);
        loadGoods();
    }

    @Override
    protected void onDestroy() {
        // Releases the adapter's change receiver before the activity is torn down.
        adapter.unregisterChangeReceiver();
        super.onDestroy();
    }


    int page = 1;
    private void loadGoods() {
        // Sends the current page with a page size of 10, and shows the loading dialog on every
        // call.
        ActivityGoodsListRequest goodListRequest = new ActivityGoodsListRequest(activeId, providerId, page, 10);
        loadingDialog.show();
        goodListRequest.execute(new ActiveGoodsCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_goods_back_btn: finish(); break;
        }
    }

    @Override
    public void onPullDownRefresh() {
        // Only a pull-down resets page; onLoadingMore sends whatever value page holds.
        page = 1;
        loadGoods();
    }

    @Override
    public void onLoadingMore() {
        loadGoods();
    }
}
