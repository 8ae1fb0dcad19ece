/*
 * Handles a goods row's add button. It plays a fly-to-cart animation from the button's center,
 * then raises the cart count by one unless that would exceed the goods number.
 */
package com.dorratro.view.adapter;

import android.view.View;

import com.dorratro.tools.LogUtil;
import com.dorratro.tools.ToastUtils;
import com.dorratro.view.defineview.ShoppingCartLayout;
import com.dorratro.wanwumarket.R;

class SupplyGoodsAddClickListener implements View.OnClickListener {
    final SupplyGoodsAdapter adapter;
    final GoodsItemBinder holder;

    SupplyGoodsAddClickListener(SupplyGoodsAdapter adapter1, GoodsItemBinder holder1) {
        adapter = adapter1;
        holder = holder1;
    }

    @Override
    public void onClick(View view) {
        LogUtil.debug("ShoppingItemAdapter", "ShoppingItemAdapter change -->add");
        int location[] = new int[2];
        view.getLocationOnScreen(location);
        // Center in screen coordinates: a 40 px wide button at x 100 gives 120. The animation runs
        // before the check, so it plays even when the add is rejected.
        ShoppingCartLayout.flyToAll((float) location[0] + (float) view.getWidth() / 2.0f, (float) location[1] + (float) view.getHeight() / 2.0f);
        int cartNum = holder.goods.getCartNum() + 1;
        // With count 5 and goods number 5 the new count is 6, so an out-of-supply toast shows and
        // nothing is sent. Otherwise the new count goes to applyCartNum with mode 2.
        if (cartNum > holder.goods.getGoodsNumber()) {
            ToastUtils.showToastRes(R.string.outof_supply);
        } else {
            holder.applyCartNum(String.valueOf(cartNum), 2);
        }
    }
}
