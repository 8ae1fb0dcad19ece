/*
 * Turns the reply to the pay request into callbacks. On success it starts the UnionPay control
 * with the returned string as its transaction number.
 */
package com.dorratro.wanwupay.unionpay;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.dorratro.wanwumarket.ui.dialog.InfoDialog;
import com.unionpay.UPPayAssistEx;

class PayResultHandler implements Handler.Callback {
    final UnionPayLauncher launcher;

    PayResultHandler(final UnionPayLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Every message calls onDone first, so the launcher's callback must already be set.
        launcher.callback.onDone();
        if (0 == msg.arg1) {
            if (msg.obj == null) {
                launcher.callback.onPayError(new Throwable(), "");
                Toast.makeText(launcher.activity, "", Toast.LENGTH_SHORT)
                        .show();
            } else {
                // onPaySuccess is reported before UPPayAssistEx.startPay runs, so it fires whether
                // or not the plugin then starts.
                launcher.callback.onPaySuccess(msg.obj.toString());
                // 接入银联统一支付控件
                int err = UPPayAssistEx.startPay(launcher.activity, null, null, msg
                        .obj.toString(), "");
                // A return of 2 or -1 brings up a prompt to install the plugin, and
                // InstallPromptListener acts on the answer.
                if (err == 2 || err == -1) {
                    Log.e("", " plugin not found or need upgrade!!!");
                    InfoDialog dialog = new InfoDialog(launcher.activity);
                    dialog.setTitle("");
                    dialog.setMessage("完成购买需要安装银联支付控件，是否安装？");
                    dialog.setCancelText("");
                    dialog.setConfirmText("");
                    dialog.setOnButtonClickListener(new InstallPromptListener(
                            this));
                    dialog.show();
                }
            }
        } else {
            // A nonzero arg1 shows only a toast, with no success or error callback after onDone.
            Toast.makeText(launcher.activity, "", Toast.LENGTH_SHORT).show();
        }
        // Returning false lets the Handler run its own handleMessage as well.
        return false;
    }
}
