/*
 * Click handler that highlights the first tab and moves SmCollectActivity's pager to page 0, which
 * CollectPagerAdapter fills with the goods view.
 */
package com.dorratro.wanwumarket.ui.activity.smactivity;

import android.view.View;

// 切换到商品页
class CollectFirstTabListener implements View.OnClickListener {
    final SmCollectActivity activity;

    CollectFirstTabListener(SmCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectTab(0);
        activity.viewPager.setCurrentItem(0);
    }
}
