package com.dorratro.wanwumarket.ui.activity.smactivity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dorratro.tools.LogUtil;

/**
 * Reports a single page, so position 0 is always the shared goods view. The adapter adds that view
 * to the pager and removes it directly.
 */
class CollectPagerAdapter extends PagerAdapter {
    final SmCollectActivity activity;

    CollectPagerAdapter(SmCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((View) object);
    }

    @Override
    public Object instantiateItem(View container, int position) {
        LogUtil.log("SupplyMainView", "SupplyMainView page2 :" + position);
        // Only position 0 attaches the view. The same instance is returned for any position, so
        // isViewFromObject still matches it.
        if (position == 0) {
            ((ViewPager) container).addView(activity.goodsView);
            return activity.goodsView;
        } else {
            return activity.goodsView;
        }
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        LogUtil.log("SupplyMainView", "SupplyMainView page4 :" + position);
        if (position == 0) {
            ((ViewPager) container).removeView(activity.goodsView);
        }
    }
}
