/*
 * Dispatches every click on SearchResultActivity by view id. This covers the sort tabs, back,
 * reopening search, the filter panel with its reset and submit, the overlays and the dropdown sort
 * options. Most branches set activity fields such as sortType, minPrice, maxPrice or
 * selectedCartId, then call refreshData so the next request uses them.
 */
package com.dorratro.wanwumarket.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dorratro.tools.KeyboardUtils;
import com.dorratro.tools.ToastUtils;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.activity.smactivity.SmSupplierSearchActivity;

class SearchResultClickListener implements View.OnClickListener {
	final SearchResultActivity activity;

	SearchResultClickListener(final SearchResultActivity  activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			// The five tab ids map to sort indices 0 through 4. Each index is passed to
			// onSortSelected together with that tab's own layout.
			case R.id.search_result_layout_tuijian_sort:
				activity.onSortSelected(0, activity.tuijianSortLayout);
				break;
			case R.id.search_result_layout_profit_sort:
				activity.onSortSelected(1, activity.profitSortLayout);
				break;
			case R.id.search_result_layout_price_sort:
				activity.onSortSelected(2, activity.priceSortLayout);
				break;
			case R.id.search_result_layout_sales_sort:
				activity.onSortSelected(3, activity.salesSortLayout);
				break;
			case R.id.search_result_layout_new_sort:
				activity.onSortSelected(4, activity.newSortLayout);
				break;
			case R.id.search_back_img:
				activity.finish();
				break;
			// With providerId 0 the current keyword goes back to SearchCtilActivity with type 0.
			// Any other providerId opens SmSupplierSearchActivity with the keyword and that
			// provider id.
			case R.id.search_result_change_search_type:
			case R.id.search_result_edittext:
				if (activity.providerId == 0) {
					SearchCtilActivity.start(activity, 0,
							activity.keyword);
				} else {
					SmSupplierSearchActivity.start(activity, activity.keyword,
							activity.providerId);
				}
				break;
			// Toggles the filter panel. Opening it restores the saved filter values into the panel
			// and rotates the arrow 180 degrees, and closing it resets the arrow to 0. The sort
			// layout is hidden in both cases, so the two panels are never open together.
			case R.id.class_view_layout:
				if (activity.filterLayout.getVisibility() == View.INVISIBLE) {
					activity.filterLayout.setVisibility(View.VISIBLE);
					activity.restoreFilters();
					activity.arrowIcon.setRotation(180);
				} else {
					activity.filterLayout.setVisibility(View.INVISIBLE);
					activity.arrowIcon.setRotation(0);
				}

				activity.sortLayout.setVisibility(View.INVISIBLE);// 关闭排序
				break;
			case R.id.paixu_layout:
				activity.sortLayout.setVisibility(View.INVISIBLE);
				break;
			// The dropdown options set sortType to 1 through 5: zonghe_cart 1, price_low 2,
			// price_up 3, goods_up 4 and new_sort 5. These values differ from the 0 to 4 indices
			// the tabs pass to onSortSelected.
			case R.id.zonghe_cart:
				activity.sortLayout.setVisibility(View.INVISIBLE);
				activity.sortType = 1;
				activity.refreshData();
				break;
			case R.id.price_low:
				activity.sortLayout.setVisibility(View.INVISIBLE);
				activity.sortType = 2;
				activity.refreshData();
				break;
			case R.id.price_up:
				activity.sortLayout.setVisibility(View.INVISIBLE);
				activity.sortType = 3;
				activity.refreshData();
				break;
			case R.id.goods_up:
				activity.sortLayout.setVisibility(View.INVISIBLE);
				activity.sortType = 4;
				activity.refreshData();
				break;
			case R.id.new_sort:
				activity.sortLayout.setVisibility(View.INVISIBLE);
				activity.sortType = 5;
				activity.refreshData();
				break;
			// Clears both price inputs and their fields and sets selectedCartId to 0, which is
			// highlighted at once. It then refreshes with the cleared filters before closing the
			// panel.
			case R.id.rest_search_content: // 重置
				activity.priceMaxEdit.setText("");
				activity.priceMinEdit.setText("");
				activity.minPrice = "";
				activity.maxPrice = "";
				activity.selectedCartId = 0;
				activity.highlightCartItem(activity.selectedCartId);
				activity.refreshData();
				activity.filterLayout.setVisibility(View.INVISIBLE);
				activity.arrowIcon.setRotation(0);
				break;
			case R.id.submit_search_content: // 搜索
				KeyboardUtils.hideSoftInput(activity);
				// The pending cart choice and the raw price text are copied into the activity
				// fields before validation. Those fields therefore change even when the checks
				// below return early.
				activity.selectedCartId = activity.unusedIndex;
				activity.minPrice = activity.priceMinEdit.getText().toString();
				activity.maxPrice = activity.priceMaxEdit.getText().toString();
				// The check runs only when both prices are filled in. For example, min "50" and
				// max "20" show a toast and stop. Unparseable text returns without a message, and
				// in both cases the panel stays open and no refresh happens.
				if (!TextUtils.isEmpty(activity.priceMinEdit.getText().toString())
						&& !TextUtils.isEmpty(activity.priceMaxEdit.getText().toString())) {
					try {
						if (Float.parseFloat(activity.priceMinEdit.getText().toString()) > Float.parseFloat(activity.priceMaxEdit
								.getText().toString())) {
							ToastUtils.showToast("最低价不能比最高价格高！");
							return;
						}
					} catch (NumberFormatException e) {
						return;
					}
				}
				activity.filterLayout.setVisibility(View.INVISIBLE);
				activity.arrowIcon.setRotation(0);
				activity.refreshData();
				break;
			case R.id.search_result_shade_layout: // 遮罩层
				activity.filterLayout.setVisibility(View.INVISIBLE);
				activity.arrowIcon.setRotation(0);
				break;
			case R.id.search_result_zhezhao_layout:
				// Hides the soft keyboard and the search box cursor, then removes the overlay
				// itself with GONE.
				InputMethodManager imm = (InputMethodManager)activity.searchEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm.isActive()) {
					imm.hideSoftInputFromWindow(activity.searchEdit.getApplicationWindowToken(), 0);
				}
				activity.searchEdit.setCursorVisible(false);
				activity.zhezhaoLayout.setVisibility(View.GONE);
				break;
			// Opens MainActivity and finishes this screen so it does not stay on the back stack.
			case R.id.search_result_go_to_supply:
				activity.startActivity(new Intent(activity, MainActivity.class));
				activity.finish();
				break;
		}
	}
}
