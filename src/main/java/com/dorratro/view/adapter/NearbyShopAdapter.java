/*
 * Feeds a list of nearby shops. addShops appends a batch and clearShops empties the list; neither
 * triggers a refresh, so the caller calls notifyDataSetChanged. getView inflates nearby_shop_list
 * only when no view is recycled, lets a ShopViewHolder find the child views and stores it in the
 * tag, then hands each shop to the holder's bind.
 */
package com.dorratro.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorratro.request.model.SmNearbyShopModel;
import com.dorratro.wanwumarket.R;

import java.util.ArrayList;
import java.util.List;

public class NearbyShopAdapter extends BaseAdapter {
    Context context; //为了界面效果，商铺信息过长的时候省略展示并且不展示活动信息，否则全部展示不允许自动换行
    private LayoutInflater inflater;
    private List<SmNearbyShopModel> shops;

    public NearbyShopAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        shops = new ArrayList<SmNearbyShopModel>();
    }

    public void addShops(List<SmNearbyShopModel> newShops) {
        shops.addAll(newShops);
    }

    public void clearShops() {
        shops.clear();
    }

    @Override
    public int getCount() {
        return shops.size();
    }

    @Override
    public Object getItem(int position) {
        return getShop(position);
    }

    public SmNearbyShopModel getShop(int position) {
        return shops.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShopViewHolder holder = null;

        if (convertView == null) {
            // The holder gets this adapter so that bind can reach its context when it creates tag
            // views.
            holder = new ShopViewHolder(this);
            convertView = inflater.inflate(R.layout.nearby_shop_list, parent, false);
            holder.bindViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ShopViewHolder) convertView.getTag();
        }

        SmNearbyShopModel shop = getShop(position);
        holder.bind(shop);
        return convertView;
    }
}
