/*
 * Fills the balance texts from a money reply; only arg1 1104 with arg2 0 is used, showing the
 * available money and the frozen amount, each after a currency sign.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.os.Handler;
import android.os.Message;

import com.dorratro.infomodel.UserMoneyModel;

class MoneyManagerHandler implements Handler.Callback{
    final MoneyManagerActivity activity;
    MoneyManagerHandler(MoneyManagerActivity activity){
        this.activity = activity;
    }
    @Override
    public boolean handleMessage(Message msg) {
        switch(msg.arg1){
            case 1104:
                if(msg.arg2==0){
                    // In this case msg.obj must be a UserMoneyModel.
                    activity.balanceValueText.setText("\uffe5" +((UserMoneyModel)msg.obj).getMoney());
                    activity.balanceTextView.setText("不可用余额\uffe5" +((UserMoneyModel)msg.obj).getFreezeMoney());
                }
                break;
        }
        return false;
    }
}
