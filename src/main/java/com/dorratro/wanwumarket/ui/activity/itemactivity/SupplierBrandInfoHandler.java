package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.os.Handler;
import android.os.Message;
import com.dorratro.tools.ToastUtils;

import java.util.ArrayList;

class SupplierBrandInfoHandler implements Handler.Callback {
    final SupplierBrandInfoActivity activity;

    SupplierBrandInfoHandler(SupplierBrandInfoActivity supplierBrandInfoActivity) {
        this.activity = supplierBrandInfoActivity;
    }

    /**
     * arg1 -2 ends loading quietly, and -1 ends it with true and shows obj as text. 0 is a loaded
     * page, where arg2 1 means no further pages.
     */
    public boolean handleMessage(Message message) {
        switch (message.arg1) {
            case -2:
                this.activity.listView.setLoadComplete(false);
                break;
            case -1:
                this.activity.listView.setLoadComplete(true);
                ToastUtils.showToast((CharSequence) (String) message.obj);
                break;
            case 0:
                ArrayList arrayList = (ArrayList) message.obj;
                if (1 == this.activity.pageIndex) {
                }
                if (1 == message.arg2) {
                    this.activity.listView.setNoMoreData(true);
                }
                this.activity.listView.setLoadComplete(false);
                SupplierBrandInfoActivity supplierBrandInfoActivity = this.activity;
                // pageIndex advances only when a page has loaded.
                supplierBrandInfoActivity.pageIndex++;
                break;
        }
        return false;
    }
}
