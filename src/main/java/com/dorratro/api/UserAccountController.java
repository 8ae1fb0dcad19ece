/*
 * Starts the account and withdrawal requests for the logged-in user, each on a new thread through
 * a task class, and holds the JSON parsers those tasks call back into. The balance, auth-code,
 * add, delete, search, password-change, withdraw and bank-list requests all report to a
 * caller-supplied Handler through Message fields, not through return values. Tasks reach shared
 * state through this instance: logTag, accountPath and showAction for their requests and logs, and
 * parseAccountList, parseBanks and parseUserMoney for replies.
 */
package com.dorratro.api;

import android.os.Handler;
import android.os.Message;

import com.dorratro.infomodel.BankModel;
import com.dorratro.infomodel.UserMoneyModel;
import com.dorratro.tools.CommonUtils;
import com.dorratro.tools.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 请求提现、账户相关服务器接口
 *
 */
public class UserAccountController {

    /**
     * 获取账户余额
     * @param handler
     */
    private final String userPath = "user";
    private final String sendAuthCodeAction = "sendAuthCode";
    /**
     * Each call starts a fresh thread, so overlapping calls run in parallel and their messages may
     * arrive in any order. Every balance message carries arg1 1104.
     */
    public void getUserMoney(final Handler handler){
        new Thread(new UserMoneyTask(this, handler))
                .start();
    }

    /**
     * 发送验证码
     * @param type
     * @param handler
     */
    public void sendIdentyCode(final int type, final Handler handler){
        // The type is sent to the server exactly as given; the reply comes back under what 1105.
        new Thread(new SendIdentyCodeTask(this, type, handler))
                .start();
    }

    /**
     * 添加银行卡
     * @param cardNo
     * @param name
     * @param bankName
     * @param authCode
     * @param bankCode
     * @param handler
     */
    private final String bankPath = "bank";
    private final String addAction = "add";
    public void addAccount(final String cardNo,final String name,final String bankName,final String authCode,final String bankCode,final Handler handler){
        // LoginCtrl.currentUser must be set before the thread runs, because the task reads it
        // outside its error handling.
        new Thread(new AddAccountTask(this, cardNo, name, bankName, authCode, bankCode, handler))
            .start();
    }
    /**
     * 删除银行卡
     * @param bankId
     * @param handler
     */
    private final String deleteAction = "delete";
    /**
     * bankId is passed through unchanged as the bankId request parameter.
     */
    public void deleteAccount(final String bankId,final Handler handler){
        new Thread(new DeleteAccountTask(this, bankId, handler))
                .start();
    }
    /**
     * 查询银行卡
     * @param handler
     */
    private final String getAction = "get";
    public void searchAccounts(final Handler handler){
        new Thread(new SearchAccountsTask(this, handler))
                .start();
    }
    /**
     * Maps banks.result entries to BankModel with id, card number, bank name and logo URL, keeping
     * reply order. A missing field in any entry throws and discards the list.
     */
    List<BankModel> parseAccountList(JSONObject jsonContent) throws JSONException{
        JSONArray cardJsonObjs;
        cardJsonObjs = jsonContent.getJSONObject("banks").getJSONArray("result");
        String bankName;
        String accoutNo;
        String bankId;
        String bankIconUrl;
        List<BankModel> cardList = new ArrayList<BankModel>();
        for (int i=0;i<cardJsonObjs.length();i++) {
            bankId = cardJsonObjs.optJSONObject(i).getString("bankId");
            accoutNo = cardJsonObjs.optJSONObject(i).getString("bankNo");
            bankName = cardJsonObjs.optJSONObject(i).getString("bankName");
            bankIconUrl = cardJsonObjs.optJSONObject(i).getString("bankLogoUrl");
            BankModel card = new BankModel();
            card.setAccount_card_bank_name(bankName);
            card.setAccout_card_no(accoutNo);
            card.setAccount_bank_id(bankId);
            card.setBank_icon_path(bankIconUrl);
            cardList.add(card);
        }
        return cardList;
    }
    /**
     * 修改提现密码
     * @param newPassword
     * @param oldPassword
     * @param handler
     */
    private final String changePasswordAction = "changePassword";
    public void changePassword(final String newPassword,final String oldPassword,final Handler handler){
        // The result arrives as arg1 equal to the server's error_no, or -2 when the request fails.
        new Thread(new ChangePasswordTask(this, newPassword, oldPassword, handler))
                .start();
    }
    /**
     * 申请提现
     * @param bankId
     * @param money
     * @param passwd
     * @param handler
     */
    private final String tradePath = "trade";
    private final String withdrawAction = "withdraw";
    public void withdraw(final String bankId, final String money, final String passwd, final Handler handler){
        // money and the password are sent as strings exactly as given; no formatting or validation
        // is done here.
        new Thread(new WithdrawTask(this, bankId, money, passwd, handler))
                .start();
    }
    /**
     * 解析银行信息
     *
     */
    private final String banklistPath = "banklist";
    private final String bankGetAction = "get";
    /**
     * Reads page.result, not banks.result, and fills only bank name and code. Models from here
     * therefore lack the id, card number and icon that parseAccountList sets.
     */
    private List<BankModel> parseBankList(JSONObject jsonContent) throws JSONException{
        JSONArray bankJsonObjs;
        bankJsonObjs = jsonContent.getJSONObject("page").getJSONArray("result");
        String bankName;
        String bankCode;
        List<BankModel> bankList = new ArrayList<BankModel>();
        for (int i=0;i<bankJsonObjs.length();i++) {
            bankName = bankJsonObjs.optJSONObject(i).getString("bankName");
            bankCode = bankJsonObjs.optJSONObject(i).getString("bankCode");
            BankModel card = new BankModel();
            card.setAccount_card_bank_name(bankName);
            card.setBank_code(bankCode);
            bankList.add(card);
        }
        return bankList;
    }
    final void parseBanks(String jsonResultString, Handler resultHandler) throws JSONException {
        Message msg;
        // With a null handler it returns without parsing, so BankListTask sends no message in that
        // case.
        if (resultHandler == null) {
            return;
        }
        msg = new Message();
        // The cast throws for a reply that is a JSON array or a bare value; BankListTask catches
        // that as a failure.
        JSONObject bankJsonObjs = (JSONObject) new JSONTokener(jsonResultString).nextValue();
        int error_no;
        String error_desc;

        error_no = bankJsonObjs.getInt("error_no");
        error_desc = bankJsonObjs.getString("error_desc");
        // Success sends arg1 0 with the bank list in obj. A nonzero error_no sends arg1 -1, with
        // the code in arg2 and error_desc in obj.
        if(0 == error_no){
            if (resultHandler != null) {
                List<BankModel> bankList = parseBankList(bankJsonObjs);

                msg = new Message();
                msg.arg1 = 0;
                msg.obj = bankList;
                resultHandler.sendMessage(msg);
            }
        }else{
            msg= new Message();
            msg.arg1 = -1;
            msg.arg2 = error_no;
            msg.obj = error_desc;
            resultHandler.sendMessage(msg);
        }

        // Reached only after a message is sent; a JSONException from parseBankList skips this log.
        LogUtil.log("parseBanks", "parseBanks error_no="+error_no+"parseBanks error_desc"+error_desc);
    }
    /**
     * 获取所有银行信息
     * @param handler
     */
    public void getBankList(final Handler handler){
        // The outcome arrives through parseBanks. Only a failed request carries what 1105.
        new Thread(new BankListTask(this, handler))
                .start();
    }

    /**
     * 解析账户余额信息
     *
     * @param resultString
     * @return UserMoneyModel
     */
    String logTag = "UserAccoutHttpCtrl";
    /**
     * UserMoneyTask reads accountPath and showAction to build its request. logTag is shared by
     * UserMoneyTask and SendIdentyCodeTask for logging.
     */
    String accountPath = "account";
    String showAction = "show";
    /**
     * Parse errors are swallowed and the partly filled model is returned. A reply with error_no
     * but no account object yields a model whose result code is set but whose money fields keep
     * their defaults.
     */
    UserMoneyModel parseUserMoney(String resultString) {

        UserMoneyModel money = new UserMoneyModel();
        try
        {
            JSONObject all = (JSONObject) new JSONTokener(resultString).nextValue();
            // The result code is set before the account object is read, so it survives when that
            // object is missing.
            money.setResultCode(all.getInt("error_no"));

            JSONObject moneyResonse = all.getJSONObject("account");

            int userID = moneyResonse.getInt("userId");
            Double balance = moneyResonse.getDouble("money");
            // The balance is reformatted with CommonUtils.decimalFormat, while freezeMoney is kept
            // as the server's raw string.
            String moneyStr = CommonUtils.decimalFormat.format(balance);
            String freezeMoney = moneyResonse.getString("freezeMoney");
            money.setMoney(moneyStr);
            money.setFreezeMoney(freezeMoney);
            money.setUserId(userID);
        }
        catch (Exception e)
        {
        }
        return money;
    }
}
