/*
 * Loads the user's balance into ChoicePayMentActivity. For arg1 1104 with arg2 0 it stores the
 * UserMoneyModel, shows its amount in the available-balance text and calls updateBalanceDisplay. A
 * nonzero arg2 shows a zero balance through payMentView instead.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.os.Handler;
import android.os.Message;

import com.dorratro.infomodel.UserMoneyModel;
import com.dorratro.tools.LogUtil;

class PayUserMoneyHandler implements Handler.Callback {
    final ChoicePayMentActivity activity;

    PayUserMoneyHandler(ChoicePayMentActivity activity) {
        this.activity = activity;
    }

    public boolean handleMessage(Message msg) {
        switch (msg.arg1) {
            case 1104:
                if (msg.arg2 == 0) {
                    activity.userMoney = (UserMoneyModel) msg.obj;
                    LogUtil.log("RonPayAcitivity", "RonPayAcitivity userMoneyModel:" + activity.userMoney.getMoney());
                    activity.canUseLastMoneyText.setText("可用¥" + activity.userMoney.getMoney());
                    activity.updateBalanceDisplay();
                } else {
                    activity.payMentView.setUserMoneyInfo("¥0.00", false, true);
                }
                break;
        }
        return false;
    }
}
