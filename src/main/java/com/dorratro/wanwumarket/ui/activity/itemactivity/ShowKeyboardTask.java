/*
 * Timer task that asks the input method manager to show the soft keyboard for the login screen's
 * phone field.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class ShowKeyboardTask extends TimerTask{
    final LoginDetilActivity activity;
    ShowKeyboardTask(LoginDetilActivity activity){
        this.activity = activity;
    }
    @Override
    public void run() {
        InputMethodManager inputManager = (InputMethodManager)activity.phoneEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 requests the keyboard with no extra options.
        inputManager.showSoftInput(activity.phoneEdit, 0);
    }
}
