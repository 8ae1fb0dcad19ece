/*
 * Lists nearby places, with a name and an address on each row. setPois replaces the shown places
 * and appendPois adds more after them. Both copy the entries into the adapter's own list and call
 * notifyDataSetChanged so the list redraws.
 */
package com.dorratro.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorratro.infomodel.NearbyPoiModel;
import com.dorratro.wanwumarket.R;

import java.util.ArrayList;
import java.util.List;

public class SearchPoiAdapter extends BaseAdapter {

    private List<NearbyPoiModel> pois = new ArrayList<NearbyPoiModel>();

    private Context context;

    public SearchPoiAdapter(Context context) {
        super();
        this.context = context;
    }

    /**
     * Clearing before adding leaves only the new places; for example, with 10 shown, setPois with
     * 3 leaves getCount at 3.
     */
    public void setPois(List<NearbyPoiModel> pois) {
        this.pois.clear();
        this.pois.addAll(pois);
        this.notifyDataSetChanged();
    }

    /**
     * Adds after the existing entries without removing duplicates, so 10 shown plus 5 appended
     * gives 15, and the same place appended twice shows twice.
     */
    public void appendPois(List<NearbyPoiModel> pois) {
        this.pois.addAll(pois);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pois.size();
    }

    @Override
    public Object getItem(int position) {
        return pois.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder is read back from the tag below for new and recycled rows alike, so every
        // newly inflated row must have its tag set here first.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.nearby_poi_item, null);
            NearbyPoiViewHolder holder = new NearbyPoiViewHolder(this);
            convertView.setTag(holder);

            holder.rootLayout = (LinearLayout) convertView.findViewById(R.id.root_layout);
            holder.nameView = (TextView) convertView.findViewById(R.id.poi_name);
            holder.addressView = (TextView) convertView.findViewById(R.id.poi_address);
        }

        // 绑定数据
        NearbyPoiViewHolder holder = (NearbyPoiViewHolder) convertView.getTag();
        NearbyPoiModel poi = pois.get(position);
        holder.nameView.setText(poi.getName());
        holder.addressView.setText(poi.getAddr());
        return convertView;
    }
}
