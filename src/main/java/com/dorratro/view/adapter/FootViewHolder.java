/*
 * Binds the footer row of one provider group and keeps its message in the group's OrderItem.
 * bindItem adds two amounts to the displayed total: the activity money of the matching provider,
 * and that provider's ship fee, which is added only once. The holder is also the message box's
 * TextWatcher, so every edit is cut to 200 characters and copied into item.remark, which
 * OrderSubmitAdapter.getRemarks collects.
 */
package com.dorratro.view.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.dorratro.infomodel.ShipFreeModel;
import com.dorratro.request.model.SmActInfoModel;
import com.dorratro.request.model.SmActProviderModel;
import com.dorratro.tools.CommonUtils;
import com.dorratro.tools.ToastUtils;
import com.dorratro.view.defineview.ActLinearLayout;

class FootViewHolder implements TextWatcher {
    final OrderSubmitAdapter adapter;
    TextView titleView;
    TextView shipFeeView;
    TextView totalView;
    EditText messageEdit;
    ActLinearLayout discountLayout;

    OrderItem item;

    FootViewHolder(OrderSubmitAdapter adapter) {
        this.adapter = adapter;
    }

    void bindItem(OrderItem item) {
        // Set first: setText on the message box below fires afterTextChanged, which must write
        // into this item and not into the row bound before.
        this.item = item;

        float discount = 0;
        titleView.setText(item.countText);
        discountLayout.setIsNeedArrive(false);
        if (adapter.providers != null && adapter.providers.size() > 0) {
            for (SmActProviderModel model : adapter.providers) {
                // Matches on the string form of the numeric provider id, so item.providerId must
                // be non-null. Activity money values are summed, e.g. "5" and "3" give 8; a
                // non-numeric value throws NumberFormatException.
                if (item.providerId.equals(String.valueOf(model.providerId))) {
                    discountLayout.setActInfos(model.act);
                    for (SmActInfoModel m : model.act) {
                        float f = Float.parseFloat(m.money);
                        discount = discount + f;
                    }
                    break;
                }
            }
        }
        // The fee is looked up only while shipFee is empty. Once found it is stored and added to
        // totalPrice, so a later rebind does not add it again, e.g. totalPrice "100" and fee "8"
        // store 108.
        if (TextUtils.isEmpty(item.shipFee)) {
            for (ShipFreeModel model : adapter.shipFreeList) {
                if (model.getProvideId().equalsIgnoreCase(item.providerId)) {
                    item.shipFee = model.getShipFre();
                    float t = Float.parseFloat(item.totalPrice);
                    t = t + Float.parseFloat(model.getShipFre());
                    item.totalPrice = CommonUtils.decimalFormat.format(t);
                    break;
                }
            }
        }
        discountLayout.setSingeLine(false);
        // With activity money 5 and 3 and a stored total of 108, this shows 116, formatted by
        // CommonUtils.decimalFormat.
        String totalStr = CommonUtils.decimalFormat.format(discount + Float.parseFloat(item.totalPrice));
        // A null fee shows 0.0; an empty fee, left when no ship fee entry matched, shows only the
        // currency sign.
        shipFeeView.setText(item.shipFee == null ? "¥" + "0.0" : "¥" + item.shipFee);
        totalView.setText("¥" + totalStr);
        messageEdit.setText(item.remark);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        int MAX = 200;
        if (s.length() > MAX) {
            // Deleting the excess edits s, which runs this watcher again with exactly 200
            // characters, so the toast shows once per cut.
            s.delete(MAX, s.length());
            ToastUtils.showToast(("字数超过" + MAX));
        }
        item.remark = s.toString();
    }
}
