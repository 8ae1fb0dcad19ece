/*
 * Shows search-history entries in a list, one text row per entry holding that entry's history
 * name. The adapter keeps its own list, and setHistory replaces that list's contents with the
 * given entries. Rows are recycled through a SearchHistoryViewHolder stored as the view's tag.
 */
package com.dorratro.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorratro.infomodel.SearchHistoryModel;
import com.dorratro.tools.LogUtil;
import com.dorratro.wanwumarket.R;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryAdapter extends BaseAdapter {


    private List<SearchHistoryModel> historyList = new ArrayList<SearchHistoryModel>();
    private Context context;

    /**
     * setHistory runs before context is set; it only touches the list, so the order is harmless. A
     * null list throws from addAll.
     */
    public SearchHistoryAdapter(List<SearchHistoryModel> historyList, Context context) {
        setHistory(historyList);
        this.context = context;
    }

    /**
     * Clears and refills the adapter's own list instead of keeping the caller's, so later edits to
     * the caller's list don't reach the view. Unlike SearchPoiAdapter.setPois, it doesn't call
     * notifyDataSetChanged, so an attached list redraws only when that is called.
     */
    public void setHistory(List<SearchHistoryModel> historyList) {
        this.historyList.clear();
        this.historyList.addAll(historyList);
    }

    @Override
    public int getCount() {
        return historyList.size();
    }

    @Override
    public Object getItem(int position) {
        return historyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchHistoryViewHolder holder;

        LogUtil.log("SearchCtilActivitys", "SearchCtilActivitys i "+position);
        //获取View
        if (convertView == null) {
            // Only a null convertView leads to inflating; a recycled row keeps its holder and just
            // has its text reset below.
            convertView = LayoutInflater.from(context).inflate(R.layout.text_adapter_layout, null);
            holder = new SearchHistoryViewHolder(this);
            // 获得界面元素(一次性)
            convertView.setTag(holder);

            holder.nameView = (TextView) convertView
                    .findViewById(R.id.text_adapter_view);
        } else {
            //获取holder
            holder = (SearchHistoryViewHolder) convertView.getTag();
        }

        //数据绑定
        String text = historyList.get(position).getHistoryName();
        holder.nameView.setText(text);

        return convertView;
    }
}
