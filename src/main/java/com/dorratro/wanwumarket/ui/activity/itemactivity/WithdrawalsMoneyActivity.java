/*
 * Runs the withdrawal screen. It reads the withdrawable amount from the launching intent, limits
 * the decimals typed into the amount field and sends every button click to one
 * WithdrawalsMoneyClickListener. A bank account picked elsewhere returns through onActivityResult,
 * which stores the BankModel and shows its bank name, masked card number and icon. The running
 * activity is exposed through the static instance, which onDestroy resets to null.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorratro.infomodel.BankModel;
import com.dorratro.tools.CommonUtils;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.activity.base.WWBaseActivity;
import com.squareup.picasso.Picasso;

/**
 * 提现
 */
public class WithdrawalsMoneyActivity extends WWBaseActivity {

    private TextView backText, submitButton;
    private ImageView backImage, bankUnfoldingImage,bankIconImage;
    EditText moneyEdit, passwordEdit;
    private TextView accountNumberText, bankNameText,bankNoticeText;
    String canUseMoney;
    /**
     * Non-null only between onCreate and onDestroy, so any caller must check for null before use.
     */
    public static WithdrawalsMoneyActivity instance = null;
    private LinearLayout  withdrawalLayout;
    BankModel bankModel;
    /**
     * Built during field initialization on the thread that creates the activity, so its callback
     * runs on that thread's looper.
     */
    Handler handler = new Handler(new WithdrawalsMoneyHandler(this));

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.withdrawals_activity);
        instance = this;
        initViews();
        // If the intent lacks "canUseMoney", string concatenation puts the text "null" after the
        // hint prefix.
        canUseMoney = getIntent().getStringExtra("canUseMoney");
        moneyEdit.setHint("可提现金额 " + canUseMoney);
        CommonUtils.addDecimalLimitWatcher(moneyEdit);
        backImage.setOnClickListener(clickListener);
        backText.setOnClickListener(clickListener);
        submitButton.setOnClickListener(clickListener);
        withdrawalLayout.setOnClickListener(clickListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    /**
     * Field initializers run before onCreate, so this listener is already assigned when onCreate
     * attaches it, even though it is declared further down.
     */
    private View.OnClickListener clickListener = new WithdrawalsMoneyClickListener(this);

    /**
     * 初始化页面控件
     */
    public void initViews() {
        backText = (TextView) findViewById(R.id.withdrawals_back_text);
        backImage = (ImageView) findViewById(R.id.withdrawals_back_img);
        bankUnfoldingImage = (ImageView) findViewById(R.id.bank_unfolding_image);
        moneyEdit = (EditText) findViewById(R.id.withdrawals_money_value_edit);
        accountNumberText = (TextView) findViewById(R.id.withdrawals_account_number);
        passwordEdit = (EditText) findViewById(R.id.withdrawals_password);
        submitButton = (TextView) findViewById(R.id.withdrawals_do);
        bankNameText = (TextView) findViewById(R.id.withdrawals_account_bank_name);
        bankIconImage=(ImageView)findViewById(R.id.account_bank_ico);
        withdrawalLayout = (LinearLayout) findViewById(R.id.money_withdrawal);
        bankNoticeText=(TextView)findViewById(R.id.tv_choice_bank_notice);
    }

    /**
     * 清除银行账户
     */
    public void clearBankInfo(BankModel bankModel) {
        // A null model is ignored. Otherwise the shown account is cleared only when its card number
        // matches the one being removed, and the choose-bank notice comes back.
        if (bankModel == null)
            return;
        if (this.bankModel != null && TextUtils.equals(bankModel.getAccout_card_no(), this.bankModel.getAccout_card_no())) {
            bankNameText.setText("");
            accountNumberText.setText("");
            bankIconImage.setImageBitmap(null);
            bankNoticeText.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Any result that has data is treated as a bank choice, whatever requestCode and resultCode
     * are. An intent without a "bankModel" extra sets bankModel to null and leaves the shown name,
     * number and icon unchanged.
     */
    protected void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            bankModel = (BankModel) data.getSerializableExtra("bankModel");
            if (bankModel != null) {
                bankNoticeText.setVisibility(View.GONE);
                bankNameText.setText(bankModel.getAccount_card_bank_name());
                String cardNo = maskCardNo(bankModel.getAccout_card_no());
                accountNumberText.setText(cardNo);
                // An empty icon path is turned into null, because Picasso rejects an empty path
                // string but accepts null and then loads no image.
                Picasso.with(this).load(TextUtils.isEmpty(bankModel.getBank_icon_path())?null:bankModel.getBank_icon_path()).into(bankIconImage);
            }
        }
    }
    /**
     * Keeps the first and last four characters around " **** "; for example, "1234567890123456"
     * becomes "1234 **** 3456", and a null card number gives an empty string.
     */
    private String maskCardNo (String cardNo){
        String masked="";
        if (cardNo!=null){
            masked=masked+cardNo.substring(0,4);
            masked=masked+" **** ";
            masked=masked+cardNo.substring(cardNo.length()-4,cardNo.length());
        }
        return masked;
    }
}
