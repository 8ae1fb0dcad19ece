/*
 * Lists hot brands in a pull-to-refresh list. onCreate builds the list view and a HotBrandAdapter
 * over brandList, shows a loading dialog and requests the first page. Pull-down resets to page 1
 * and load-more requests again with the current pageNo, and HotBrandCallback receives each answer.
 * brandList, adapter, listView, pageNo and loadingDialog are package-private, so classes in this
 * package can reach them.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.dorratro.request.HotBrandListRequest;
import com.dorratro.request.model.SmHotBrandModel;
import com.dorratro.view.adapter.HotBrandAdapter;
import com.dorratro.view.defineview.PullRefreshListView;
import com.dorratro.view.defineview.PullRefreshListener;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.activity.base.WWBaseActivity;
import com.dorratro.wanwumarket.ui.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class HotBrandActivity extends WWBaseActivity implements PullRefreshListener {
    PullRefreshListView listView;
    HotBrandAdapter adapter;
    LoadingDialog loadingDialog;

    List<SmHotBrandModel> brandList;
    private ImageView backButton;

    /**
     * Page number sent with each request, starting at 1; within this class only onPullDownRefresh
     * changes it.
     */
    int pageNo = 1;
    /**
     * Ten brands are requested per page.
     */
    private int pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hot_brand);
        initViews();
        loadingDialog = new LoadingDialog(this, false, R.string.string_loading);
        loadingDialog.show();
        loadBrands();
    }

    public static void launch(Context from) {
        Intent intent = new Intent(from, HotBrandActivity.class);
        from.startActivity(intent);
    }

    /**
     * Puts the list into its refreshing state before the request, so the loading indicator shows
     * until an answer comes back.
     */
    private void loadBrands() {
        listView.setRefreshing();
        new HotBrandListRequest(pageSize, pageNo).execute(new HotBrandCallback(this));
    }

    private void initViews() {
        listView = (PullRefreshListView) findViewById(R.id.hot_brand_list_view);
        // The text shown when no more brands remain reads "no more brands for now".
        listView.setNoMoreItemTips("暂无更多品牌");
        listView.setOnRefreshListener(this);

        brandList = new ArrayList<SmHotBrandModel>();
        adapter = new HotBrandAdapter(this, brandList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new HotBrandItemClickListener(this));

        backButton = (ImageView) findViewById(R.id.hot_brand_main_back);
        backButton.setOnClickListener(new HotBrandBackListener(this));
    }

    @Override
    public void onPullDownRefresh() {
        pageNo = 1;
        loadBrands();
    }

    /**
     * Requests with pageNo unchanged; no page step happens in this method.
     */
    @Override
    public void onLoadingMore() {
        loadBrands();
    }
}
