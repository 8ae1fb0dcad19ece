/*
 * Progress dialog that shows a message from a string resource. Touching outside never cancels it,
 * and the cancelable flag sets whether back cancels it through the standard path.
 */
package com.dorratro.wanwumarket.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dorratro.wanwumarket.R;

public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, boolean cancelable, int message) {
        super(context, R.style.dialog_theme);
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(cancelable);
        View view = LayoutInflater.from(context).inflate(R.layout.public_alter_progress, null);
        TextView textView = (TextView) view.findViewById(R.id.progress_content);
        textView.setText(message);
        setContentView(view);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key dismisses even when cancelable is false; the super call then still
            // applies the default key handling.
            dismiss();
        }
        return super.onKeyDown(keyCode, event);
    }
}
