/*
 * Binds one supplier row: loads the logo at 50 dp square through an image URL builder, sets the
 * name, colours and prints the minimum delivery price, and rebuilds the activity views. Rows with
 * activities get a bottom-line background and a visible container; rows without get a white
 * background and a hidden container. bindViews must run on the inflated row before bindData.
 */
package com.dorratro.view.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorratro.request.model.SmActInfoModel;
import com.dorratro.request.model.SmSuppliersModel;
import com.dorratro.tools.DimensionUtils;
import com.dorratro.tools.SkuUtils;
import com.dorratro.tools.ViewUtils;
import com.dorratro.view.defineview.ActivityItemView;
import com.dorratro.wanwumarket.R;
import com.squareup.picasso.Picasso;

import java.util.List;

class SupplierViewHolder {

    final SupplierAdapter owner;

    ImageView logoView;
    TextView nameView;
    TextView deliverPriceView;  // 起送金额
    LinearLayout activityContainer;
    RelativeLayout infoView;




    SupplierViewHolder(SupplierAdapter owner) {
        this.owner = owner;
    }

    void bindViews(View root) {
        logoView = (ImageView) root.findViewById(R.id.provider_ico);
        nameView = (TextView) root.findViewById(R.id.provider_name);
        deliverPriceView = (TextView) root.findViewById(R.id.deliver_price);
        activityContainer = (LinearLayout) root.findViewById(R.id.activity_view);
        infoView = (RelativeLayout) root.findViewById(R.id.provider_info_view);
    }

    void bindData(SmSuppliersModel model) {
        // Both sizes are converted from dp so the requested image matches the 50 dp logo at the
        // screen's density.
        int width = (int) DimensionUtils.dpToPx(owner.context, 50);
        int height = (int) DimensionUtils.dpToPx(owner.context, 50);
        String logoUrl = SkuUtils.buildWhImageUrl(model.getHead(), width, height);
        Picasso.with(owner.context).load(logoUrl).placeholder(R.drawable.googds_back).into(logoView);
        nameView.setText(model.getCompanyName());
        //起送金额
        if(!TextUtils.isEmpty(model.getDeliverPrice())){
            // A price of zero or less shows in gray, any positive price in the fixed colour below;
            // "0" is gray, while "15.5" gets the other colour and prints as "¥15.5".
            if(Float.parseFloat(model.getDeliverPrice()) <= 0.00){
                deliverPriceView.setTextColor(owner.context.getResources().getColor(R.color.sm_text_gray));
            }else {
                deliverPriceView.setTextColor(Color.parseColor("#e62e04"));
            }
            deliverPriceView.setText("¥" + model.getDeliverPrice());
        } else {
            // Clearing the text stops a reused row from keeping a previous supplier's price.
            deliverPriceView.setText("");
        }

        List<SmActInfoModel> acts = model.getActivity();
        // Old activity views are removed first because rows are reused; without this, entries from
        // earlier suppliers would pile up in the container.
        activityContainer.removeAllViews();
        if (acts != null && acts.size() > 0) {
            infoView.setBackgroundResource(R.drawable.layer_list_downline);
            activityContainer.setVisibility(View.VISIBLE);
            activityContainer.setPadding(0, ViewUtils.dpToPx(owner.context, 5), 0,ViewUtils.dpToPx(owner.context, 10));
            for (SmActInfoModel actModel:acts){
                ActivityItemView actView = new ActivityItemView(owner.context);
                actView.setGravity(Gravity.CENTER);
                // Each activity view gets 70 dp left, 5 dp top and 10 dp right padding, each
                // converted to pixels for the screen density.
                actView.setPadding(ViewUtils.dpToPx(owner.context, 70),
                        ViewUtils.dpToPx(owner.context, 5),ViewUtils.dpToPx(owner.context, 10),
                        0);
                actView.setActInfo(actModel);
                activityContainer.addView(actView);
            }

        } else {
            infoView.setBackgroundResource(R.color.white);
            activityContainer.setVisibility(View.GONE);

        }
    }

}
