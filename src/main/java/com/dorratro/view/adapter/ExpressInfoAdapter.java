/*
 * Lists the tracking entries of one ExpressInfoModel and draws each row as a node on a timeline.
 * Each row's data is a raw Map read under the keys "context" and "time", and their values must be
 * CharSequence or the casts throw. Rows use SelectableGoodsHolder only as a container: its
 * leftLayout, rightLayout, titleView, priceView and subtitleView fields hold the express row's
 * views.
 */
package com.dorratro.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorratro.infomodel.ExpressInfoModel;
import com.dorratro.wanwumarket.R;

import java.util.Map;

public class ExpressInfoAdapter extends BaseAdapter {
    private String logTag = "ExpressListAdapter";
    private Context context;
    private String expressNo = "";
    ExpressInfoModel expressInfo;

    public ExpressInfoAdapter(Context c, ExpressInfoModel expressInfo) {
        context = c;
        this.expressInfo = expressInfo;
    }

    public void setExpressNo(String no) {
        this.expressNo = no;
    }

    @Override
    public int getCount() {
        // The count and each item are read live from the model's context list, so changes to that
        // list appear after notifyDataSetChanged.
        return expressInfo.getContextList().size();
    }

    @Override
    public Object getItem(int position) {
        return expressInfo.getContextList().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SelectableGoodsHolder holder;
        if (convertView == null) {
            // Like SupplierCartAdapter, the holder is created and attached as the tag only when a
            // row is inflated.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_express_info, null);
            holder = new SelectableGoodsHolder(this);
            convertView.setTag(holder);

            holder.leftLayout = (LinearLayout) convertView.findViewById(R.id.express_info_line_layout_now);
            holder.rightLayout = (LinearLayout) convertView.findViewById(R.id.express_info_line_layout_pass);
            holder.titleView = (TextView) convertView.findViewById(R.id.express_info_list_item_info);
            holder.priceView = (TextView) convertView.findViewById(R.id.express_info_list_item_date);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.express_info_line_down);

        } else {
            holder = (SelectableGoodsHolder) convertView.getTag();
        }

        // This unchecked cast assumes that every element of the list is a Map.
        Map itemData = (Map) getItem(position);

        holder.titleView.setText((CharSequence) itemData.get("context"));
        holder.priceView.setText((CharSequence) itemData.get("time"));

        // Only the top row shows the "now" marker layout; every other row shows the "pass" layout.
        if (position == 0) {
            holder.leftLayout.setVisibility(View.VISIBLE);
            holder.rightLayout.setVisibility(View.GONE);
        } else {
            holder.leftLayout.setVisibility(View.GONE);
            holder.rightLayout.setVisibility(View.VISIBLE);
        }

        // The connecting line under a node is hidden on the last row. With 3 entries, rows 0 and 1
        // show the line and row 2 does not.
        if(expressInfo.getContextList().size()-1 == position)
            holder.subtitleView.setVisibility(View.GONE);
        else
            holder.subtitleView.setVisibility(View.VISIBLE);

        return convertView;
    }
}
