/*
 * Receives order-list events, such as after a cancel and before payment starts.
 */
package com.dorratro.wanwumarket.ui.fragment;

import com.dorratro.request.model.OrderModel;

public interface OrderActionListener {

    void onOrderSelected( OrderModel order );

    void onPayStarted();
}
