/*
 * Fills a provider row with its name, deliver price, monthly sales, distance and one rounded tag
 * per activity. bind sets the texts first and then rebuilds the activity tags from the model's
 * list.
 */
package com.dorratro.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorratro.infomodel.V3ProviderModel;
import com.dorratro.request.model.SmActInfoModel;
import com.dorratro.view.defineview.RoundCornerTextView;

import java.util.List;

class ProviderViewHolder {
    final ProviderListAdapter adapter;
    public TextView nameView;
    public TextView deliverPriceView;
    public TextView monthSalesView;
    public TextView distanceView;
    public View dividerView;

    public LinearLayout activityLayout;

    ProviderViewHolder(ProviderListAdapter adapter) {
        this.adapter = adapter;
    }

    public void bind(Context context, V3ProviderModel model) {
        nameView.setText(model.getProviderName());
        // Deliver price, monthly sales and distance are shown as the model gives them, with no
        // number formatting.
        deliverPriceView.setText("¥" + model.getDeliverPrice());
        monthSalesView.setText("月售" + model.getSaleCountByMonth() + "件");
        distanceView.setText(model.getDistanceStr());

        bindActivities(context, model.getActivity());
    }

    public void bindActivities(Context context, List<SmActInfoModel> list) {
        // Old tags are removed first because the row may be recycled. A null or empty list returns
        // with no tags and leaves the layout's visibility as it was, since this method only ever
        // sets it to VISIBLE.
        activityLayout.removeAllViews();
        if (list == null || list.size() <= 0) {
            return;
        }
        for (int i = 0; i < list.size(); ++i) {
            activityLayout.setVisibility(View.VISIBLE);
            SmActInfoModel actInfo = list.get(i);
            // Each tag gets the activity's title background value, wraps its content and has a 15
            // pixel right margin.
            RoundCornerTextView view = new RoundCornerTextView(context, actInfo.getTitlebg());
            LinearLayout.LayoutParams la = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            la.setMargins(0, 0, 15, 0);
            view.setLayoutParams(la);
            view.setText(actInfo.getTitle());
            // Color.parseColor throws IllegalArgumentException if a non-empty title color is not a
            // color string it accepts, such as "#RRGGBB".
            view.setTextColor(actInfo.parseTitleColor());
            activityLayout.addView(view);

        }
    }

    public void setDividerVisibility(int visibility) {
        dividerView.setVisibility(visibility);
    }
}
