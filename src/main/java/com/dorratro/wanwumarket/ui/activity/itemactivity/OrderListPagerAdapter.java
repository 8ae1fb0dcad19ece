package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;

import com.dorratro.request.model.OrderModel;
import com.dorratro.view.adapter.FragmentTabAdapter;
import com.dorratro.wanwumarket.ui.fragment.OrderActionListener;
import com.dorratro.wanwumarket.ui.fragment.OrderListFragment;

/**
 * Five order list tabs. Each fragment gets this adapter as its listener, so a change in one tab
 * reaches all of them.
 */
class OrderListPagerAdapter extends FragmentTabAdapter implements OrderActionListener {

    final OrderListManagerActivity activity;

    public OrderListPagerAdapter(OrderListManagerActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return 5;
    }

    @Override
    protected Fragment createFragment(int position) {
        // Tab position maps to the order_list_type argument: 0 gives -1 for all orders, 1 gives 1,
        // 2 gives 2, 3 gives 4 and 4 gives 20. Any other position keeps 0.
        int type = 0;
        switch (position) {
            case 0:
                // 全部
                type = -1;
                break;
            case 1:
                // 待付款
                type = 1;
                break;
            case 2:
                // 待发货
                type = 2;
                break;
            case 3:
                type = 4;
                break;
            case 4:
                // 退款/售后
                type = 20;
                break;
        }

        final OrderListFragment fragment = new OrderListFragment();
        fragment.setListener(this);

        final Bundle args = new Bundle();
        args.putInt("order_list_type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onOrderSelected(OrderModel order) {
        // Every fragment is cast to OrderListFragment, the only type createFragment builds.
        for (Fragment fragment : getFragments()) {
            ((OrderListFragment) fragment).updateOrderInList(order);
        }
    }

    @Override
    public void onPayStarted() {
        for (Fragment fragment : getFragments()) {
            ((OrderListFragment) fragment).markNeedsRefresh();
        }
    }
}
