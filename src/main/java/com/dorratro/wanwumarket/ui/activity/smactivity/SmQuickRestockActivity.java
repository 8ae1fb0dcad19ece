/*
 * Shows the quick-restock layout with a back button that finishes the activity, and reloads
 * category -1 from CartManager whenever the screen is restarted.
 */
package com.dorratro.wanwumarket.ui.activity.smactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.cart.CartManager;
import com.dorratro.wanwumarket.ui.activity.base.WWBaseActivity;

public class SmQuickRestockActivity extends WWBaseActivity implements
        View.OnClickListener {


    public static void start(Context context) {
        Intent intent = new Intent(context, SmQuickRestockActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fast_restock);
        setupBackButton();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // This load runs only on restart, not in onCreate.
        CartManager.getInstance().loadCategory(-1);
    }

    private void setupBackButton() {
        findViewById(R.id.restock_btn_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.restock_btn_back:
                // Only the back button id is handled; clicks on any other view fall to the empty
                // default branch.
                finish();
                break;
            default:
                break;
        }
    }
}
