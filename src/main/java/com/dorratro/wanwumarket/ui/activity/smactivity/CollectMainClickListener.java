/*
 * Dispatches clicks on SmCollectActivity's back button, edit toggle, select-all box and delete
 * button by view id. It reads and writes the activity's editMode, manage button, bottom bar and
 * checkbox directly. Select-all and delete go to whichever collection view is currentView, which
 * CollectPageChangeListener sets on each page change.
 */
package com.dorratro.wanwumarket.ui.activity.smactivity;

import android.view.View;

import com.dorratro.view.itemview.CollectGoodsView;
import com.dorratro.view.itemview.CollectShopView;
import com.dorratro.wanwumarket.R;

class CollectMainClickListener implements View.OnClickListener {
    final SmCollectActivity activity;

    CollectMainClickListener(SmCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.collect_main_back_btn:
                activity.finish();
                break;
            case R.id.collect_main_ctrl:
                // 显示/隐藏底部栏
                if (activity.editMode) {
                    activity.editMode = false;
                    activity.manageButton.setText("编辑");
                    activity.ctrlBottomLayout.setVisibility(View.GONE);
                } else {
                    activity.editMode = true;
                    activity.manageButton.setText("完成");
                    activity.ctrlBottomLayout.setVisibility(View.VISIBLE);
                }
                // Both views get the new mode, not only the visible one, so a later page switch
                // shows a matching state.
                activity.goodsView.editCollectGoods(activity.editMode);
                activity.shopView.editCollectGoods(activity.editMode);
                break;
            case R.id.collect_main_select_all:
                // The checkbox is flipped first, so selectAll receives the new state; a checked
                // box becomes unchecked and the current view deselects every item.
                if (activity.selectCheckButton.getChecked()) {
                    activity.selectCheckButton.setMChecked(false);
                } else {
                    activity.selectCheckButton.setMChecked(true);
                }
                if (activity.currentView instanceof CollectGoodsView) {
                    activity.goodsView.selectAll(activity.selectCheckButton.getChecked());
                } else if (activity.currentView instanceof CollectShopView) {
                    activity.shopView.selectAll(activity.selectCheckButton.getChecked());
                }
                break;
            case R.id.collect_main_delete_btn: // 删除操作
                // If currentView is neither collection view, the click deletes nothing.
                if (activity.currentView instanceof CollectGoodsView) {
                    activity.goodsView.cancleCollectGoods();
                } else if (activity.currentView instanceof CollectShopView) {
                    activity.shopView.cancleCollectShops();
                }
                break;
        }
    }

}
