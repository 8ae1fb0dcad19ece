/*
 * Sends a feedback message, with an optional contact, to a fixed report endpoint and reports the
 * outcome as a toast. submitFeedback builds the form fields and passes this activity as the
 * ResponseListener, so onSuccess or onFailure dismisses the loading dialog it showed. A reply with
 * code 0 closes the screen.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.RequestParams;
import com.dorratro.api.LoginCtrl;
import com.dorratro.request.base.HttpRequestSpec;
import com.dorratro.request.base.HttpUtils;
import com.dorratro.request.base.ResponseListener;
import com.dorratro.request.response.FeedbackResponse;
import com.dorratro.tools.ToastUtils;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.activity.base.WWBaseActivity;
import com.dorratro.wanwumarket.ui.dialog.LoadingDialog;

import java.util.Locale;

import org.apache.http.Header;

public class FeedbackActivity extends WWBaseActivity implements View.OnClickListener,ResponseListener<FeedbackResponse>{
    private EditText contactInput;
    private EditText contentInput;
    private LoadingDialog loadingDialog;

    /**
     * Starts the screen with no extras.
     */
    public static void start(Context context){
        context.startActivity(new Intent(context,FeedbackActivity.class));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        contactInput = (EditText) findViewById(R.id.et_contact);
        contentInput = (EditText) findViewById(R.id.et_content);
        // Each input gets its own watcher class, both given this activity.
        contentInput.addTextChangedListener(new FeedbackContentWatcher(this));
        contactInput.addTextChangedListener(new FeedbackContactWatcher(this));
        findViewById(R.id.btn_confirm).setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
        loadingDialog = new LoadingDialog(this,false,R.string.string_loading);
    }

    private void submitFeedback(){
        String content = contentInput.getText().toString();
        // Empty content only shows a toast; a whitespace-only message still goes out, since
        // TextUtils.isEmpty does not trim.
        if(TextUtils.isEmpty(content)){
            ToastUtils.showToast("内容不能为空");
            return;
        }else {
            RequestParams paramters = new RequestParams();
            paramters.put("app_id", 14);
            paramters.put("chanel", 0);
            paramters.put("type", "feedback");
            paramters.put("model", android.os.Build.MODEL);
            paramters.put("sysversion", android.os.Build.VERSION.RELEASE);
            // getDeviceId needs the phone-state permission at run time.
            TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            paramters.put("uuid", tm.getDeviceId());
            paramters.put("version", "1.8.0");
            paramters.put("havelog", "no");
            paramters.put("haveimage", "no");
            paramters.put("syslang", Locale.getDefault().getLanguage());
            // The contact is sent even when empty.
            paramters.put("contact", contactInput.getText().toString());
            paramters.put("content", content);
            // user_id is added only when someone is logged in.
            if (LoginCtrl.currentUser != null)
                paramters.put("user_id", LoginCtrl.currentUser.getUserID());
            HttpRequestSpec requestSpec = new HttpRequestSpec("https://feedback.example/report",
                    null,paramters,FeedbackResponse.class,this);
            // The request is sent before the dialog is shown; the listener callbacks dismiss it.
            HttpUtils.send(requestSpec);
            loadingDialog.show();
        }
    }

    @Override
    public void onSuccess(int code, Header[] headers, FeedbackResponse response) {
        loadingDialog.dismiss();
        // A non-zero code keeps the screen open and shows the server's msg.
        if(response.code == 0){
            ToastUtils.showToast("反馈成功");
            finish();
        }else {
            ToastUtils.showToast(response.msg);
        }
    }

    @Override
    public void onFailure(int code, Header[] headers, String s, Throwable throwable) {
        loadingDialog.dismiss();
        // A JSON parse failure shows its exception message; any other failure shows a generic
        // connection error.
        if(throwable instanceof  JsonSyntaxException){
            ToastUtils.showToast(throwable.getMessage());
        }else {
            ToastUtils.showToast("连接错误");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_confirm:
                submitFeedback();
                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }
}
