/*
 * Returns the tapped express company to the caller. The chosen ExpressCompanyModel is serialized
 * under "BOUNDLE_KEY_FOR_CHOOSE_EXPRESS" and set as the result with code 1 before the chooser
 * closes.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dorratro.infomodel.ExpressCompanyModel;

class ExpressChooseItemClickListener implements AdapterView.OnItemClickListener {
    final ExpressChooseActivity activity;

    ExpressChooseItemClickListener(ExpressChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.companies != null) {
            // The row id, not the position, indexes companies, so the adapter's item ids must
            // match list indexes.
            ExpressCompanyModel model = activity.companies.get((int) id);
            Bundle bundle = new Bundle();
            bundle.putSerializable("BOUNDLE_KEY_FOR_CHOOSE_EXPRESS", model);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            activity.setResult(1, intent);
            activity.finish();
        }
    }
}
