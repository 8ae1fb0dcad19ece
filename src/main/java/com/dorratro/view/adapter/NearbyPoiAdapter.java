/*
 * Shows a list of nearby places, each with an icon, a name and an address. setItems replaces the
 * list and refreshes at once. getView reuses rows through a PoiViewHolder kept in the view's tag,
 * and draws the row at index 0 with a "[当前]" prefix, an orange name and a different icon; every
 * other row uses black and gray styling.
 */
package com.dorratro.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorratro.infomodel.NearbyPoiModel;
import com.dorratro.wanwumarket.R;

import java.util.ArrayList;
import java.util.List;

public class NearbyPoiAdapter extends BaseAdapter {
	private Context context;
	private List<NearbyPoiModel> items;

	public NearbyPoiAdapter(Context Context) {
		this.context = Context;
		items = new ArrayList<NearbyPoiModel>();
	}

	/**
	 * Null is not accepted here: ArrayList.addAll throws NullPointerException.
	 */
	public void setItems(List<NearbyPoiModel> newItems) {
		items.clear();
		items.addAll(newItems);
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int index) {
		return items.get(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(int index, View view, ViewGroup parent) {
		PoiViewHolder holder = null;
		if (view == null) {
			view = LayoutInflater.from(this.context).inflate(R.layout.nearby_poi_item, null);
			holder = new PoiViewHolder();
			view.setTag(holder);
			holder.rootLayout = (LinearLayout) view.findViewById(R.id.root_layout);
			holder.iconView = (ImageView) view.findViewById(R.id.map_address_icon);
			holder.nameView = (TextView) view.findViewById(R.id.poi_name);
			holder.addressView = (TextView) view.findViewById(R.id.poi_address);
		}
		// The tag is read back on both paths, so a freshly inflated row uses the holder stored
		// just above.
		holder = (PoiViewHolder) view.getTag();
		NearbyPoiModel model = items.get(index);
		// 第一项为当前位置，高亮显示
		if (index == 0) {
			holder.nameView.setText("[当前]" + model.getName());
            holder.nameView.setTextColor(context.getResources().getColor(R.color.sm_text_orange));
			holder.addressView.setText(model.getAddr());
			holder.addressView.setTextColor(Color.parseColor("#3a3e4a"));
			holder.iconView.setImageResource(R.drawable.map_adress_icon);
		} else {
			// Both branches set every text, color and icon, so a recycled view that last showed
			// index 0 loses its highlight when it is reused here.
			holder.nameView.setText(model.getName());
			holder.nameView.setTextColor(context.getResources().getColor(R.color.sm_text_black));
			holder.addressView.setText(model.getAddr());
            holder.addressView.setTextColor(context.getResources().getColor(R.color.sm_text_gray));
			holder.iconView.setImageResource(R.drawable.map_address_icon_gray);
		}
		return view;
	}
}
