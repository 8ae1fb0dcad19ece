/*
 * Filter listener attached to secondaryFilterView. Each selection is written onto
 * primaryFilterView, so both bars show the same choice. A click changes the category and a long
 * press changes the brand. When the chosen id differs from the current filter, the model is stored
 * on the activity and onPullDownRefresh reloads from page 1.
 */
package com.dorratro.wanwumarket.ui.activity.smactivity;

import com.dorratro.request.model.CategoryAndBrandModel;
import com.dorratro.view.defineview.ProviderFilterCallbacks;

import java.util.List;

class SupplierGoodsPrimaryFilterListener implements ProviderFilterCallbacks {
    final SmSupplierGoodsActivity activity;

    SupplierGoodsPrimaryFilterListener(SmSupplierGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean preventsPopup(int index) {
        // The popup is never kept closed on this bar.
        return false;
    }

    @Override
    public void onCategoriesLoaded(List<CategoryAndBrandModel> allCategories) {
        // Marks the loaded category whose id equals categoryFilter.id as checked in tab 0. With
        // topicIds "12", the entry with id 12 is checked. Without a break, the last match wins if
        // several entries share the id.
        if (allCategories != null) {
            for (int i = 0; i < allCategories.size(); i++) {
                if (activity.categoryFilter.id == allCategories.get(i).id) {
                    activity. secondaryFilterView.setCheckItemPosition(0, i, 0);
                    activity. secondaryFilterView.setCurrentCategory(allCategories.get(i));
                }
            }
        }
    }

    @Override
    public void onItemSelected(CategoryAndBrandModel model, int tabIndex, int parentPos, int childPos) {
        // Writes the tab and positions onto the other bar, so it mirrors this one.
        activity.primaryFilterView.setCheckItemPosition(tabIndex, parentPos, childPos);
        activity. primaryFilterView.setCurrentMainCategory(model);
    }

    @Override
    public void onItemClicked(CategoryAndBrandModel model, int tabIndex, int parentPos, int childPos) {
        activity.primaryFilterView.setCheckItemPosition(tabIndex, parentPos, childPos);
        activity.primaryFilterView.setCurrentCategory(model);
        // Choosing the category already in use updates the bar without reloading.
        if (activity.categoryFilter.id != model.id) {
            activity.categoryFilter = model;
            // Resets page to 1 and requests the supplier info, the categories and the first goods
            // page again with the new filter.
            activity.onPullDownRefresh();
        }

    }

    @Override
    public void onItemLongPressed(CategoryAndBrandModel model, int tabIndex, int parentPos, int childPos) {
        activity. primaryFilterView.setCheckItemPosition(tabIndex, parentPos, childPos);
        activity.  primaryFilterView.setCurrentBrand(model);
        // A long press stands for a brand choice, compared by id against brandFilter.
        if (activity.brandFilter.id != model.id) {
            activity.brandFilter = model;
            activity.onPullDownRefresh();
        }

    }

    @Override
    public void onDismiss() {
        // Closing the popup clears the checked state on primaryFilterView.
        activity. primaryFilterView. setNoChecked();
    }
}
