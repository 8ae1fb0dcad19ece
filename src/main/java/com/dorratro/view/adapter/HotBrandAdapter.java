/*
 * Feeds a list view with hot-brand entries. Each row shows a brand's topic name, its goods count
 * with a goods suffix, and a custom horizontal layout sized to and filled from the brand's goods
 * list. Row views are reused through a holder stored in the view tag.
 */
package com.dorratro.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorratro.request.model.SmHotBrandModel;
import com.dorratro.view.defineview.TransLucentHotHorLayout;
import com.dorratro.wanwumarket.R;

import java.util.List;

/**
 *
 * 热销品牌栏目适配器
 */
public class HotBrandAdapter extends BaseAdapter {


    /**
     * The list passed to the constructor is stored as is, so addBrands appends into the caller's
     * own list as well.
     */
    private List<SmHotBrandModel> brands;
    private Context context;


    public HotBrandAdapter(Context context, List<SmHotBrandModel> model) {
        this.context = context;
        this.brands=model;

    }


    public void addBrands(List<SmHotBrandModel> list) {
        this.brands.addAll(list);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return brands.size();
    }

    @Override
    public Object getItem(int position) {
        return brands.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HotBrandViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.hot_brand_adapter, null);
            holder = new HotBrandViewHolder(this);
            holder.layoutView = (TransLucentHotHorLayout)convertView.findViewById(R.id.translucent_layout);
            holder.nameView = (TextView)convertView.findViewById(R.id.hot_brand_name);
            holder.countView = (TextView)convertView.findViewById(R.id.hot_brand_count);
            convertView.setTag(holder);

        } else {
            holder = (HotBrandViewHolder) convertView.getTag();
        }

        holder.layoutView.setItemViewNumber(brands.get(position).goodsList.size());
        holder.nameView.setText(brands.get(position).topicName);
        holder.countView.setText(brands.get(position).goodsCount+"件商品");
        holder.layoutView.setData(brands.get(position));
        return convertView;
    }

    /**
     * Unlike addBrands, this swaps the list without calling notifyDataSetChanged, so the list view
     * only shows the new brands after the caller triggers a refresh.
     */
    public void setBrands(List<SmHotBrandModel> brands) {
        this.brands = brands;
    }
}
