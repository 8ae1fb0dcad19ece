/*
 * Lists the user's withdrawal bank accounts and lets them add one through AddWithDrawalsActivity
 * or delete one. Accounts are loaded in onCreate and again on every restart, with the loading
 * dialog shown while each request runs and dedicated Handler callbacks receiving the results.
 * Delete clicks arrive through onClick, carrying the BankModel as the view's tag.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dorratro.api.UserAccountController;
import com.dorratro.infomodel.BankModel;
import com.dorratro.tools.LogUtil;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.activity.base.WWBaseActivity;
import com.dorratro.wanwumarket.ui.dialog.LoadingDialog;

import java.util.List;

public class WithdrawalsAccountActivity extends WWBaseActivity implements View.OnClickListener {
    private static final String TAG = WithdrawalsAccountActivity.class.getSimpleName();
    WithdrawalsAccountAdapter accountAdapter;
    // 是否第一次加载 不是第一次加载应该 onRestart加载一次
    boolean isFirstLoad;

    ListView listView;

    List<BankModel> bankList;

    LinearLayout noBankCardLayout;
    LoadingDialog loadingDialog;

    private UserAccountController bankManager = new UserAccountController();

    /**
     * Needs listView, so it runs after initViews.
     */
    protected void initListeners() {
        findViewById(R.id.account_manager_back_img1).setOnClickListener(this);
        findViewById(R.id.add_withdrawals_account).setOnClickListener(this);
        listView.setOnItemClickListener(new WithdrawalsAccountItemClickListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_item_withdrawal_delete:
                // Expects the clicked view's tag to hold a BankModel; any other tag type throws
                // ClassCastException here.
                deleteBankCard((BankModel) v.getTag());
                break;
            case R.id.add_withdrawals_account:
                Intent intent = new Intent(this, AddWithDrawalsActivity.class);
                startActivity(intent);
                break;
            case R.id.account_manager_back_img1:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Marks the first load; onRestart sets it to false before reloading.
        isFirstLoad = true;
        initViews();
        initListeners();
        loadBankCards();
    }

    protected void initViews() {
        // The layout is set here rather than in onCreate, so initViews must run before anything
        // calls findViewById.
        setContentView(R.layout.withdrawals_account_manager);
        listView = (ListView) findViewById(R.id.acount_bounceListView);
        noBankCardLayout = (LinearLayout) findViewById(R.id.withdrawals_account_no_bank_card_layout);
        loadingDialog = new LoadingDialog(this, false, R.string.string_loading);
    }

    private void deleteBankCard(BankModel tag) {
        LogUtil.debug(TAG, "点击删除 " + tag.accout_card_no);
        loadingDialog.show();
        // The handler receives the card being deleted together with the activity.
        bankManager.deleteAccount(tag.account_bank_id, new Handler(new WithdrawalsAccountDeleteHandler(this, tag)));
    }

    private void loadBankCards() {
        // The loading dialog is shown before the request; WithdrawalsAccountHandler gets the
        // result.
        loadingDialog.show();
        // The user's own cards (bank/get); getBankList gives only the banks to choose from.
        bankManager.searchAccounts(new Handler(new WithdrawalsAccountHandler(this)));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads on every restart, so a card added in AddWithDrawalsActivity shows up after
        // returning.
        isFirstLoad = false;
        loadBankCards();
    }
}
