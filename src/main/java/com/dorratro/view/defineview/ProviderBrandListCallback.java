/*
 * Result callback for the brand list of one category on ProviderFilterView. A non-null response
 * list is cached in brandMap under the category id with allModel first. It is shown through
 * brandAdapter only if currentCategory still has that id. Failures do nothing.
 */
package com.dorratro.view.defineview;

import com.dorratro.request.base.ResultCallback;
import com.dorratro.request.response.GetCategoryAndBrandResponse;

import java.util.ArrayList;
import java.util.List;

class ProviderBrandListCallback implements ResultCallback<GetCategoryAndBrandResponse> {
    final ProviderFilterView filterView;
    final int categoryId;

    ProviderBrandListCallback(ProviderFilterView filterView,int id){
        this.filterView = filterView;
        this.categoryId = id;
    }


  public void handleResponse(GetCategoryAndBrandResponse response){
      if(response.list != null ){
          List categoryAndBrandModles = new ArrayList();
          categoryAndBrandModles.add(filterView.allModel);
          categoryAndBrandModles.addAll(response.list);
          filterView.brandMap.put(categoryId, categoryAndBrandModles);
          // currentCategory must be non-null when the reply arrives; a reply for a category that
          // is no longer selected only fills the cache.
          if(filterView.currentCategory.id == categoryId)
          {
              filterView.brandAdapter.setItems(categoryAndBrandModles);
              filterView.brandAdapter.notifyDataSetChanged();
          }
      };
};



    @Override
    public void onSuccess(final GetCategoryAndBrandResponse response){
        handleResponse(response);
    }

    @Override
    public void onFailure(Throwable t) {
        ;
    }

    @Override
    public void onFailure(final Throwable t, final GetCategoryAndBrandResponse g) {
        ;
    }

}
