/*
 * Opens IncomeExpenseDetailsActivity for a tapped row, passing that row's FinancialDetailsModel
 * serialized under "financialDetailsModel".
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dorratro.infomodel.FinancialDetailsModel;

class FinancialItemClickListener implements AdapterView.OnItemClickListener {
    final FinancialDetailsActivity activity;

    FinancialItemClickListener(FinancialDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Looks the item up by position in the adapter rather than by id. It relies on
        // FinancialDetailsHandler having created the adapter before any row can be tapped.
        FinancialDetailsModel financialDetailsModel = (FinancialDetailsModel) activity.adapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putSerializable("financialDetailsModel", financialDetailsModel);
        Intent intent = new Intent(activity, IncomeExpenseDetailsActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
