/*
 * Keeps SmCollectActivity's select-all checkbox and edit mode in step with callbacks from the
 * goods and shop collection views. isEditAll copies the view's all-selected state onto the
 * checkbox. A cancel of collected goods or shops leaves edit mode, hides the bottom bar and pushes
 * the mode back to both views.
 */
package com.dorratro.wanwumarket.ui.activity.smactivity;

import android.view.View;

import com.dorratro.view.itemview.CollectGoodsView;
import com.dorratro.view.itemview.CollectShopView;

// 控制全选状态与底部栏的隐藏
class CollectEditListener implements CollectGoodsView.EditAllGoodsListener, CollectShopView.EditAllShopListener {
    final SmCollectActivity activity;

    CollectEditListener(SmCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void isEditAll(boolean is) {
        // The checkbox is only touched while the current page is one of the two collection views.
        if (activity.currentView instanceof CollectGoodsView || activity.currentView instanceof CollectShopView) {
            if (is) {
                activity.selectCheckButton.setMChecked(true);
            } else {
                activity.selectCheckButton.setMChecked(false);
            }
        }
    }

    @Override
    public void isCancledCollectGoods(boolean isCancled) {
        if (isCancled) {
            if (activity.editMode) {
                activity.editMode = false;
                activity.manageButton.setText("编辑");
                activity.ctrlBottomLayout.setVisibility(View.GONE);
            }
            // This runs even when edit mode was already off, so after any cancel both views
            // receive edit mode false.
            activity.goodsView.editCollectGoods(activity.editMode);
            activity.shopView.editCollectGoods(activity.editMode);
        }
    }

    @Override
    public void isCancledCollectShops(boolean isCancled) {
        // Shops reuse the goods handling, so both cancels reset the same shared activity state.
        isCancledCollectGoods(isCancled);
    }
}
