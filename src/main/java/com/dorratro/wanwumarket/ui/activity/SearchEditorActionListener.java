/*
 * Handles the keyboard's search action on the search box. It hides the soft keyboard, then either
 * runs doSearch with the typed text or shows a toast when nothing was entered.
 */
package com.dorratro.wanwumarket.ui.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.dorratro.tools.ToastUtils;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
	final SearchCtilActivity activity;

	SearchEditorActionListener(final SearchCtilActivity activity){
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
		// Only IME_ACTION_SEARCH is handled and consumed by returning true. Any other action
		// returns false and gets the default editor handling.
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {

			InputMethodManager imm = (InputMethodManager)activity.contentEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm.isActive()) {
				imm.hideSoftInputFromWindow(activity.contentEditText.getApplicationWindowToken(), 0);
			}

			// Whitespace-only input counts as empty and shows the toast. Otherwise the untrimmed
			// text goes to doSearch, so "  shoes " is searched with its spaces still in place.
			if (!TextUtils.isEmpty(activity.contentEditText.getText()
					.toString().trim())) {
				String tag = activity.contentEditText.getText()
						.toString();
				// 搜索
				activity.doSearch(tag);
			} else {
				ToastUtils.showToast("关键字不允许为空");
			}
			return true;
		}
		return false;
	}
}
