/*
 * Handles the result of a binding request on EmpowerWDActiviyty. For what 256, an arg1 of 0 means
 * success: it hides the loading shade, marks the cart manager as having a shop and closes the
 * screen. Any other arg1 hides the shade and shows the failure text from obj.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.dorratro.wanwumarket.cart.CartManager;

class EmpowerBindHandler implements Handler.Callback {//Handle listener
    final EmpowerWDActiviyty activity;

    EmpowerBindHandler(EmpowerWDActiviyty activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 256:
                if (msg.arg1 == 0) {
                    activity.loadingShade.setVisibility(View.GONE);
                    Toast.makeText(activity, "绑定成功！", Toast.LENGTH_SHORT).show();
                    CartManager.getInstance().setHasShop(true);
                    activity.finish();
                } else {
                    activity.loadingShade.setVisibility(View.GONE);
                    Toast.makeText(activity, "绑定失败," + msg.obj.toString(), Toast.LENGTH_SHORT).show();
                }
                break;
        }
        // Returning false lets the Handler also run its own handleMessage for this message.
        return false;
    }
}
