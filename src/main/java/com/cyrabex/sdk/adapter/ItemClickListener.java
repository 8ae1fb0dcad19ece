/*
 * Handles a tap on one payment row. It rebuilds the adapter's selection map so only the tapped
 * position is true, passes that row's payment code to the hosting CashierActivity, and then asks
 * the list to redraw.
 */
package com.cyrabex.sdk.adapter;

import android.view.View;

import com.cyrabex.sdk.activity.CashierActivity;

class ItemClickListener implements View.OnClickListener {

    final PaymentAdapter adapter;
    final int position;

    ItemClickListener(PaymentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View arg0) {
        adapter.selectedStates.clear();
        for(int i = 0;i<adapter.payments.size();i++){
            if(i==position){
                adapter.selectedStates.put(i, true);
            }else{
                adapter.selectedStates.put(i, false);
            }
        }
        ((CashierActivity)adapter.activity).setPayType(Integer.valueOf(adapter.payments.get(position)));
        this.adapter.notifyDataSetChanged();
    }

}
