package com.dorratro.view.defineview;

import com.dorratro.request.model.CategoryAndBrandModel;

import java.util.List;

/**
 *
 * Callbacks to control the provider filter view
 *
 */
public interface ProviderFilterCallbacks {
    public void onCategoriesLoaded(List<CategoryAndBrandModel> categories);
    /**
     * tabIndex is 1 for the category tab and 2 for the brand tab, as
     * ProviderFilterTabClickListener passes them. True keeps that tab's popup closed.
     */
    public boolean preventsPopup(int tabIndex);
    public void onItemClicked(CategoryAndBrandModel model, int menuIndex, int categoryIndex, int position);
    public void onItemLongPressed(CategoryAndBrandModel model, int menuIndex, int categoryIndex, int position);
    public void onItemSelected(CategoryAndBrandModel model, int menuIndex, int categoryIndex, int position);
    public void onDismiss();
}
