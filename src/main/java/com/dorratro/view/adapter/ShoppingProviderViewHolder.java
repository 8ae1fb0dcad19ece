/*
 * Keeps the views of one provider row and the provider last bound to it. bind fills in the name,
 * item count, distance, promotion text and a formatted total. openDetails starts the cart details
 * screen from the same stored provider, so bind must run before openDetails.
 */
package com.dorratro.view.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorratro.request.model.SmShoppingProviderModel;
import com.dorratro.tools.CommonUtils;
import com.dorratro.wanwumarket.ui.activity.smactivity.SmShoppingCartDetilsActivity;

//供应商项的视图管理
final class ShoppingProviderViewHolder {
    TextView nameText;
    TextView numberText;
    TextView arriveText;
    TextView brandText;
    TextView totalMoneyText;
    SmShoppingProviderModel provider;
    LinearLayout headerLayout;
    final ShoppingProviderAdapter adapter;

    ShoppingProviderViewHolder(ShoppingProviderAdapter shoppingProviderAdapter) {
        adapter = shoppingProviderAdapter;
    }

    public void bind(SmShoppingProviderModel smShoppingProviderModel) {
        provider = smShoppingProviderModel;

        nameText.setText(provider.companyName);
        // The count is shown as 共N件, so 3 gives "共3件".
        numberText.setText("共" + provider.totalNumber + "件");
        arriveText.setText(provider.distance);
        brandText.setText(provider.promotionWords);

        // The total is formatted with CommonUtils.decimalFormat and prefixed with a yen sign.
        totalMoneyText.setText("¥"
                + CommonUtils.decimalFormat.format(provider.totalMoney));
    }

    public void openDetails() {
        // Passes the provider's company name, total number, id and deliver price to the details
        // screen.
        SmShoppingCartDetilsActivity.start(adapter.context,
                provider.companyName, provider.totalNumber, provider.providerId,
                provider.deliverPrice);
    }
}
