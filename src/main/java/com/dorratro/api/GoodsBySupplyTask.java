/*
 * Fetches one page of goods filtered by brand and category on a worker thread. Credentials are
 * attached only when a user is signed in, and every numeric filter is sent as its string form. The
 * raw reply is handed to BoutiqueParser together with the page number, the handler and the code
 * 1792. On the success path this task itself does nothing more than log the size of the returned
 * list.
 */
package com.dorratro.api;

import android.os.Handler;
import android.os.Message;

import com.dorratro.tools.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 按品牌、分类分页请求商品列表 */
class GoodsBySupplyTask implements Runnable {
    final GoodsHttpController owner;
    final String brandId;
    final int catId;
    final int sort;
    final int pageSize;
    final int pageNumber;
    final Handler handler;

    GoodsBySupplyTask(GoodsHttpController owner, String brandId, int catId, int sort, int pageSize, int pageNumber,
            Handler handler) {
        this.owner = owner;
        this.brandId = brandId;
        this.catId = catId;
        this.sort = sort;
        this.pageSize = pageSize;
        this.pageNumber = pageNumber;
        this.handler = handler;
    }

    @Override
    public void run() {

        Map<String, String> params = new HashMap<String, String>();
        // Guests can browse: without a current user, the request goes out without userId and
        // token.
        if (LoginCtrl.currentUser != null) {
            params.put("userId", String.valueOf(LoginCtrl.currentUser.getUserID()));
            params.put("token", String.valueOf(LoginCtrl.currentUser.getToken()));
        }
        params.put("brandId", brandId);
        params.put("catId", String.valueOf(catId));
        params.put("sort", String.valueOf(sort));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("pageNumber", String.valueOf(pageNumber));

        try {
            String goodsResultInfo = HttpCtrl.sendRequest(owner.goodsPath, owner.getAppGoodsAction, params);

            // The returned raw List is used here only to log its size.
            List goodsList = BoutiqueParser.parseBoutiqueGoods(goodsResultInfo,
                    pageNumber,
                    handler, 1792);

            LogUtil.log("GoodsBySupplyHttpCtrl", "GoodsBySupplyHttpCtrl goodsResultInfo" + goodsResultInfo);

            if (goodsList != null) {
                LogUtil.log("GoodsBySupplyHttpCtrl", "GoodsBySupplyHttpCtrl goodsResultInfos=" + goodsList.size());
            } else {
                LogUtil.log("GoodsBySupplyHttpCtrl", "GoodsBySupplyHttpCtrl goodsResultInfos is null");
            }
        } catch (Exception e) {
            // Unlike the cart tasks, the failure is tagged through arg1 1792 with status -2 in
            // arg2, and what stays at its default 0.
            if (handler != null) {
                Message msg = new Message();
                msg.arg1 = 1792;
                msg.arg2 = -2;
                msg.obj = null;
                handler.sendMessage(msg);
            }
        }
    }

}
