/*
 * Handles the award lookup result for CashierActivity: success shows the formatted award and
 * failure blanks that text. Both paths clear fetchingBalance before updateLoadingDialog, so the
 * dialog treats this fetch as finished.
 */
package com.cyrabex.sdk.activity;

import com.cyrabex.sdk.ResourceHelper;
import com.cyrabex.sdk.common.PayCallback;
import com.cyrabex.sdk.util.CommonUtils;

import java.util.Map;

class AwardCallback implements PayCallback {
    final CashierActivity activity;

    AwardCallback(CashierActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Map<String, Object> extras) {
        // The value is cast to String and parsed with Integer.valueOf, so it must hold a whole
        // number; if the key is absent the previous text stays.
        if (extras.containsKey("award")) {
            String award = (String) extras.get("award");
            activity.rechargeAwardText.setText(activity.getString(ResourceHelper.getResourceId(activity.appContext, "string", "qt_goods_amount"), CommonUtils.formatAmount(Integer.valueOf(award).intValue())));
        }
        activity.fetchingBalance = false;
        activity.updateLoadingDialog();
    }

    @Override
    public void onFailure(Map<String, String> extras) {
        activity.rechargeAwardText.setText("");
        activity.fetchingBalance = false;
        activity.updateLoadingDialog();
    }
}
