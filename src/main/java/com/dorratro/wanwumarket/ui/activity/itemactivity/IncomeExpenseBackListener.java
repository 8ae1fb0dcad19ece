/*
 * Click listener that finishes its IncomeExpenseDetailsActivity on any click, so it serves as that
 * screen's back action.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.view.View;

class IncomeExpenseBackListener implements View.OnClickListener{
	final IncomeExpenseDetailsActivity activity;
	IncomeExpenseBackListener(IncomeExpenseDetailsActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
