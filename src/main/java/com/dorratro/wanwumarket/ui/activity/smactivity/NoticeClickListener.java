/*
 * Click handler for the supplier notice bar, created by SupplierHeaderBuilder with the notice
 * text. Each tap builds a new NoticeDialog over the supplier goods activity's content view and
 * shows the text.
 */
package com.dorratro.wanwumarket.ui.activity.smactivity;

import android.view.View;

import com.dorratro.view.defineview.NoticeDialog;

class NoticeClickListener implements View.OnClickListener {
    final SupplierHeaderBuilder owner;
    final String notice;

    NoticeClickListener(SupplierHeaderBuilder owner, String notice) {
        this.owner = owner;
        this.notice = notice;
    }

    @Override
    public void onClick(View v) {
        NoticeDialog noticeDialog = new NoticeDialog(owner.activity, owner.activity.contentView);
        noticeDialog.showNotice(notice);
    }
}
