/*
 * Lists the brand topics of one provider in a pull-to-refresh list. onCreateView finds the list,
 * attaches a BrandListAdapter and at once requests page 1 through GetTopicListRequest, and each
 * request sends its results to a new TopicListCallback. Pull-down resets pageNumber to 1, while
 * load-more reuses it unchanged.
 */
package com.dorratro.wanwumarket.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorratro.request.GetTopicListRequest;
import com.dorratro.view.adapter.BrandListAdapter;
import com.dorratro.view.defineview.PullRefreshListView;
import com.dorratro.view.defineview.PullRefreshListener;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.activity.base.WWBaseAppFragment;

public class SupplierBrandFragment extends WWBaseAppFragment implements PullRefreshListener {

    private View rootView;

    PullRefreshListView listView;

    BrandListAdapter adapter;

    private String providerId;

    //当前页码
    int pageNumber = 1;

    private Handler handler = new Handler(new SupplierBrandHandler(this));

    /**
     * Must be called before the view is created, because onCreateView already sends the first
     * request.
     */
    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_supplier_brand, null);

        initViews();

        return rootView;
    }

    private void initViews() {
        findViews();
        setupAdapter();
        listView.setEmptyTips("暂无品牌");
    }

    private void setupAdapter() {
        adapter = new BrandListAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setDivider(null);
        pageNumber = 1;
        loadBrands();
    }

    private void loadBrands() {
        //供应商编号无效时按 0 请求
        if (TextUtils.isEmpty(providerId) || providerId.equals("null")) {
            providerId = "0";
        }
        GetTopicListRequest request = new GetTopicListRequest(Integer.valueOf(providerId), pageNumber);
        // The refreshing indicator is shown after the request object is built, just before it is
        // sent.
        listView.setRefreshing();
        request.execute(new TopicListCallback(this));
    }

    private void findViews() {
        listView = (PullRefreshListView) rootView.findViewById(R.id.supplier_brand_list_view);
        listView.setNoMoreItemTips("暂无更多品牌");
        listView.setOnRefreshListener(this);
    }

    @Override
    public void onPullDownRefresh() {
        pageNumber = 1;
        loadBrands();
    }

    @Override
    public void onLoadingMore() {
        loadBrands();
    }
}
