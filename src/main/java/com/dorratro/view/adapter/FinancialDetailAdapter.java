/*
 * Feeds a list view of account transactions, turning each FinancialDetailsModel into a row with a
 * type label, a signed amount and a formatted time. Rows are recycled through a
 * FinancialItemHolder stored in the view tag, so views are looked up by id only when a row is
 * first inflated. setItems replaces the backing list and appendItems extends it, and both trigger
 * a redraw.
 */
package com.dorratro.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorratro.infomodel.FinancialDetailsModel;
import com.dorratro.wanwumarket.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class FinancialDetailAdapter extends BaseAdapter {

    private Context context;
    /**
     * Backing list. getCount reads its size directly, so it must not be null once the list view
     * asks for rows.
     */
    private List<FinancialDetailsModel> items;

    public FinancialDetailAdapter(List<FinancialDetailsModel> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FinancialItemHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.financial_list_item, null);
            holder = new FinancialItemHolder(this);
            convertView.setTag(holder);
            holder.typeView = (TextView) convertView.findViewById(R.id.tv_deal_Type);
            holder.moneyView = (TextView) convertView.findViewById(R.id.tv_deal_money);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_financial_time);
        } else {
            holder = (FinancialItemHolder) convertView.getTag();
        }

        // Types "1" and "4" add money (plus sign, one shared color) and "2" and "3" subtract it
        // (minus sign, black). Any other code leaves the type and amount text that the recycled
        // row already had.
        final FinancialDetailsModel detail = (FinancialDetailsModel) getItem(position);
        if (detail.getDealType().equals("1")) {
            holder.typeView.setText("充值");
            holder.moneyView.setTextColor(Color.parseColor("#3ab72c"));
            holder.moneyView.setText("+" + detail.getDealMoney());
        } else if (detail.getDealType().equals("2")) {
            holder.typeView.setText("提现");
            holder.moneyView.setTextColor(Color.parseColor("#000000"));
            holder.moneyView.setText("-" + detail.getDealMoney());
        } else if (detail.getDealType().equals("3")) {
            holder.typeView.setText("订单支付");
            holder.moneyView.setTextColor(Color.parseColor("#000000"));
            holder.moneyView.setText("-" + detail.getDealMoney());
        } else if (detail.getDealType().equals("4")) {
            holder.typeView.setText("退款");
            holder.moneyView.setTextColor(Color.parseColor("#3ab72c"));
            holder.moneyView.setText("+" + detail.getDealMoney());
        }
        // The format uses the device's default time zone and locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The deal time is a string of seconds since the epoch; times 1000 gives the milliseconds
        // Date expects, so "1500000000" becomes 1500000000000 ms. A non-numeric string throws
        // NumberFormatException.
        Long dealTime = Long.parseLong(detail.getDealTime());
        String time = format.format(new Date(dealTime * 1000L));
        holder.timeView.setText(time);
        return convertView;
    }

    public void setItems(List<FinancialDetailsModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void appendItems(List<FinancialDetailsModel> items) {
        // With no list yet, the given list is adopted as is. Otherwise its items are added to the
        // end of the current list, which must be mutable.
        if (this.items == null) {
            this.items = items;
        } else {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }
}
