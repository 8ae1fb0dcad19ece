/*
 * Caps the refund explanation in RefundActivity at 200 characters by checking the text length on
 * every change.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.dorratro.tools.LogUtil;

class RefundExplainWatcher implements TextWatcher {
   final RefundActivity activity;

   RefundExplainWatcher(RefundActivity refundActivity) {
      activity = refundActivity;
   }

   @Override
   public void afterTextChanged(Editable editable) {
   }

   @Override
   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
   }

   @Override
   public void onTextChanged(CharSequence s, int start, int before, int count) {
      // Limit the refund description to 200 characters
      int temp = s.length();
      // Example: pasting text that reaches 230 characters logs the length, shows a toast, cuts the
      // text to its first 200 characters and moves the cursor to the end.
      if (temp > 200) {
         LogUtil.debug("setRefundDescriptionTextNum", (new StringBuilder("setRefundDescriptionTextNum afterTextChanged00 temp=")).append(temp).toString());
         Toast.makeText(activity, (new StringBuilder("\u5b57\u6570\u4e0d\u80fd\u8d85200")).toString(), 0).show();
         // If this watcher is attached to explainEdit, setText runs it again, but at 200
         // characters the check no longer passes, so the trim does not repeat.
         activity.explainEdit.setText(s.toString().substring(0, 200));
         activity.explainEdit.setSelection(activity.explainEdit.getText().length());
      }
   }
}
