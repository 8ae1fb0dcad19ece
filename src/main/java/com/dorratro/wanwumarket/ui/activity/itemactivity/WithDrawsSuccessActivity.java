/*
 * Shows the withdrawal success layout with one back button; its click handling lives in
 * WithDrawsSuccessClickListener.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.activity.base.WWBaseActivity;

public class WithDrawsSuccessActivity extends WWBaseActivity {

    private ImageView backBtn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.withdraw_sucess_layout);
        initViews();
    }

    private void initViews() {
        findViews();

        backBtn.setOnClickListener(backClickListener);
    }

    private void findViews() {
        backBtn = (ImageView) findViewById(R.id.withdraws_success_back);
    }

    /**
     * A field initializer, so the listener already exists when initViews binds it during onCreate.
     */
    private View.OnClickListener backClickListener = new WithDrawsSuccessClickListener(this);
}
