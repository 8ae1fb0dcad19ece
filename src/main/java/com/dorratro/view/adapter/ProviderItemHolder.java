/*
 * Holds and fills the views of one supplier row for SupplierListAdapter and keeps the row's
 * selection in step with the supplier model. bindViews must run once on the inflated row before
 * bind or toggleSelected, because both use the view fields it sets. bind then copies the
 * supplier's name, delivery price, distance, promotion and monthly sales into those views. A tap
 * on the select button goes through ProviderSelectClickListener back to toggleSelected, which also
 * reports whether all suppliers are now selected.
 */
package com.dorratro.view.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorratro.request.model.SmSuppliersModel;
import com.dorratro.tools.CommonUtils;
import com.dorratro.view.defineview.MImageView;
import com.dorratro.wanwumarket.R;

class ProviderItemHolder {
    TextView providerNameView;
    TextView deliverPriceView;
    TextView distanceView;
    TextView brandView;
    TextView monthSalesView;
    LinearLayout activityView;
    LinearLayout activityGroupView;
    TextView activityNumView;
    LinearLayout activityNumContainer;
    ImageView moreIconView;
    MImageView selectButton;
    View spaceView;

    final SupplierListAdapter owner;

    /**
     * Set by bind. toggleSelected writes the selection into this supplier, so bind must have run
     * with a non-null supplier first.
     */
    SmSuppliersModel supplier;

    ProviderItemHolder(SupplierListAdapter owner) {
        this.owner = owner;
    }

    public void bindViews(View topView) {
        spaceView = topView.findViewById(R.id.provider_list_space);
        providerNameView = (TextView) topView.findViewById(R.id.provider_name);
        deliverPriceView = (TextView) topView.findViewById(R.id.low_deliver_price);
        distanceView = (TextView) topView.findViewById(R.id.distance_view);
        brandView = (TextView) topView.findViewById(R.id.brand_view);
        monthSalesView = (TextView) topView.findViewById(R.id.month_sale_num);
        activityView = (LinearLayout) topView.findViewById(R.id.activity_view);
        activityNumView = (TextView) topView.findViewById(R.id.act_num);
        activityNumContainer = (LinearLayout) topView.findViewById(R.id.act_num_view);
        moreIconView = (ImageView) topView.findViewById(R.id.more_ico);
        selectButton = (MImageView) topView.findViewById(R.id.provider_select_btn);
        // The listener is attached once per inflated row and reads the holder's current supplier
        // at click time, so rebinding the row needs no new listener.
        selectButton.setOnClickListener(new ProviderSelectClickListener(this));
        activityGroupView = (LinearLayout) topView.findViewById(R.id.act_group);
    }

    public void toggleSelected() {
        if (selectButton.getChecked()) {
            selectButton.setMChecked(false);
            supplier.setIsSelected(false);
        } else {
            selectButton.setMChecked(true);
            supplier.setIsSelected(true);
        }
        // The edit listener is optional; when it is set, it gets the owner's all-selected result
        // after each toggle.
        if (owner.editListener != null) {
            owner.editListener.isEditAllGoods(owner.isAllSelected());
        }
    }

    public void bind(SmSuppliersModel supplier, int position) {
        this.supplier = supplier;
        // A null supplier leaves every view as the previous bind left it.
        if (supplier != null) {
            // The select button is shown only while the owner is in edit-all mode.
            if (owner.editAll) {
                selectButton.setVisibility(View.VISIBLE);
            } else {
                selectButton.setVisibility(View.GONE);
            }
            // The top spacer is hidden on the first row only.
            if (position == 0) {
                spaceView.setVisibility(View.GONE);
            } else {
                spaceView.setVisibility(View.VISIBLE);
            }
            selectButton.setMChecked(supplier.isSelected());
            providerNameView.setText(supplier.getProviderName());
            // The delivery price arrives as a string and is parsed as a float, which throws on
            // text that is not numeric. A value of 0 is shown in gray, while 15.5 is shown in red
            // as the formatted price.
            if (!TextUtils.isEmpty(supplier.getDeliverPrice())) {
                deliverPriceView.setText("¥" + CommonUtils.decimalFormat.format(Float.parseFloat(supplier.getDeliverPrice())));
                if (Float.parseFloat(supplier.getDeliverPrice()) <= 0) {
                    deliverPriceView.setTextColor(owner.context.getResources().getColor(R.color.sm_text_gray));
                } else {
                    deliverPriceView.setTextColor(Color.parseColor("#e62e04"));
                }
            } else {
                // A missing price is shown as ¥0 in gray, the same as the zero case.
                deliverPriceView.setTextColor(owner.context.getResources().getColor(R.color.sm_text_gray));
                deliverPriceView.setText("¥0");
            }
            distanceView.setText(supplier.getDistanceStr());
            monthSalesView.setText("月售"+supplier.getMonthSales()+"件");
            brandView.setText(supplier.getPromotionStr());
        }
    }
}
