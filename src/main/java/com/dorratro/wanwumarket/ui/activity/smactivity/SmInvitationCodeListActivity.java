/*
 * Lists the current user's recommendation codes in a ListView through InvitationCodeAdapter, using
 * RecommendListCallback to receive the reply of GetRecommendListRequest. The list is loaded on
 * creation and again on every restart, with a loading dialog shown during each load. A long press
 * on a row goes to InvitationCodeLongClickListener, and the add button opens QR scanning in place
 * of this screen.
 */
package com.dorratro.wanwumarket.ui.activity.smactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorratro.request.GetRecommendListRequest;
import com.dorratro.request.model.SmReCommendCodeModel;
import com.dorratro.view.adapter.InvitationCodeAdapter;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.activity.base.WWBaseActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.QRCodeScanActivity;
import com.dorratro.wanwumarket.ui.dialog.LoadingDialog;

import java.util.List;

public class SmInvitationCodeListActivity extends WWBaseActivity
        implements View.OnClickListener {

    private ListView codeListView;
    private TextView recommendPersonCode;
    /**
     * These fields are package-visible, so same-package classes given this activity can update the
     * title, empty state, data and adapter.
     */
    View titleLayout, emptyView;
    List<SmReCommendCodeModel> recommendCodes;
    InvitationCodeAdapter adapter;
    DeleteRecommendPopup pendingRequest;
    LoadingDialog loadingDialog;

    public static void start(Context context) {
        Intent i = new Intent(context, SmInvitationCodeListActivity.class);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation_code_detail);

        codeListView = (ListView) findViewById(R.id.code_list_view);
        recommendPersonCode = (TextView) findViewById(R.id.recommend_person_code);
        findViewById(R.id.code_list_back_btn).setOnClickListener(this);
        findViewById(R.id.add_code_btn).setOnClickListener(this);
        titleLayout = findViewById(R.id.layout_title);
        emptyView = findViewById(R.id.empty_view);
        // The dialog is created before loadCodes(), because loadCodes() shows it right away.
        loadingDialog = new LoadingDialog(this, false, R.string.string_loading);

        adapter = new InvitationCodeAdapter(this);
        codeListView.setAdapter(adapter);
        // The adapter is attached before the first load, so the reply has a live adapter to fill.
        loadCodes();

        codeListView.setOnItemLongClickListener(new InvitationCodeLongClickListener(this));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloading on restart picks up codes that changed while another screen was on top.
        loadCodes();
    }

    private void loadCodes() {
        // This method does not dismiss the dialog; the request's callback is passed this activity.
        loadingDialog.show();
        GetRecommendListRequest r = new GetRecommendListRequest();
        r.execute(new RecommendListCallback(this));
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.code_list_back_btn:
                finish();
                break;
            case R.id.add_code_btn:
                //跳转到扫一扫 QRCodeScanActivity
                QRCodeScanActivity.start(this);
                finish();
                break;
            default:
                break;
        }
    }
}
