/*
 * Maps count-change codes from the cart adapter to activity updates: code 100 resyncs the
 * select-all button and recomputes the total, code 101 refreshes the bottom bar, and other codes
 * are ignored.
 */
package com.dorratro.wanwumarket.ui.activity.smactivity;

import com.dorratro.view.adapter.OnCountChangedListener;

class CartActionListener implements OnCountChangedListener {

    final SmShoppingCartDetilsActivity activity;

    CartActionListener(SmShoppingCartDetilsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCountChanged(int index) {
        switch (index) {
            case 100:
                // The select-all state follows allGoodsChecked on every code 100, so unchecking a
                // single item also unchecks select-all.
                if (activity.allGoodsChecked()) {
                    activity.selectAllButton.setMChecked(true);
                } else {
                    activity.selectAllButton.setMChecked(false);
                }
                activity.updateTotal();
                break;
            case 101:
                activity.updateBottomBar();
                break;
            default:
                break;
        }
    }
}
