/*
 * Reacts to pager page changes in SmCollectActivity. onPageSelected highlights the tab, points
 * currentView at the goods view for page 0 or the shop view otherwise, and copies that view's
 * all-selected state onto the checkbox. The scroll callbacks are left empty.
 */
package com.dorratro.wanwumarket.ui.activity.smactivity;

import android.support.v4.view.ViewPager;

import com.dorratro.tools.LogUtil;

class CollectPageChangeListener implements ViewPager.OnPageChangeListener {
    final SmCollectActivity activity;

    CollectPageChangeListener(SmCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        activity.selectTab(position);
        // Any position other than 0 maps to the shop view; the adapter only ever reports pages 0
        // and 1.
        if (position == 0) {
            activity.currentView = activity.goodsView;
            if (activity.goodsView.isEditAll()) {
                activity.selectCheckButton.setMChecked(true);
            } else {
                activity.selectCheckButton.setMChecked(false);
            }
        } else {
            activity.currentView = activity.shopView;
            activity.selectCheckButton.setMChecked(activity.shopView.isEditAll());
        }

        LogUtil.log("SupplyMainView", "SupplyMainView page3 :" + position);
    }
}
