/*
 * Shows one provider's goods in a waterfall list. onCreateView finds the view, registers this
 * fragment for its events, attaches a GoodsListAdapter and requests the current page through
 * ListGoodsRequestBuilder. Each result goes to a new SupplierGoodsCallback. A fresh load resets
 * pageNumber to 1, load-more reuses it, and tapping an item opens GoodsInfoActivity for that goods
 * id.
 */
package com.dorratro.wanwumarket.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.dorratro.infomodel.GoodsModel;
import com.dorratro.request.ListGoodsRequestBuilder;
import com.dorratro.request.model.SmGoodsModel;
import com.dorratro.tools.LogUtil;
import com.dorratro.view.adapter.GoodsListAdapter;
import com.dorratro.view.defineview.WaterfallFlowListener;
import com.dorratro.view.defineview.WaterfallFlowView;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.activity.base.WWBaseAppFragment;
import com.dorratro.wanwumarket.ui.activity.itemactivity.GoodsInfoActivity;

import java.util.ArrayList;
import java.util.List;

public class SupplierGoodsFragment extends WWBaseAppFragment implements WaterfallFlowListener {

    private View rootView;

    WaterfallFlowView waterfallView;

    GoodsListAdapter adapter;

    //当前页码
    int pageNumber = 1;

    /**
     * Used as is when setProviderId is never called; any value must be a decimal integer string,
     * since loadGoods parses it.
     */
    private String providerId = "0";

    private List<GoodsModel> goodsList = new ArrayList<>();

    /**
     * Takes effect for the first load only if called before onCreateView.
     */
    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_supplier_goods, null);

        initViews();

        return rootView;
    }

    private void initViews() {
        findViews();
        initList();
    }

    private void initList() {
        LogUtil.log("SupplierGoodsFragment", "SupplierGoodsFragment initList");
        adapter = new GoodsListAdapter(getActivity());
        waterfallView.setAdapter(adapter);
        loadGoods(pageNumber);
    }

    private void findViews() {
        waterfallView = (WaterfallFlowView) rootView.findViewById(R.id.supplier_goods_list_view);
        waterfallView.setEventListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws from the adapter's current data each time the fragment resumes.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the adapter built in initList, so the adapter must already exist here.
        adapter.unregisterReceiver();
    }

    private void loadGoods(int page) {
        //每页 10 条
        new ListGoodsRequestBuilder()
                .setProviderId(Integer.parseInt(providerId))
                .setPageNumber(page)
                .setPageSize(10)
                .build()
                .execute(new SupplierGoodsCallback(this));
    }

    @Override
    public void onWaterfallFlowScroll(int l, int t, int oldl, int oldt) {}

    @Override
    public void onWaterfallFlowLoad() {
        pageNumber = 1;
        loadGoods(pageNumber);
    }

    @Override
    public void onWaterfallFlowLoadMore() {
        // pageNumber is not advanced in this class; only onWaterfallFlowLoad writes it here, with
        // 1.
        loadGoods(pageNumber);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list item is cast to SmGoodsModel; a null item is ignored.
        SmGoodsModel goods = (SmGoodsModel) parent.getItemAtPosition(position);
        if (goods != null) {
            GoodsInfoActivity.launchForResult(getActivity(), "" + goods.getGoodsId(), 4, "0");
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
