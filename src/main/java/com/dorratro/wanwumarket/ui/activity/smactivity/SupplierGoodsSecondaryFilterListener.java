/*
 * Filter listener attached to primaryFilterView, the bar that scrolls with the list. It mirrors
 * each selection onto secondaryFilterView and, like its counterpart, stores a changed category or
 * brand and calls onPullDownRefresh. Before a tab's popup opens, it scrolls the list to position
 * 1. That makes the first visible item greater than 0, so the activity's onScroll shows
 * secondaryFilterView, and the matching tab on that bar is then checked.
 */
package com.dorratro.wanwumarket.ui.activity.smactivity;

import com.dorratro.request.model.CategoryAndBrandModel;
import com.dorratro.view.defineview.ProviderFilterCallbacks;

import java.util.List;

class SupplierGoodsSecondaryFilterListener implements ProviderFilterCallbacks {
    final SmSupplierGoodsActivity activity;

    SupplierGoodsSecondaryFilterListener(SmSupplierGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean preventsPopup(int index) {
        // The list is scrolled to position 1 before returning false, which lets the popup open.
        // Index 1 checks the category tab and index 2 the brand tab.
        activity.goodsListView.setSelection(1);
        // Index 0 or any other value checks no tab on secondaryFilterView, though the scroll still
        // happens.
        if (index == 1) {
            activity.secondaryFilterView.setCatChecked();
        } else if (index == 2) {
            activity. secondaryFilterView.setBrandChecked();
        }
        return false;
    }

    @Override
    public void onCategoriesLoaded(List<CategoryAndBrandModel> allCategories) {
        // Marks the category matching categoryFilter.id on the other bar's tab 0. The last match
        // wins, and no entry is checked when none matches.
        if (allCategories != null) {
            for (int i = 0; i < allCategories.size(); i++) {
                if (activity.categoryFilter.id == allCategories.get(i).id) {
                    activity.primaryFilterView.setCheckItemPosition(0, i, 0);
                    activity. primaryFilterView.setCurrentCategory(allCategories.get(i));
                }
            }
        }
    }

    @Override
    public void onItemSelected(CategoryAndBrandModel model, int tabIndex, int parentPos, int childPos) {
        // The other bar, secondaryFilterView, receives the positions so both bars agree.
        activity.secondaryFilterView.setCheckItemPosition(tabIndex, parentPos, childPos);
        activity. secondaryFilterView.setCurrentMainCategory(model);
    }

    @Override
    public void onItemClicked(CategoryAndBrandModel model, int tabIndex, int parentPos, int childPos) {
        activity.secondaryFilterView.setCheckItemPosition(tabIndex, parentPos, childPos);
        activity.secondaryFilterView.setCurrentCategory(model);
        // Reloads only when the category id actually changes; choosing the current one again is a
        // no-op for the list.
        if (activity.categoryFilter.id != model.id) {
            activity.categoryFilter = model;
            // Restarts paging at 1, so the new category's first page replaces the old goods.
            activity.onPullDownRefresh();
        }

    }

    @Override
    public void onItemLongPressed(CategoryAndBrandModel model, int tabIndex, int parentPos, int childPos) {
        activity. secondaryFilterView.setCheckItemPosition(tabIndex, parentPos, childPos);
        activity.  secondaryFilterView.setCurrentBrand(model);
        // A long press selects the brand; an unchanged brand id causes no reload.
        if (activity.brandFilter.id != model.id) {
            activity.brandFilter = model;
            activity.onPullDownRefresh();
        }

    }

    @Override
    public void onDismiss() {
        // Clears the checked state on secondaryFilterView when the popup closes.
        activity. secondaryFilterView. setNoChecked();
    }
}
