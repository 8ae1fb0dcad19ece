/*
 * Feeds UserAccountActivity.accountList into the coupon ListView. getView inflates the row layout
 * only when no recycled view is offered, caches its child views in a CouponViewHolder kept as the
 * view's tag, then binds amount, title and expiry date. It then picks one of two styles:
 * highlightItem when the row matches activity.selectedPosition, resetItemStyle otherwise. Every
 * row is restyled on every bind, because a recycled view still carries the colours and tick state
 * of the row it last showed. Resource ids are looked up by name through ResourceHelper against
 * activity.appContext.
 */
package com.cyrabex.sdk.activity;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrabex.sdk.ResourceHelper;
import com.cyrabex.sdk.util.Logger;

class CouponListAdapter extends BaseAdapter {
    final UserAccountActivity activity;

    CouponListAdapter(UserAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Read from accountList on each call, so calling notifyDataSetChanged after changing that
        // list is enough to refresh the rows.
        return this.activity.accountList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the coupon; callers that need the coupon read
        // accountList directly.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Logger.error("==>getView:position" + position);
        CouponViewHolder holder = null;
        // A null convertView means no recycled row is available, so the layout is inflated and its
        // views are found once; otherwise the holder cached in the tag is reused.
        if (convertView == null) {
            holder = new CouponViewHolder(this);
            // Inflated with a null parent, so layout params on the row's root element are not
            // generated for the list.
            convertView = activity.inflater.inflate(
                    ResourceHelper.getResourceId(activity.appContext, "layout",
                            "qt_item_coupon_list"), null);
            holder.amountView = (TextView) convertView
                    .findViewById(ResourceHelper.getResourceId(activity.appContext, "id", "tv_amt_qt"));
            holder.conditionView = (TextView) convertView
                    .findViewById(ResourceHelper.getResourceId(activity.appContext, "id", "tv_condition_qt"));
            holder.layout = (LinearLayout) convertView
                    .findViewById(ResourceHelper.getResourceId(activity.appContext, "id", "ll_all"));
            holder.dateView = (TextView) convertView
                    .findViewById(ResourceHelper.getResourceId(activity.appContext, "id", "tv_date_qt"));
            convertView.setTag(holder);
        } else {
            holder = (CouponViewHolder) convertView.getTag();
        }
        bindAmount(position, holder);
        holder.conditionView.setText((activity.accountList.get(position)).getTitle());
        holder.dateView.setText((activity.accountList.get(position)).getExpireDate());
        // the selected position is one ahead of the adapter position
        if (activity.selectedPosition == position + 1) {
            Logger.info(position + "当前选中");
            highlightItem(convertView, holder);
        } else {
            resetItemStyle(convertView, holder);
        }
        return convertView;
    }

    /**
     * Splits the amount, stored in hundredths, into a large bold whole part and a smaller normal
     * fraction part. E.g. 1250 gives "12.5": index is 2, "12" gets 43 and bold, ".5" gets 22.
     */
    private void bindAmount(int position, CouponViewHolder holder) {
        String amountStr = String
                .valueOf(activity.accountList.get(position).getAmount() / 100.0);
        int index = amountStr.indexOf('.');
        Spannable amountSpan = new SpannableString(amountStr);
        // The true flag makes 43 and 22 density-independent pixels rather than raw pixels.
        amountSpan.setSpan(new AbsoluteSizeSpan(43, true), 0, index,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        amountSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, index,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        amountSpan.setSpan(new AbsoluteSizeSpan(22, true), index,
                amountStr.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        amountSpan.setSpan(new StyleSpan(Typeface.NORMAL), index,
                amountStr.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        holder.amountView.setText(amountSpan);
    }

    /**
     * Unselected style: coupon1 background, white text on all five text views and the tick hidden.
     * It must reset every property highlightItem changes, or a recycled highlighted row would keep
     * part of the pink styling.
     */
    private void resetItemStyle(View convertView, CouponViewHolder holder) {
        holder.layout.setBackgroundResource(ResourceHelper.getResourceId(activity.appContext,
                "drawable", "qt_coupon1_bg"));
        holder.amountView.setTextColor(activity.getResources().getColor(ResourceHelper.getResourceId(activity.appContext, "color", "qtTextWhite")));
        holder.conditionView.setTextColor(activity.getResources().getColor(ResourceHelper.getResourceId(activity.appContext, "color", "qtTextWhite")));
        holder.dateView.setTextColor(activity.getResources().getColor(ResourceHelper.getResourceId(activity.appContext, "color", "qtTextWhite")));
        ((TextView) convertView.findViewById(ResourceHelper.getResourceId(activity.appContext, "id", "tv_text1_qt"))).setTextColor(activity.getResources().getColor(ResourceHelper.getResourceId(activity.appContext, "color", "qtTextWhite")));
        ((TextView) convertView.findViewById(ResourceHelper.getResourceId(activity.appContext, "id", "tv_rmb_qt"))).setTextColor(activity.getResources().getColor(ResourceHelper.getResourceId(activity.appContext, "color", "qtTextWhite")));
        // INVISIBLE rather than GONE keeps the tick's space, so the row layout does not shift when
        // selection changes.
        convertView.findViewById(ResourceHelper.getResourceId(activity.appContext, "id", "iv_tiick_qt")).setVisibility(View.INVISIBLE);
    }

    /**
     * Selected style: coupon2 background, pink text on the same five text views and a visible
     * tick.
     */
    private void highlightItem(View convertView, CouponViewHolder holder) {
        // Drawing a selected row marks a selection by itself, so SelectConfirmListener returns
        // position and key even when no row was tapped on this screen.
        activity.unusedFlag = true;
        holder.layout.setBackgroundResource(ResourceHelper.getResourceId(activity.appContext, "drawable", "qt_coupon2_bg"));
        holder.amountView.setTextColor(activity.getResources().getColor(ResourceHelper.getResourceId(activity.appContext, "color", "qtTextPink")));
        holder.conditionView.setTextColor(activity.getResources().getColor(ResourceHelper.getResourceId(activity.appContext, "color", "qtTextPink")));
        holder.dateView.setTextColor(activity.getResources().getColor(
                ResourceHelper.getResourceId(activity.appContext, "color", "qtTextPink")));
        ((TextView) convertView.findViewById(ResourceHelper.getResourceId(activity.appContext, "id", "tv_text1_qt"))).setTextColor(activity.getResources().getColor(ResourceHelper.getResourceId(activity.appContext, "color", "qtTextPink")));
        ((TextView) convertView.findViewById(ResourceHelper.getResourceId(activity.appContext, "id", "tv_rmb_qt"))).setTextColor(activity.getResources().getColor(ResourceHelper.getResourceId(activity.appContext, "color", "qtTextPink")));
        convertView.findViewById(ResourceHelper.getResourceId(activity.appContext, "id", "iv_tiick_qt")).setVisibility(View.VISIBLE);
    }
}
