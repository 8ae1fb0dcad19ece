/*
 * Rebuilds a container's price labels. It adds a discount row, holding a tag and the discounted
 * price, when the original price is higher, and a gift row when freeGift is set. It also turns
 * strike-through on or off on the given original-price TextView to match, so one call brings a
 * reused row fully up to date.
 */
package com.dorratro.view.price;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorratro.tools.ViewUtils;
import com.dorratro.view.defineview.RoundCornerTextView;
import com.dorratro.wanwumarket.R;

public class PriceLabelBinder {

    /**
     *  绑定折扣和赠品标签
     * @param context
     * @param container
     * @param originalPrice　原价
     * @param price　折扣价
     * @param RoundTextView　原价文本，有折扣时加删除线
     * @param freeGift
     */
    public static void bindPriceLabels(Context context, LinearLayout container, float originalPrice, float price,
                                       TextView RoundTextView, boolean freeGift){
        // Clearing first lets the same container be bound again and again without stacking rows.
        container.removeAllViews();

        // 原价和折扣价比较，若原价大于折扣价显示折扣价的标签
        if (originalPrice - price > 0) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            RelativeLayout linearLayout = new RelativeLayout(context);
            // The 10dp bottom margin spaces the discount row from a gift row added after it.
            params.setMargins(0, 0, 0, ViewUtils.dpToPx(context, 10));
            container.addView(linearLayout, params);


            RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            leftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            RoundCornerTextView left = new RoundCornerTextView(context, "#f3932c");
            left.setText("折扣");
            left.setTextColor(Color.WHITE);
            linearLayout.addView(left, leftParams);

            TextView right = new TextView(context);
            right.setTextSize(12);
            right.setTextColor(context.getResources().getColor(R.color.sm_text_red));
            right.setText("¥" + price);
            linearLayout.addView(right, rightParams);

            // Only the strike-through bit is changed. The else branch clears it, so a reused
            // TextView drops the strike-through.
            RoundTextView.setPaintFlags(RoundTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            RoundTextView.setPaintFlags(RoundTextView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // 赠品标签
        if (freeGift) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            RelativeLayout linearLayout = new RelativeLayout(context);
            container.addView(linearLayout, params);
            RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            leftParams.addRule(RelativeLayout.CENTER_VERTICAL);
            RoundCornerTextView left = new RoundCornerTextView(context, "#62d6c2");
            left.setText("赠品");
            left.setTextColor(Color.WHITE);
            linearLayout.addView(left, leftParams);
        }
    }
}
