/*
 * Shows the user's orders in a pull-to-refresh expandable list, optionally narrowed by the
 * "order_list_type" argument. onViewCreated binds the list, attaches an OrderExpandableAdapter and
 * requests the first page, and every page request reports to the single OrderListCallback held in
 * requestCallback. The adapter reports per-order actions back through the OrderActionListener
 * methods, and each starts a request whose callback or handler is given this fragment. Tapping an
 * order opens its detail screen under request code 10010, and that screen's result is passed on to
 * the outer listener. markNeedsRefresh defers a reload from page 1 until the next onResume.
 */
package com.dorratro.wanwumarket.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.dorratro.api.OrderHttpCtrl;
import com.dorratro.api.PayCtrl;
import com.dorratro.request.FetchOrderListRequest;
import com.dorratro.request.NotifyDeliverRequest;
import com.dorratro.request.OrderGoodsListRequest;
import com.dorratro.request.ReBuyRequest;
import com.dorratro.request.base.ResultCallback;
import com.dorratro.request.model.OrderGoodsModel;
import com.dorratro.request.model.OrderModel;
import com.dorratro.view.adapter.OrderActionListener;
import com.dorratro.view.adapter.OrderExpandableAdapter;
import com.dorratro.view.list.ItemPosition;
import com.dorratro.view.defineview.PullRefreshListView;
import com.dorratro.view.defineview.PullRefreshListener;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.activity.base.WWBaseAppFragment;
import com.dorratro.wanwumarket.ui.activity.itemactivity.OrderDetilsActivity;
import com.dorratro.wanwumarket.ui.dialog.InfoDialog;
import com.dorratro.wanwumarket.ui.dialog.LoadingDialog;

import java.util.Iterator;

/**
 * 订单列表界面
 */
public class OrderListFragment extends WWBaseAppFragment implements AdapterView.OnItemClickListener,
        OrderActionListener,
        PullRefreshListener {

    private View rootView;

    LoadingDialog loadingDialog;     //加载界面;

    com.dorratro.view.defineview.PullRefreshListView listView;

    com.dorratro.view.adapter.OrderExpandableAdapter adapter;

    private long loadTimestamp = 0l;

    //当前订单列表的分类类型
    private int orderListType = -1;

    OrderHttpCtrl listHelper = new OrderHttpCtrl();

    /**
     * Outer listener from this package, separate from the adapter's OrderActionListener that this
     * class implements; it hears about payment start and about orders cancelled on the detail
     * screen.
     */
    com.dorratro.wanwumarket.ui.fragment.OrderActionListener listener;

    /**
     * requestCancelOrder passes an order id to this controller's initPayOrder; onSubmitOrder is
     * its only caller.
     */
    private PayCtrl orderCancelRequest = new PayCtrl();

    public void setListener(com.dorratro.wanwumarket.ui.fragment.OrderActionListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.order_list_fragment, container, false);
        loadingDialog = new LoadingDialog(getActivity(), false, R.string.string_loading);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments or without the key, orderListType keeps -1, which updateOrderInList
        // treats as the full list.
        Bundle args = getArguments();
        if (args != null) {
            orderListType = args.getInt("order_list_type", -1);
        }

        // bindListView must run first, since setupAdapter and loadOrders both use listView.
        bindListView();
        setupAdapter();

        //请求加载数据
        loadOrders();
    }

    //记录是否需要刷新界面
    private boolean needsRefresh = false;

    public void markNeedsRefresh() {
        needsRefresh = true;
    }

    /**
     * Does nothing while detached, and in that case needsRefresh stays set, so the reload is tried
     * again on a later onResume.
     */
    public void refreshFromFirstPage() {
        if (getActivity() != null) {
            needsRefresh = false;
            pageNumber = 1;

            loadOrders();
        }
    }

    public void updateOrderInList(OrderModel orderModel) {
        // A null order, or a call before setupAdapter has created the adapter, is ignored.
        if (adapter != null && orderModel != null) {
            //重置订单通知按钮的状态
            orderModel.notifyDeliverButtonStatus = OrderModel.NOTIFY_INVISIBLE;

            // With -1 the order is updated in place; types 1, 2, 4 and 20 drop it from the list,
            // so orderListType 2 calls removeOrder; any other type leaves the rows alone but still
            // notifies the adapter.
            switch (orderListType) {
                //更新订单状态
                case -1:
                    adapter.updateOrder(orderModel);
                    break;
                //从列表中移除当前条目
                case 1:
                case 2:
                case 4:
                case 20:
                    adapter.removeOrder(orderModel);
                    break;
            }

            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        //刷新用户订单列表
        if (needsRefresh) {
            refreshFromFirstPage();
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void bindListView() {
        listView = (PullRefreshListView) rootView.findViewById(R.id.list_view);
        listView.setDivider(null);
        listView.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);

        listView.setNoMoreItemTips("没有更多订单");
        listView.setEmptyTips("没有订单数据");
    }

    private void setupAdapter() {
        adapter = new OrderExpandableAdapter(getActivity(), this);

        listView.setAdapter(adapter);
    }

    int pageNumber = 1;
    private int pageSize = 10;

    /**
     * Shows the refreshing indicator, then requests page pageNumber of orderListType, with results
     * going to requestCallback.
     */
    private void loadOrders() {
        listView.setRefreshing();

        FetchOrderListRequest request = new FetchOrderListRequest(pageNumber, orderListType);
        request.execute(requestCallback);
    }

    @Override
    public void onPullDownRefresh() {
        pageNumber = 1;
        loadOrders();
    }

    /**
     * pageNumber is not advanced here; within this class only pull-down and refreshFromFirstPage
     * write it, both setting 1.
     */
    @Override
    public void onLoadingMore() {
        loadOrders();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The flat row position is mapped to its group, so a tap on any row of a group opens that
        // group's order; headers that are not OrderModel are ignored.
        ItemPosition pos = adapter.getItemPosition(position);

        //点击可扩展列表的项目
        Object item = adapter.getHeaderItem(pos.groupIndex);
        if (item instanceof OrderModel) {
            openOrderDetail((OrderModel) item);
        }
    }

    private void openOrderDetail(OrderModel item) {
        Activity activity = getActivity();
        if (activity != null) {
            OrderDetilsActivity.launchForResult(activity, item.orderId, 10010);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only 10010 is handled. RESULT_OK tells the listener a payment started; result code 291
        // with data carries the changed order under "order_model"; other results are ignored.
        switch (requestCode) {
            case 10010:
                if (resultCode == Activity.RESULT_OK) {
                    if (listener != null) {
                        listener.onPayStarted();
                    }
                } else if (resultCode == 291
                        && data != null) {
                    OrderModel orderModel = (OrderModel)data.getSerializableExtra("order_model");

                    applyCancelledOrder(orderModel);
                }

                break;
        }
    }

    /**
     * The order read from the result intent is marked cancelled first, so the listener receives it
     * already carrying the new statuses.
     */
    private void applyCancelledOrder(OrderModel model) {
        if (model != null) {
            markOrderCancelled(model);

            if (listener != null) {
                listener.onOrderSelected(model);
            }
        }
    }

    private void showCancelConfirmDialog(OrderModel orderModel) {
        if(orderModel != null){
            InfoDialog cancelDialog = new InfoDialog(getActivity());
            cancelDialog.setMessage("是否确认取消订单？");
            cancelDialog.setCancelText("取消");
            cancelDialog.setConfirmText("确定");
            // The dialog's buttons are handled by CancelOrderClickListener, which is given this
            // fragment and the order.
            cancelDialog.setOnButtonClickListener(new CancelOrderClickListener(this, orderModel));
            cancelDialog.show();
        }
    }

    /**
     * Writes status 8 to the order and providerStatus 8 to every one of its goods entries;
     * orderGoodses must not be null, since it is iterated without a check.
     */
    final void markOrderCancelled(OrderModel orderModel) {
        if (orderModel != null) {
            orderModel.status = 8;

            //重置通知按钮的状态
            orderModel.notifyDeliverButtonStatus = OrderModel.NOTIFY_INVISIBLE;

            Iterator<OrderGoodsModel> iterator = orderModel.orderGoodses.iterator();
            while (iterator.hasNext()) {
                OrderGoodsModel orderGoodsModel = iterator.next();
                orderGoodsModel.providerStatus = 8;
            }
        }
    }

    private void requestCancelOrder(OrderModel orderModel) {
        if (orderModel != null) {
            // The numeric id becomes a string by concatenation, and results reach PayOrderHandler
            // through a Handler bound to the calling thread's looper.
            orderCancelRequest.initPayOrder(orderModel.orderId+"", new Handler(new PayOrderHandler(this)));
        }
    }

    @Override
    public void onCancelOrder(OrderModel orderModel) {
        showCancelConfirmDialog(orderModel);
    }

    @Override
    public void onSubmitOrder(OrderModel orderModel) {
        if (loadingDialog != null) {
            loadingDialog.show();
        }

        requestCancelOrder(orderModel);
    }

    @Override
    public void onNotice(OrderModel orderModel) {
        // Uses the provider of the first goods entry, so the order needs at least one entry or
        // get(0) throws.
        NotifyDeliverRequest notifyRequest = new NotifyDeliverRequest(orderModel.orderId + "", orderModel.orderGoodses.get(0).providerId + "");
        notifyRequest.execute(new NotifyDeliverCallback(this));
    }

    @Override
    public void onBuyAgain(OrderModel orderModel) {
        if (orderModel != null) {
            // loadingDialog is created in onCreateView, so it exists here once the view has been
            // built.
            loadingDialog.show();
            new ReBuyRequest(orderModel.orderId).execute(new ReBuyCallback(this, orderModel));
        }
    }

    @Override
    public void onExpand(OrderModel orderModel) {
        // Asks for this order's goods; OrderGoodsCallback receives both the fragment and the order
        // being expanded.
        OrderGoodsListRequest request = new OrderGoodsListRequest(orderModel.orderId);
        request.execute(new OrderGoodsCallback(this, orderModel));
    }

    /**
     * Built along with the fragment and reused by every loadOrders call.
     */
    private ResultCallback requestCallback = new OrderListCallback(this);
}
