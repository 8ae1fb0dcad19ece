/*
 * Pager adapter for the supplier info screen. It serves, by position, the fragments already built
 * in the activity's fragments list, so the page count and order follow that list.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.app.Fragment;
import android.app.FragmentManager;

import com.dorratro.view.adapter.FragmentTabAdapter;

/**
 * 供应商信息页面适配器
 */
class SupplierInfoPagerAdapter extends FragmentTabAdapter
{
    /** 外部类 */
    final SupplierInfoMainActivity activity;

    /**
     * 创建一个新的对象 - 供应商信息页面适配器
     *
     * @param activity 传入的 externalClass
     * @param fm 传入的 FragmentManager
     */
    SupplierInfoPagerAdapter(SupplierInfoMainActivity activity, FragmentManager fm)
    {
        super(fm);
        this.activity = activity;
    }

    @Override
    protected Fragment createFragment(int position)
    {
        // Returns the stored instance for that position rather than creating a new fragment.
        return activity.fragments.get(position);
    }

    @Override
    public int getCount()
    {
        return activity.fragments.size();
    }
}
