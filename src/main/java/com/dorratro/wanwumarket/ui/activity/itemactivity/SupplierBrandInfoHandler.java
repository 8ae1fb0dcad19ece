/*
 * Applies paged goods results to the supplier brand screen according to arg1. -2 only ends the
 * loading state, and -1 ends it with true and toasts the message text. 0 converts the page of
 * GoodsModel into SmGoodsModel rows, adds them to brandAdapter and advances pageIndex. On page 1
 * the earlier goods are cleared first, so a reload does not duplicate rows.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.os.Handler;
import android.os.Message;
import com.dorratro.infomodel.GoodsModel;
import com.dorratro.request.model.SmGoodsModel;
import com.dorratro.tools.ToastUtils;

import java.util.ArrayList;
import java.util.List;

class SupplierBrandInfoHandler implements Handler.Callback {
    final SupplierBrandInfoActivity activity;

    SupplierBrandInfoHandler(SupplierBrandInfoActivity supplierBrandInfoActivity) {
        this.activity = supplierBrandInfoActivity;
    }

    public boolean handleMessage(Message message) {
        switch (message.arg1) {
            case -2:
                this.activity.listView.setLoadComplete(false);
                break;
            case -1:
                this.activity.listView.setLoadComplete(true);
                ToastUtils.showToast((String) message.obj);
                break;
            case 0:
                // message.obj must be an ArrayList of GoodsModel, and any other element type fails
                // the cast in the loop.
                ArrayList arrayList = (ArrayList) message.obj;
                if (1 == this.activity.pageIndex) {
                    this.activity.brandAdapter.clearGoods();
                }
                // The page comes as GoodsModel; the list shows SmGoodsModel rows.
                List<SmGoodsModel> page = new ArrayList<>();
                for (Object item : arrayList) {
                    GoodsModel goods = (GoodsModel) item;
                    SmGoodsModel row = new SmGoodsModel();
                    row.setGoodsId(goods.getGoodsID());
                    row.setGoodsName(goods.getGoodsTitles());
                    row.setShopPrice(goods.getPrice());
                    row.setSuggestionPrice(goods.getFightprice());
                    row.setImgUrl(goods.getGoodsPicUrl());
                    row.setCity(goods.getCity());
                    row.setGoodsNumber(goods.getGoodsNumber());
                    // Sold out shows the arrival reminder; any other value shows the cart controls.
                    row.setGoodsRemind(goods.getGoodsNumber() > 0 ? -1 : 0);
                    page.add(row);
                }
                this.activity.brandAdapter.addGoods(page);
                // An arg2 of 1 marks the last page, after which the list shows no more data.
                if (1 == message.arg2) {
                    this.activity.listView.setNoMoreData(true);
                }
                this.activity.listView.setLoadComplete(false);
                SupplierBrandInfoActivity supplierBrandInfoActivity = this.activity;
                // pageIndex advances only on success, so -1 and -2 keep the next request on the
                // same page.
                supplierBrandInfoActivity.pageIndex++;
                break;
        }
        return false;
    }
}
