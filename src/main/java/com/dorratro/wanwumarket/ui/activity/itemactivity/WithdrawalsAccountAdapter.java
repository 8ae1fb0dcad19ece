/*
 * Binds each saved withdrawal account, a BankModel, into a swipeable row of
 * WithdrawalsAccountActivity's list. Setting up a holder wires the row's delete button to the
 * activity as its click listener. Each bind tags the delete button, the bank name and the row
 * layout with the current BankModel, then loads the bank icon with Picasso and fills in the bank
 * name and card number. The tags let a click handler read the account from the clicked view.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.text.TextUtils;
import android.widget.ImageView;

import com.dorratro.infomodel.BankModel;
import com.dorratro.tools.BaseListAdapter;
import com.dorratro.tools.ItemViewHolder;
import com.dorratro.wanwumarket.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 提现账号列表适配器
 */
class WithdrawalsAccountAdapter extends BaseListAdapter<BankModel>
{
    /** 提现账号Activity */
    private WithdrawalsAccountActivity activity;
    
    /**
     * 创建一个新的对象 - 提现账号列表适配器
     *
     * @param activity 提现账号Activity
     * @param data 提现账号列表
     * @param itemLayout 列表项布局
     * @param swipeResId 滑动布局ID
     */
    public WithdrawalsAccountAdapter(WithdrawalsAccountActivity activity,
        List<BankModel> data, int itemLayout, int swipeResId)
    {
        // The base class receives the data, the row layout and the swipe layout id; the activity
        // is also kept as the click listener and as Picasso's context.
        super(activity, data, itemLayout, swipeResId);
        this.activity = activity;
    }
    
    /**
     * The delete button's clicks go to the activity; bindHolder puts the row's BankModel on the
     * button as its tag.
     */
    @Override
    protected void initHolder(ItemViewHolder viewHolder)
    {
        viewHolder
            .findView(R.id.tv_item_withdrawal_delete).setOnClickListener(
                activity);
        
    }
    
    @Override
    protected void bindHolder(ItemViewHolder viewHolder, BankModel bankModel)
    {
        // 维护选择状态和按钮属性
        viewHolder.findView(R.id.tv_item_withdrawal_delete).setTag(bankModel);
        // Tags are set again on every bind, so a recycled row points at the account it now shows,
        // not the one it showed before.
        viewHolder.findView(R.id.account_withdrawal_bank_name).setTag(bankModel);
        viewHolder.findView(R.id.item_bank_layout).setTag(bankModel);
        // An empty path is turned into null because Picasso's load rejects an empty string but
        // accepts null, in which case it makes no request.
        String bankIcon = null;
        if(!TextUtils.isEmpty(bankModel.getBank_icon_path())){
            bankIcon = bankModel.getBank_icon_path();
        }
        Picasso.with(activity).load(bankIcon).into((ImageView)viewHolder.findView(R.id.account_withdrawal_bank_image));
        
        viewHolder.setText2(R.id.account_withdrawal_bank_name,
            bankModel.account_card_bank_name);
        viewHolder.setText2(R.id.account_withdrawal_bank_number,
            bankModel.accout_card_no);
        int cardId = bankModel.accout_card_id;
    }
    
}
