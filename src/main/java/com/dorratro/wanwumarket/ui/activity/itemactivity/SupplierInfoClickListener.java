/*
 * Handles taps on the supplier info screen. The back control finishes the activity. Each of the
 * three tab headers moves the ViewPager to its page (0 goods, 1 brand, 2 authentication) and
 * highlights the matching tab.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.view.View;

import com.dorratro.wanwumarket.R;

/**
 * 供应商信息点击监听器
 */
class SupplierInfoClickListener implements View.OnClickListener
{
    /** 外部类 */
    final SupplierInfoMainActivity activity;

    /**
     * 创建一个新的对象 - 供应商信息点击监听器
     *
     * @param activity 传入的 externalClass
     */
    SupplierInfoClickListener(SupplierInfoMainActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.supplier_info_main_back:
                activity.finish();
                break;
            case R.id.supplier_info_goods_tab_layout:
                // Calling updateTabHighlight directly also covers a tap on the tab already shown,
                // because the pager reports no page selection when the item does not change.
                activity.viewPager.setCurrentItem(0);
                activity.updateTabHighlight(0);
                break;
            case R.id.supplier_info_brand_tab_layout:
                activity.viewPager.setCurrentItem(1);
                activity.updateTabHighlight(1);
                break;
            case R.id.supplier_info_authentication_tab_layout:
                activity.viewPager.setCurrentItem(2);
                activity.updateTabHighlight(2);
                break;
        }
    }
}
