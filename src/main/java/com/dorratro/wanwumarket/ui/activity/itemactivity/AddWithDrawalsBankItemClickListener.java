/*
 * Handles a tap in the bank picker list of the add-withdrawal-account screen. It reads the tapped
 * BankModel from the activity's bankListAdapter, shows its bank name in the bank name field,
 * stores its bank code in the activity's bankCode field and closes the bank popup.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.view.View;
import android.widget.AdapterView;

import com.dorratro.infomodel.BankModel;

/**
 * 银行列表适配器点击处理器，回调填充银行名称和银行编码
 */
class AddWithDrawalsBankItemClickListener implements AdapterView.OnItemClickListener
{
    /** 外部类 */
    final AddWithDrawalsActivity activity;

    /**
     * 创建一个新的对象 - 银行列表适配器点击处理器，回调填充银行名称和银行编码
     *
     * @param activity 传入的 externalClass
     */
    AddWithDrawalsBankItemClickListener(AddWithDrawalsActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        BankModel info = (BankModel) activity.bankListAdapter.getItem(position);
        // A null item leaves the field, the code and the popup as they were.
        if (info != null)
        {
            activity.bankNameEdit.setText(info.getAccount_card_bank_name());
            activity.bankCode = info.getBank_code();
            activity.bankPopup.dismiss();
        }
    }
}
