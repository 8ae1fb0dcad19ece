/*
 * Result callback that fills ProviderFilterView's top-level category data from a category and
 * brand response. On success with a non-null list, categoryList is rebuilt as allModel followed by
 * the response items. It is then given to both the main and sub category adapters, cached in
 * subCategoryMap under -1, and reported to the listener if one is set. Failures and null lists
 * leave the view untouched.
 */
package com.dorratro.view.defineview;

import com.dorratro.request.base.ResultCallback;
import com.dorratro.request.response.GetCategoryAndBrandResponse;

class ProviderAllCategoryCallback implements ResultCallback<GetCategoryAndBrandResponse> {
    final ProviderFilterView filterView;

    ProviderAllCategoryCallback(ProviderFilterView filterView){
        this.filterView = filterView;
    }

    public void handleAllCategories(GetCategoryAndBrandResponse response){
        if(response.list != null ){
            filterView.categoryList.clear();
            filterView.categoryList.add(filterView.allModel);
            filterView.categoryList.addAll(response.list);
            filterView.mainCategoryAdapter.setItems(filterView.categoryList);
            filterView.mainCategoryAdapter.notifyDataSetChanged();
            filterView.subCategoryMap.put(-1, filterView.categoryList);
            filterView.subCategoryAdapter.setItems(filterView.categoryList);
            if(filterView.listener != null){
                filterView.listener.onCategoriesLoaded(filterView.categoryList);
            }
        };
    };


    @Override
    public void onSuccess(final GetCategoryAndBrandResponse response){
        handleAllCategories(response);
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
