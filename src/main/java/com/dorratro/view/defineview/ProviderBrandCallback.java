/*
 * Result callback for one main category's sub-category request on ProviderFilterView. On success
 * with a non-null list, it caches a header entry plus the items in subCategoryMap under the
 * requested id. subCategoryAdapter is refreshed only when that id is still the current main
 * category, so a late reply for another category only fills the cache. Both failure paths do
 * nothing.
 */
package com.dorratro.view.defineview;

import com.dorratro.request.base.ResultCallback;
import com.dorratro.request.model.CategoryAndBrandModel;
import com.dorratro.request.response.GetCategoryAndBrandResponse;

import java.util.ArrayList;
import java.util.List;

class ProviderBrandCallback implements ResultCallback<GetCategoryAndBrandResponse> {
    final ProviderFilterView filterView;
    final int categoryId;
    final String categoryName;



    ProviderBrandCallback(ProviderFilterView filterView,int id){
        this.filterView = filterView;
        this.categoryId = id;
        // The name is captured at construction only if currentMainCategory then has the requested
        // id; otherwise it stays null and handleResponse falls back to the current main category's
        // name when the reply arrives.
        this.categoryName = filterView.currentMainCategory != null && filterView.currentMainCategory.id == id
                ? filterView.currentMainCategory.name : null;
    }


    public void handleResponse(GetCategoryAndBrandResponse response){
        if(response.list != null ){
            // The cached list starts with an extra entry carrying the requested main category's id
            // and its name with a fixed prefix, followed by the response items.
            List<CategoryAndBrandModel> categoryAndBrandModles = new ArrayList<>();
            CategoryAndBrandModel categoryAndBrandModel = new CategoryAndBrandModel();
            categoryAndBrandModel.id = categoryId ;
            categoryAndBrandModel.name = "\u5168\u90e8"+(categoryName != null ? categoryName : filterView.currentMainCategory.name);
            categoryAndBrandModles.add(categoryAndBrandModel);
            categoryAndBrandModles.addAll(response.list);
            filterView.subCategoryMap.put(categoryId, categoryAndBrandModles);
            // currentMainCategory is dereferenced without a check, so it must be set whenever a
            // reply arrives.
            if(filterView.currentMainCategory.id == categoryId)
            {
                filterView.subCategoryAdapter.setItems(categoryAndBrandModles);
                filterView.subCategoryAdapter.notifyDataSetChanged();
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
