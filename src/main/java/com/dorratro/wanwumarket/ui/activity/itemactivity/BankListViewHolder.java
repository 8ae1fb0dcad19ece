package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.widget.TextView;

/**
 * 银行列表视图持有者
 */
class BankListViewHolder
{
    /** 外部类 */
    final BankListAdapter adapter;
    
    /** 银行栏目名字 */
    TextView nameView;

    /**
     * 创建一个新的对象 - 银行列表视图持有者
     *
     * @param adapter 传入的 externalClass
     */
    BankListViewHolder(BankListAdapter adapter)
    {
        // Only nameView is cached, and it is set once when the row is inflated.
        super();
        this.adapter = adapter;
    }
    
}
