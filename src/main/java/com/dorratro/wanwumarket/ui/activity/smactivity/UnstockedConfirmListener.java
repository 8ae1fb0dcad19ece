/*
 * Handles the out-of-stock dialog opened by ConfirmOrderCallback. On confirm, it asks the activity
 * to exclude the listed goods from the callback's cart goods. It then deletes what remains from
 * the cart, or shows a toast when nothing remains. Other buttons do nothing.
 */
package com.dorratro.wanwumarket.ui.activity.smactivity;

import android.content.DialogInterface;

import com.dorratro.tools.ToastUtils;

import java.util.List;

class UnstockedConfirmListener implements DialogInterface.OnClickListener {
    final List goodsList;
    final ConfirmOrderCallback owner;

    UnstockedConfirmListener(ConfirmOrderCallback owner, List goodsList) {
        this.owner = owner;
        this.goodsList = goodsList;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                final List currentList = owner.activity.excludeOrderedGoods(owner.cartGoods, goodsList);
                // A null or empty remainder shows the all-out-of-stock toast and deletes nothing
                // from the cart.
                if (currentList == null || currentList.size() == 0) {
                    ToastUtils.showToast("全部商品无货，无法完成下单！");
                } else {
                    owner.activity.deleteCartGoods(
                            owner.activity.excludeOrderedGoods(owner.cartGoods, goodsList));
                }
                break;
        }
    }
}
