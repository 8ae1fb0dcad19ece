/*
 * Lists goods for restocking in a paged pull-to-refresh list backed by SupplyGoodsAdapter.
 * onViewCreated binds the views, attaches the adapter, creates the loading dialog and requests
 * page 1 with a page size of 10. Every request shows that dialog and reports to a new
 * RestockCallback. updateEmptyView swaps in an empty view whose quick-restock button opens
 * MainActivity. onResume asks CartManager to load category -1, and onDestroyView unregisters the
 * adapter's change receiver.
 */
package com.dorratro.wanwumarket.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorratro.request.GetReplenishmentRequest;
import com.dorratro.request.model.SmGoodsModel;
import com.dorratro.view.adapter.SupplyGoodsAdapter;
import com.dorratro.view.defineview.PullRefreshListView;
import com.dorratro.view.defineview.PullRefreshListener;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.cart.CartManager;
import com.dorratro.wanwumarket.ui.activity.MainActivity;
import com.dorratro.wanwumarket.ui.activity.base.WWBaseAppFragment;
import com.dorratro.wanwumarket.ui.dialog.LoadingDialog;

import java.util.List;

public class SmRestockFragment extends WWBaseAppFragment implements View.OnClickListener,
        PullRefreshListener {

    private View rootView;

    private View emptyView;

    PullRefreshListView listView;

    SupplyGoodsAdapter adapter;

    LoadingDialog loadingDialog;

    List<SmGoodsModel> goodsList;

    //当前页码
    int pageNumber = 1;

    //每页条目数量
    private int pageSize = 10;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_restock_view, container, false);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //构造视图
        bindViews();

        //设置列表
        setupAdapter();

        // Must exist before loadRestockGoods, which shows it without a null check.
        loadingDialog = new LoadingDialog(getActivity(), false, R.string.string_loading);

        //加载补货商品数据
        pageNumber = 1;
        loadRestockGoods();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();

        CartManager.getInstance().loadCategory(-1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the adapter created in onViewCreated, so the adapter must already exist here.
        adapter.unregisterChangeReceiver();
    }

    private void bindViews() {
        listView = (PullRefreshListView) rootView.findViewById(R.id.fast_restock_list_view);
        listView.setOnRefreshListener(this);
        listView.setLoadFinishTextContent("");

        emptyView = rootView.findViewById(R.id.empty_view);
        // The quick-restock button lives inside the empty view, so it can be reached only while
        // that view is visible.
        emptyView.findViewById(R.id.quick_restock).setOnClickListener(this);
    }

    private void setupAdapter() {
        adapter = new SupplyGoodsAdapter(getActivity());
        listView.setAdapter(adapter);
    }

    private void loadRestockGoods() {
        loadingDialog.show();
        new GetReplenishmentRequest(pageNumber, pageSize).execute(new RestockCallback(this));
    }

    /**
     * Visible exactly when the adapter holds no rows; it is package-visible, so other classes in
     * this package can call it.
     */
    final void updateEmptyView() {
        if (adapter.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPullDownRefresh() {
        pageNumber = 1;
        loadRestockGoods();
    }

    /**
     * Reuses the current pageNumber; in this class only onViewCreated and pull-down write it, both
     * with 1.
     */
    @Override
    public void onLoadingMore() {
        loadRestockGoods();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.quick_restock:
                MainActivity.start(getActivity());
                break;
        }
    }
}
