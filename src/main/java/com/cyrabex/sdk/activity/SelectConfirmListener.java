/*
 * Closes UserAccountActivity on confirm and returns the selected position and keyValue only when
 * unusedFlag is set.
 */
package com.cyrabex.sdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class SelectConfirmListener implements View.OnClickListener {
    final UserAccountActivity activity;

    SelectConfirmListener(UserAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        if (activity.unusedFlag) {
            intent.putExtra("position",
                    activity.selectedPosition);
            intent.putExtra("key", activity.keyValue);
        }
        // RESULT_CANCELED is sent in both cases, so only the extras show whether a selection was
        // made; position can be -1 after a deselect.
        activity.setResult(Activity.RESULT_CANCELED, intent);
        activity.finish();
    }
}
