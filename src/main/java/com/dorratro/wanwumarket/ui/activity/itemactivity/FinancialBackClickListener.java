/*
 * Both back controls on the financial details screen, the image and the text, close the activity;
 * clicks from any other view are ignored.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.view.View;

import com.dorratro.wanwumarket.R;

class FinancialBackClickListener implements View.OnClickListener { //财务界面返回
    final FinancialDetailsActivity activity;

    FinancialBackClickListener(FinancialDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.financial_details_back_img: //返回
                activity.finish();
                break;
            case R.id.financial_details_back_text://返回
                activity.finish();
                break;
        }
    }
}
