/*
 * Handles clicks on the provider page: both back images close the activity. The search layout
 * opens SearchCtilActivity with 3 and the page's current keyword, so the search screen starts from
 * that text.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.view.View;

import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.activity.SearchCtilActivity;

class ProviderClickListener implements View.OnClickListener {
   final ProviderV3Activity activity;

   ProviderClickListener(ProviderV3Activity providerActivity) {
      activity = providerActivity;
   }

   @Override
   public void onClick(View v) {
      switch (v.getId()) {
         // The two back ids share one branch by falling through.
         case R.id.provider_page_back_img:
         case R.id.provider_page_back_img_for_search:
            activity.finish();
            break;

         case R.id.provider_search_layout:
            SearchCtilActivity.start(activity, 3, activity.keyword);
            break;
      }
   }
}
