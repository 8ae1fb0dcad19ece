/*
 * Caches the child views of one nearby-shop row and fills them from a SmNearbyShopModel. bindViews
 * runs once per inflated row. bind runs on every display and rebuilds the out-of-stock tag and the
 * activity tags from scratch, using the owner adapter's context to create them.
 */
package com.dorratro.view.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorratro.request.model.SmNearbyShopModel;
import com.dorratro.request.model.SmSaleActivityModel;
import com.dorratro.tools.DimensionUtils;
import com.dorratro.view.defineview.RoundCornerTextView;
import com.dorratro.wanwumarket.R;

import java.util.List;

class ShopViewHolder {
    public TextView nameView;
    public LinearLayout noStockLayout;
    public TextView distanceView;
    public TextView priceView;
    public LinearLayout activityLayout;
    final NearbyShopAdapter owner;

    ShopViewHolder(NearbyShopAdapter owner) {
        this.owner = owner;
    }

    public void bindViews(View itemView) {
        nameView = (TextView) itemView.findViewById(R.id.shop_name_text);
        noStockLayout = (LinearLayout) itemView.findViewById(R.id.layout_no_stock);
        distanceView = (TextView) itemView.findViewById(R.id.tv_distance);
        priceView = (TextView) itemView.findViewById(R.id.text_price);
        activityLayout = (LinearLayout) itemView.findViewById(R.id.layout_activity);
    }

    public void bind(SmNearbyShopModel shop) {
        nameView.setText(shop.providerName);

        // Recycled rows still hold the previous shop's tags, so both tag containers are emptied
        // before anything is added.
        noStockLayout.removeAllViews();
        // A zero or negative goodsNumber adds a single gray rounded "缺货" tag; any positive count
        // hides the container.
        if (shop.goodsNumber <= 0) {
            noStockLayout.setVisibility(View.VISIBLE);
            RoundCornerTextView textView = new RoundCornerTextView(owner.context, "#919399");
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 15, 0);
            textView.setLayoutParams(params);
            textView.setText("缺货");
            textView.setTextColor(Color.parseColor("#ffffff"));
            noStockLayout.addView(textView);
        } else {
            noStockLayout.setVisibility(View.GONE);
        }

        distanceView.setText(shop.distance);

        List<SmSaleActivityModel> activitys = shop.activity;
        // Measures the distance text as it would render, adds the view's horizontal padding and
        // compares the sum with half the screen width. Example: a 1080 px screen gives maxValue
        // 540; text 500 px wide with 20 px of padding gives 520, which fits, so the activity tags
        // are shown.
        Paint p = new Paint();
        p.setTextSize(distanceView.getTextSize());
        float emailWidth = p.measureText(shop.distance) + distanceView.getPaddingLeft() + distanceView.getPaddingRight();
        int screenWidth = DimensionUtils.getScreenWidth();
        // screenWidth / 2 is integer division, so an odd width such as 1081 yields 540.
        float maxValue = screenWidth / 2;

        activityLayout.removeAllViews();

        // A distance that is too wide is cut to one line with a trailing ellipsis, and no activity
        // tags appear even if the shop has some.
        if (emailWidth > maxValue) {
            distanceView.setEllipsize(TextUtils.TruncateAt.END);
            distanceView.setSingleLine(true);
            activityLayout.setVisibility(View.GONE);
            distanceView.setMaxWidth(800);
        } else if (activitys == null || activitys.size() == 0) {
            activityLayout.setVisibility(View.GONE);
        } else {
            activityLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < activitys.size(); i++) {
                SmSaleActivityModel activity = activitys.get(i);
                // Each activity supplies its own background and title color strings;
                // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
                RoundCornerTextView textView = new RoundCornerTextView(owner.context, activity.getTitlebg());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, 15, 0);
                textView.setLayoutParams(params);
                textView.setText(activity.getTitle());
                textView.setTextColor(Color.parseColor(activity.getTitleColor()));
                activityLayout.addView(textView);
            }
        }
        priceView.setText("¥" + shop.shopPrice);
    }
}
