/*
 * List adapter for the bank picker of AddWithDrawalsActivity. Its count, items and rows all come
 * from the activity's banks list, not from the constructor's banks argument, so the list reflects
 * whatever banks holds when the adapter is queried. Each row inflates bank_item_list once, caches
 * its name TextView in a BankListViewHolder stored as the view's tag, and shows the bank's name.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorratro.wanwumarket.R;

import java.util.List;

/**
 * 银行列表适配器
 */
class BankListAdapter extends BaseAdapter
{
    /** 外部类 */
    final AddWithDrawalsActivity activity;
    
    /** 存储当前上下文 */
    private Context context;
    
    /**
     * 创建一个新的对象 - 银行列表适配器
     *
     * @param activity 传入的 externalClass
     * @param banks 银行列表
     * @param context 存储当前上下文
     */
    @SuppressWarnings("rawtypes")
    public BankListAdapter(AddWithDrawalsActivity activity, List banks, Context context)
    {
        super();
        this.activity = activity;   
        this.context = context;
    }

    @Override
    public long getItemId(int position)
    {
        // The row id is simply the position.
        return position;
    }

    @Override
    public Object getItem(int position)
    {
        // activity.banks must be non-null, and a position outside it throws
        // IndexOutOfBoundsException.
        return activity.banks.get(position);
    }

    @Override
    public int getCount()
    {
        return activity.banks.size();
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        BankListViewHolder holder = null;
        // A recycled view already carries its holder in its tag, so findViewById runs only when a
        // row is first inflated.
        if (convertView == null)
        {
            // Inflating with a null parent means the layout root's own layout parameters are not
            // applied.
            convertView =
                LayoutInflater.from(context).inflate(R.layout.bank_item_list,
                    null);
            holder = new BankListViewHolder(this);
            holder.nameView =
                (TextView)convertView.findViewById(R.id.bank_name_item_s);
            convertView.setTag(holder);
        }
        else
            holder = (BankListViewHolder)convertView.getTag();
        
        String name =
            activity.banks.get(position).getAccount_card_bank_name();
        holder.nameView.setText(activity.banks.get(position).getAccount_card_bank_name());
        
        return convertView;
    }
}
