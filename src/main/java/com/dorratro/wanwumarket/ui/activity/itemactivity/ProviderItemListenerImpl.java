/*
 * When a goods item's more control is clicked, the provider activity searches again. It passes its
 * current keyword, that item's provider id, 1 and the clicked position.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import com.dorratro.view.adapter.GoodsItem;
import com.dorratro.view.adapter.GoodsMoreCallback;

class ProviderItemListenerImpl implements GoodsMoreCallback {
   final ProviderV3Activity activity;

   ProviderItemListenerImpl(ProviderV3Activity providerActivity) {
      activity = providerActivity;
   }

   @Override
   public void onGoodsMoreClick(GoodsItem item, int position) {
      activity.searchProviders(activity.keyword, item.getGoods().getProviderId(), 1, position);
   }
}
