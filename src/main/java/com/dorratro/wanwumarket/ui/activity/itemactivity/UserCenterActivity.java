/*
 * Hosts an AccountMainView inside the main container, refreshed when created and again on every
 * restart, with slide animations on entering and leaving. A static instance field points at the
 * live activity until onDestroy clears it.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorratro.view.tableview.AccountMainView;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.activity.base.WWBaseActivity;

public class UserCenterActivity extends WWBaseActivity {

    private ImageView backBtn;

    private AccountMainView accountView;

    private LinearLayout mainContainer;

    /**
     * Set in onCreate and cleared in onDestroy, so it is null whenever no user center screen
     * exists.
     */
    public static UserCenterActivity instance;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called in onCreate so the slide animation applies to this activity's entrance.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        setContentView(R.layout.activity_user_center);
        instance = this;
        initView();
    }

    @Override
    public void finish() {
        super.finish();
        // Must follow super.finish() so the exit animation replaces the default transition.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    protected void onDestroy() {
        instance = null;
        super.onDestroy();
    }

    void findViews() {
        backBtn = (ImageView) findViewById(R.id.activity_user_center_back);
        mainContainer = (LinearLayout) findViewById(R.id.activity_user_main_view);
    }

    void initView(){
        findViews();
        accountView = new AccountMainView(this);
        // The view's user info and distributor count are requested before it is added to the
        // container.
        accountView.refreshUserInfo();
        accountView.setVisibility(View.VISIBLE);
        accountView.getDistributorCount();
        mainContainer.addView(accountView);

        backBtn.setOnClickListener(backClickListener);
    }

    private View.OnClickListener backClickListener = new UserCenterClickListener(this);

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refreshes the account view when the user comes back to this screen from another
        // activity.
        accountView.refresh();
    }
}
