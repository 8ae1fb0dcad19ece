/*
 * Holds the five row views that PaymentAdapter.getView looks up once per inflated row, so that a
 * recycled row can reuse them through its tag.
 */
package com.cyrabex.sdk.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ViewHolder {

    LinearLayout container;
    
    ImageView logo;
    
    TextView paymentName;
    
    ImageView checkBox;
    
    View divider;

    final PaymentAdapter adapter;

    ViewHolder(PaymentAdapter adapter) {
        this.adapter = adapter;
    }

}
