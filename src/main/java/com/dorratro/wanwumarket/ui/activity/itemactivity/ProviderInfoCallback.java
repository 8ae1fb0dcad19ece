/*
 * Last step of buy-again: it takes the provider info and opens that provider's cart detail screen,
 * after dismissing the loading dialog that OrderItemListener showed. It reaches the activity
 * through parent.parent, that is, the RebuyCallback and then the OrderItemListener. A failure
 * without a response toasts its message; a failure with a response only dismisses the dialog.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.text.TextUtils;

import com.dorratro.request.base.ResultCallback;
import com.dorratro.request.response.SmGetProviderInfoResponse;
import com.dorratro.tools.ToastUtils;
import com.dorratro.wanwumarket.ui.activity.smactivity.SmShoppingCartDetilsActivity;

class ProviderInfoCallback implements ResultCallback {
    final RebuyCallback parent;

    ProviderInfoCallback(RebuyCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Object info) {
        openProviderCart((SmGetProviderInfoResponse) info);
    }

    @Override
    public void onFailure(Throwable t, Object info) {
        handleProviderError(t, (SmGetProviderInfoResponse) info);
    }

    @Override
    public void onFailure(Throwable t) {
        if (parent.parent.activity.loadingDialog != null) {
            parent.parent.activity.loadingDialog.dismiss();
        }
        ToastUtils.showToast(t.getMessage());
    }

    public void openProviderCart(SmGetProviderInfoResponse response) {
        if (parent.parent.activity.loadingDialog != null) {
            parent.parent.activity.loadingDialog.dismiss();
        }
        // A null or empty deliverPrice becomes 0.0f. Any other text goes to Float.parseFloat,
        // which throws NumberFormatException for text that is not a number.
        SmShoppingCartDetilsActivity.start(parent.parent.activity,
                response.info.companyName,
                1000,
                response.info.providerId,
                (TextUtils.isEmpty(response.info.deliverPrice) ? 0.0f :
                        Float.parseFloat(response.info.deliverPrice)));
    }

    public void handleProviderError(Throwable t, SmGetProviderInfoResponse info) {
        if (parent.parent.activity.loadingDialog != null) {
            parent.parent.activity.loadingDialog.dismiss();
        }
    }
}
