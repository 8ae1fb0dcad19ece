/*
 * Fetches one page of a brand's goods on the thread that runs it. It sends brandId, pageNumber and
 * pageSize with the owner's provider module and goods-list action, then passes the raw reply to
 * the owner's parseSupplierGoods, which posts the result.
 */
package com.dorratro.api;

import android.os.Handler;

import com.dorratro.tools.LogUtil;

import java.util.HashMap;
import java.util.Map;

class SupplierGoodsTask implements Runnable {

    final SupplierHttpCtrl owner;
    final String brandId;
    final int pageNumber;
    final int pageSize;
    final Handler resultHandler;

    SupplierGoodsTask(SupplierHttpCtrl ctrl, String brandId1, int pageNumber1, int pageSize1, Handler handler) {
        owner = ctrl;
        brandId = brandId1;
        pageNumber = pageNumber1;
        pageSize = pageSize1;
        resultHandler = handler;
    }

    @Override
    public void run() {
        final Map<String, String> params = new HashMap<String, String>();
        params.put("brandId", brandId);
        // The page numbers are sent as decimal strings.
        params.put("pageNumber", pageNumber + "");
        params.put("pageSize", pageSize + "");
        try {
            String resultString = HttpCtrl.sendRequest(owner.providerModule, owner.goodsListAction, params);
            LogUtil.log(owner.tag, owner.tag + " pageNumber = " + pageNumber + ",getSupplierGoodsList = " + resultString);
            owner.parseSupplierGoods(resultString, resultHandler);
        } catch (Exception e) {
            e.printStackTrace(); 
        }
    }
}
