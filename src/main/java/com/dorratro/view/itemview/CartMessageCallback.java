/*
 * Reacts to the add-to-cart result message sent to GoodsCartParamsView.handler. Message 257 with
 * arg1 0 opens the shopping cart screen, and any other arg1 shows msg.obj as a toast.
 */
package com.dorratro.view.itemview;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.dorratro.tools.ToastUtils;
import com.dorratro.wanwumarket.ui.activity.smactivity.SmShoppingCartProviderActivity;

class CartMessageCallback implements Handler.Callback {
    final GoodsCartParamsView cartParamsView;

    CartMessageCallback(GoodsCartParamsView cartParamsView) {
        this.cartParamsView = cartParamsView;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 257:
                if (msg.arg1 == 0) {
                    Intent intent = new Intent(cartParamsView.mContext, SmShoppingCartProviderActivity.class);
                    cartParamsView.mContext.startActivity(intent);
                } else {
                    ToastUtils.showToast(msg.obj.toString());
                }
                break;
        }
        // Returning false lets the Handler's own handleMessage run after this callback as well.
        return false;
    }
}
