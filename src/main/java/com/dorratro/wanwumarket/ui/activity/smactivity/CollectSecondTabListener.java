/*
 * Click handler that highlights the second tab and moves SmCollectActivity's pager to page 1,
 * which CollectPagerAdapter fills with the shop view.
 */
package com.dorratro.wanwumarket.ui.activity.smactivity;

import android.view.View;

// 切换到第二个标签页
class CollectSecondTabListener implements View.OnClickListener {
    final SmCollectActivity activity;

    CollectSecondTabListener(SmCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectTab(1);
        activity.viewPager.setCurrentItem(1);
    }
}
