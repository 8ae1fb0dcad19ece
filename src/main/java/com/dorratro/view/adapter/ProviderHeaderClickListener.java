/*
 * Click handler set on a provider row's header. It calls openDetails on the row's holder, which
 * opens the details screen for whichever provider the holder was last bound to.
 */
package com.dorratro.view.adapter;

import android.view.View;

class ProviderHeaderClickListener implements View.OnClickListener {
    final ShoppingProviderAdapter adapter;
    final ShoppingProviderViewHolder holder;

    ProviderHeaderClickListener(ShoppingProviderAdapter shoppingProviderAdapter,
                                ShoppingProviderViewHolder holder3) {
        this.adapter = shoppingProviderAdapter;
        this.holder = holder3;
    }

    @Override
    public void onClick(View view) {
        holder.openDetails();
    }
}
