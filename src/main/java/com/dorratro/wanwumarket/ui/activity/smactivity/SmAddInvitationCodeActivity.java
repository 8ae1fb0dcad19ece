/*
 * Lets the user enter an invitation code and submit it with UpdateRecommendRequest, with
 * AddInvitationCodeCallback handling the reply. The code can be prefilled from the "inviteCode"
 * intent extra set by startWithInviteCode. Back finishes this screen and opens MainActivity, clear
 * empties the field, and save submits a non-empty code. The keyboard is hidden after every save
 * tap.
 */
package com.dorratro.wanwumarket.ui.activity.smactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.dorratro.request.UpdateRecommendRequest;
import com.dorratro.tools.ToastUtils;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.activity.MainActivity;
import com.dorratro.wanwumarket.ui.activity.base.WWBaseActivity;

public class SmAddInvitationCodeActivity extends WWBaseActivity implements View.OnClickListener {

    private TextView codeEditText;
    View clearButton;

    public static void start(Context context) {
        Intent i = new Intent(context, SmAddInvitationCodeActivity.class);
        context.startActivity(i);
    }

    /**
     * The extra key must match the one read in onCreate, or the code will not be prefilled.
     */
    public static void startWithInviteCode(Context context, String inviteCode) {
        Intent i = new Intent(context, SmAddInvitationCodeActivity.class);
        i.putExtra("inviteCode", inviteCode);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_invitation_code);
        codeEditText = (TextView) findViewById(R.id.code_edit_text);
        //自动填入invitation code
        final String inviteCode = getIntent().getStringExtra("inviteCode");
        // A missing or empty extra leaves the field as it was laid out, so start() opens an empty
        // form.
        if (!TextUtils.isEmpty(inviteCode)) {
            codeEditText.setText(inviteCode);
        }
        findViewById(R.id.code_back_btn).setOnClickListener(this);
        findViewById(R.id.code_save_btn).setOnClickListener(this);
        clearButton = findViewById(R.id.clear_code_btn);
        clearButton.setOnClickListener(this);
        codeEditText.addTextChangedListener(new CodeTextWatcher(this));
    }

    /**
     * 提交邀请码
     */
    private void submitCode(String resCode, String code) {
        UpdateRecommendRequest r = new UpdateRecommendRequest(resCode, code);
        r.execute(new AddInvitationCodeCallback(this));
    }

    /**
     * It is package-private so same-package classes holding this activity can call it. finish()
     * runs before MainActivity.start() and still uses this activity as the context.
     */
    final void returnToMain() {
        finish();
        MainActivity.start(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.code_back_btn:
                returnToMain();
                break;

            case R.id.clear_code_btn:
                codeEditText.setText("");
                break;

            case R.id.code_save_btn:
                // Whitespace is not trimmed, so a code made only of spaces is still submitted.
                String code = codeEditText.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showToast("请输入邀请码");
                    //提醒填写邀请码
                } else {
                    //提交后台
                    submitCode(code, "");
                }

                ((InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                        codeEditText.getWindowToken(), 0);
                break;
        }

    }
}
