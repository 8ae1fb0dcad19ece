package com.dorratro.wanwumarket.pay;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.dorratro.api.PayCtrl;
import com.dorratro.infomodel.IntentContectModel;
import com.dorratro.infomodel.TradModel;
import com.dorratro.wanwumarket.Screens;
import com.dorratro.wanwumarket.ui.activity.itemactivity.ChoicePayMentActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import org.robolectric.RuntimeEnvironment;


/** Test helper of the payment tests: opens a payment as the order list does, and puts the providers back to unpaid. */
final class PayScreens {

    private PayScreens() {
    }

    /** The payment providers' answers back to unpaid (cancelled by the user). */
    static void providersUnpaid() {
        PayTask.setResultStatusForTest(null);
        UPPayAssistEx.setPayResultForTest(null);
        WXAPIFactory.setPayErrCodeForTest(null);
    }

    /** Opens a trade for the order (trade/initpay, as the order list's pay button does) and returns its intent model. */
    static IntentContectModel trade(String orderIds) {
        TradModel[] trade = new TradModel[1];
        new PayCtrl().initPayOrder(orderIds, new Handler(Looper.getMainLooper(), m -> {
            trade[0] = (TradModel) m.obj;
            return true;
        }));
        Screens.await(() -> trade[0] != null);
        IntentContectModel model = new IntentContectModel();
        model.setOutTradeNo(trade[0].getOutTradeNo());
        model.setMoney(trade[0].getMoney());
        model.setOrderName(trade[0].getRemark());
        model.setOrderBody(trade[0].getRemark());
        return model;
    }

    /** The pay-method screen for order 8001 of the logged-in user, with the extras the order list passes. */
    static ChoicePayMentActivity choice() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChoicePayMentActivity.class);
        intent.putExtra("Intent_contect_tag", trade("8001"));
        intent.putExtra("KEY_FOR_COME_FROM", 1);
        ChoicePayMentActivity screen = Screens.launch(ChoicePayMentActivity.class, intent);
        Screens.run(600);
        return screen;
    }
}
