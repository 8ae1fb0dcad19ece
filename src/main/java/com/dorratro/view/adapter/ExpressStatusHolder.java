/*
 * View holder for a provider's shipping block in the order detail list. It finds the
 * ExpressInfoModel whose provider id matches its goods and shows the newest tracking entry.
 * Refreshing runs through its own Handler, whose callback calls refreshLatestExpress for messages
 * with arg1 0.
 */
package com.dorratro.view.adapter;

import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorratro.api.OrderShowCtrl;
import com.dorratro.infomodel.ExpressInfoModel;
import com.dorratro.request.model.OrderGoodsModel;
import com.dorratro.view.defineview.ActLinearLayout;

import java.util.List;
import java.util.Map;

class ExpressStatusHolder {
    ExpressStatusHolder(OrderDetailAdapter adapter) {
        this.adapter = adapter;
        handler = new Handler(new ExpressStatusMessageCallback(this));
    }

    /**
     * Overwrites the adapter's shared expressInfo, which ExpressInfoClickListener reads later. It
     * is set to null when no provider matches.
     */
    final void refreshLatestExpress() {
        adapter.expressInfo = findExpressInfo();
        if (adapter.expressInfo != null) {
            List<Map<String, String>> contexts = adapter.expressInfo.getContextList();
            if (contexts != null && contexts.size() != 0) {
                Map<String, String> latest = contexts.get(0);
                contextText.setText(latest.get("context"));
                // The first context entry is treated as the latest. Its time value must have at
                // least ten characters, and only the five at indices 5 to 9 are shown.
                timeText.setText(latest.get("time").substring(5, 10));
            }
        }
    }

    /**
     * Returns the first express info whose provider id equals the goods' provider id, or null when
     * the order has none. goods must be set before this runs.
     */
    private ExpressInfoModel findExpressInfo() {
        ExpressInfoModel result = null;
        List<ExpressInfoModel> all = adapter.order.getExpressInfos();
        if (all != null) {
            for (int i = 0; i < all.size(); i++) {
                if (all.get(i).getProviderId().equals(goods.getProviderId())) {
                    result = all.get(i);
                    break;
                }
            }
        }
        return result;
    }

    TextView companyText;
    TextView phoneText;
    OrderGoodsModel goods;
    LinearLayout expressLayout;
    TextView contextText;
    TextView timeText;
    TextView copyText;
    Handler handler;
    ActLinearLayout timelineLayout;

    LinearLayout detailLayout;
    TextView titleText;
    OrderShowCtrl dataHolder;
    LinearLayout footLayout;

    final OrderDetailAdapter adapter;
}
