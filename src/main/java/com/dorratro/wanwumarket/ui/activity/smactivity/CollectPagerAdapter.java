/*
 * Supplies SmCollectActivity's ViewPager with two pages, the activity's existing goods and shop
 * views. It adds them to the container in instantiateItem and removes them in destroyItem. Each
 * view object serves as its own page key.
 */
package com.dorratro.wanwumarket.ui.activity.smactivity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dorratro.tools.LogUtil;

class CollectPagerAdapter extends PagerAdapter {
    final SmCollectActivity activity;

    CollectPagerAdapter(SmCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Fixed at two; any position other than 0 falls into the shop branches below.
        return 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // An identity check works because instantiateItem returns the added view itself as the
        // key.
        return view == ((View) object);
    }

    @Override
    public Object instantiateItem(View container, int position) {
        LogUtil.log("SupplyMainView", "SupplyMainView page2 :" + position);
        // Position 0 is the goods tab, 1 the shops tab.
        if (position == 0) {
            ((ViewPager) container).addView(activity.goodsView);
            return activity.goodsView;
        } else {
            ((ViewPager) container).addView(activity.shopView);
            return activity.shopView;
        }
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        LogUtil.log("SupplyMainView", "SupplyMainView page4 :" + position);
        // Removes the same held instance that instantiateItem added, so the view can be added
        // again when the page comes back.
        if (position == 0) {
            ((ViewPager) container).removeView(activity.goodsView);
        } else {
            ((ViewPager) container).removeView(activity.shopView);
        }
    }
}
