/*
 * Keeps the supplier info tab headers in step with the ViewPager. Whenever a page becomes
 * selected, by a swipe or by code, its index goes to updateTabHighlight; scroll progress and
 * scroll state events are ignored.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.support.v4.view.ViewPager;

/**
 * 供应商信息分页改变监听器
 */
class SupplierInfoPageChangeListener implements ViewPager.OnPageChangeListener
{
    /** 外部类 */
    final SupplierInfoMainActivity activity;

    /**
     * 创建一个新的对象 - 供应商信息分页改变监听器
     *
     * @param activity 传入的 externalClass
     */
    SupplierInfoPageChangeListener(SupplierInfoMainActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0)
    {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2)
    {
    }

    @Override
    public void onPageSelected(int position)
    {
        activity.updateTabHighlight(position);
    }
}
