/*
 * Handles the reply for loading more goods of one shop category. categoryId is fixed when the
 * callback is built, so the goods are inserted under the category the request was made for. A zero
 * error_no on page 1 either marks the list empty or passes the goods to insertMoreGoods with that
 * category and the page number. A nonzero error_no toasts error_desc. Each handler here ends by
 * dismissing the loading dialog.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import com.dorratro.request.base.ResultCallback;
import com.dorratro.request.model.V3GetGoodsListInShopResponse;
import com.dorratro.tools.ToastUtils;

class ProviderSearchCallback implements ResultCallback {
   final ProviderV3Activity activity;
   /**
    * Category the request was made for; the reply itself is never read for it.
    */
   final int categoryId;

   ProviderSearchCallback(ProviderV3Activity providerActivity, int i) {
      activity = providerActivity;
      categoryId = i;
   }

   @Override
   public void onFailure(Throwable e, Object result) {
      handleFailure(e, (V3GetGoodsListInShopResponse)result);
   }

   @Override
   public void onFailure(Throwable throwable) {
      activity.loadingDialog.dismiss();
      ToastUtils.showToast("\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
   }

   @Override
   public void onSuccess(Object result) {
      handleResponse((V3GetGoodsListInShopResponse)result);
   }

   public void handleResponse(V3GetGoodsListInShopResponse response) {
      if (Integer.valueOf(response.error_no).intValue() == 0) {
         // Replies for pages other than 1 leave the list unchanged; only the dialog is dismissed.
         if (1 == response.thisPageNumber)
            if (response.list == null || response.list.size() == 0)
               activity.listView.setEmpty(true);
            else
               activity.adapter.insertMoreGoods(response.list, categoryId, response.thisPageNumber);
      } else {
         ToastUtils.showToast(response.error_desc);
      }
      activity.loadingDialog.dismiss();
   }

   public void handleFailure(Throwable throwable, V3GetGoodsListInShopResponse response) {
      activity.loadingDialog.dismiss();
      ToastUtils.showToast("\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
   }
}
