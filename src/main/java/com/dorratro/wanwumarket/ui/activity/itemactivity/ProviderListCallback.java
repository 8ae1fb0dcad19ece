/*
 * Applies a page of supplier search results to ProviderV3Activity. On success, handleResponse
 * replaces the adapter data for page 1 or adds to it for later pages. It then updates the list's
 * no-more-data and load state and advances pageIndex. Both failure paths set the load state to
 * true and show the same fixed network toast.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.view.View;
import com.dorratro.infomodel.V3ProviderModel;
import com.dorratro.request.base.ResultCallback;
import com.dorratro.request.model.V3SearchSuppliersResponse;
import com.dorratro.tools.ToastUtils;

import java.util.ArrayList;

class ProviderListCallback implements ResultCallback {
   final ProviderV3Activity activity;

   ProviderListCallback(ProviderV3Activity providerActivity) {
      activity = providerActivity;
   }

   @Override
   public void onFailure(Throwable e, Object result) {
      handleFailure(e, (V3SearchSuppliersResponse)result);
   }

   @Override
   public void onFailure(Throwable throwable) {
      activity.listView.setLoadComplete(true);
      ToastUtils.showToast("\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
   }

   @Override
   public void onSuccess(Object result) {
      handleResponse((V3SearchSuppliersResponse)result);
   }

   public void handleResponse(V3SearchSuppliersResponse response) {
      if (Integer.valueOf(response.error_no).intValue() == 0) {
         if (1 == response.thisPageNumber) {
            // Page 1 replaces everything, so a null or empty list has to clear the old results and
            // show the empty view rather than leave stale rows. Later pages go to buildItems to
            // add to what is shown.
            if (response.list == null || response.list.size() == 0) {
               activity.adapter.setData(new ArrayList<V3ProviderModel>(), 0);
               activity.listView.setEmpty(true);
               activity.emptyView.setVisibility(View.VISIBLE);
            } else {
               activity.emptyView.setVisibility(View.GONE);
               activity.adapter.setData(response.list, 0);
            }
         } else {
            activity.emptyView.setVisibility(View.GONE);
            activity.adapter.buildItems(response.list, 0);
         }
         // A reply with hasNextPage false sets the no-more-data flag; nothing in this callback
         // sets it back to false.
         if (!response.hasNextPage)
            activity.listView.setNoMoreData(true);
         activity.listView.setLoadComplete(false);
         // pageIndex moves on only after a zero error_no, so an error reply leaves it at the page
         // that failed.
         activity.pageIndex++;
      } else {
         activity.listView.setLoadComplete(true);
         ToastUtils.showToast(response.error_desc);
         return;
      }
   }

   public void handleFailure(Throwable throwable, V3SearchSuppliersResponse response) {
      activity.listView.setLoadComplete(true);
      ToastUtils.showToast("\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
   }
}
