/*
 * Maps the four status radio buttons to tabs 0 to 3 of the order list activity; any other checked
 * id is ignored.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.widget.RadioGroup;

import com.dorratro.wanwumarket.R;

class OrderStatusRadioListener implements RadioGroup.OnCheckedChangeListener {

    final OrderListManagerActivity activity;

    OrderStatusRadioListener(OrderListManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.order_all_status:
                activity.selectTab(0);
                break;
            case R.id.order_wait_pay_status:
                activity.selectTab(1);
                break;
            case R.id.order_wait_send_status:
                activity.selectTab(2);
                break;
            // Tab 4, the fifth page, has no radio button in this listener.
            case R.id.order_wait_back_status:
                activity.selectTab(3);
                break;
        }
    }
}
