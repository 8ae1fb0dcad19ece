/*
 * Confirm/cancel message dialog whose window is about 70% of the display width. The constructor
 * inflates the layout, wires both buttons to this dialog and lets the message view scroll. Setters
 * then fill in the optional heading, the message text and style, and the button labels. The view
 * with id tv_title holds the message, while setTitle writes tv_title_up and reveals its layout. A
 * click on either button reports BUTTON_POSITIVE or BUTTON_NEGATIVE to the registered listener, if
 * one is set, and then dismisses the dialog.
 */
package com.dorratro.wanwumarket.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorratro.wanwumarket.R;

/**
 * 信息提示框
 */

public class InfoDialog extends Dialog implements View.OnClickListener{

    /**
     * Optional; when null, the buttons only dismiss the dialog.
     */
    private DialogInterface.OnClickListener clickListener;
    public InfoDialog(Context context) {
        super(context, R.style.dialog_theme);
       View view= LayoutInflater.from(context).inflate(R.layout.public_info_dialog_fragment, null);
        setContentView(view);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
        Point point = new Point();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getSize(point);
        WindowManager.LayoutParams params=getWindow().getAttributes();
        // The integer division runs first: a width of 1080 gives 1080 / 10 = 108, times 7 = 756; a
        // width of 1085 also gives 756, because the remainder is dropped before multiplying.
        params.width = point.x / 10 * 7;
        getWindow().setAttributes(params);

        TextView tvTitle=(TextView) findViewById(R.id.tv_title);
        // Lets a long message scroll inside its text view.
        tvTitle.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override
    public void setTitle(int titleId) {
        // The heading block stays hidden until a title is set through either overload.
        findViewById(R.id.title_layout).setVisibility(View.VISIBLE);
        TextView text = (TextView) findViewById(R.id.tv_title_up);
        text.setText(titleId);
    }


    @Override
    public void setTitle(CharSequence title) {
        findViewById(R.id.title_layout).setVisibility(View.VISIBLE);
        TextView text = (TextView) findViewById(R.id.tv_title_up);
        text.setText(title);
    }

    /**
     * This setter and the other style setters below act on the message view, tv_title, not on the
     * heading.
     */
    public void setTitleColor(int color) {
        ((TextView) findViewById(R.id.tv_title)).setTextColor(color);
    }

    public void setTitleSize(float size) {
        ((TextView) findViewById(R.id.tv_title)).setTextSize(size);
    }

    public void setTitleLineSpacing(float size, float add) {
        ((TextView) findViewById(R.id.tv_title)).setLineSpacing(size, add);
    }

    public void setTitleGravity(int gravity) {
        ((TextView) findViewById(R.id.tv_title)).setGravity(gravity);
    }


    public void setMessage(CharSequence message) {
        ((TextView) findViewById(R.id.tv_title)).setText(message);
    }

    public void setConfirmText(CharSequence text) {
        ((TextView) findViewById(R.id.btn_confirm)).setText(text);
    }
    public void setCancelText(CharSequence text) {
        ((TextView) findViewById(R.id.btn_cancel)).setText(text);
    }
    public void setOnButtonClickListener(DialogInterface.OnClickListener listener) {
        clickListener=listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_confirm:
                if (clickListener!=null){
                    clickListener.onClick(this,DialogInterface.BUTTON_POSITIVE);
                }
                break;
            case R.id.btn_cancel:
                if (clickListener!=null){
                    clickListener.onClick(this,DialogInterface.BUTTON_NEGATIVE);
                }
                break;
        }
        // Dismissal follows the listener call, so the listener runs while the dialog is still
        // showing and does not need to close it.
        dismiss();
    }
}
