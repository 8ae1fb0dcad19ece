/*
 * Shows a list of CascadeModel items in an Android list, one row per item, with each row showing
 * the item's name in a single text view. getView inflates the row layout only when no recycled row
 * is passed in. It stores a CascadeViewHolder as the row's tag, so later binds reuse the TextView
 * already found instead of searching the layout again.
 */
package com.dorratro.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorratro.infomodel.CascadeModel;
import com.dorratro.tools.LogUtil;
import com.dorratro.wanwumarket.R;

import java.util.ArrayList;
import java.util.List;

public class CascadeAdapter<T extends CascadeModel> extends BaseAdapter {

    private List<T> items = new ArrayList<T>();
    private Context context;

    /**
     * The given list replaces the empty default and is kept by reference, so the caller's later
     * changes to it appear once the view refreshes; a null list makes getCount throw.
     */
    public CascadeAdapter(List<T> items, Context context) {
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
        CascadeViewHolder holder;

        LogUtil.log("SearchCtilActivitys", "SearchCtilActivitys i " + position);
        //获取View
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.select_address_item_view, null);
            holder = new CascadeViewHolder(this);
            // 获得界面元素(一次性)
            convertView.setTag(holder);

            holder.textView = (TextView) convertView
                    .findViewById(R.id.address_item_show_text);
        } else {
            //获取holder
            holder = (CascadeViewHolder) convertView.getTag();
        }

        //数据绑定
        String text = items.get(position).name;
        holder.textView.setText(text);

        return convertView;
    }
}
