package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.view.View;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

import com.dorratro.request.model.SmWanwuActModel;

import java.util.List;

class ShoppingCartPromoHandler implements Handler.Callback {
    final ShoppingCartActivity activity;

    ShoppingCartPromoHandler(ShoppingCartActivity shoppingCartActivity) {
        this.activity = shoppingCartActivity;
    }

    // Shows the next promotion, cycling through the list
    public boolean handleMessage(Message message) {
        // The banner becomes visible (0) on every message, even when no promotion is shown.
        this.activity.actTitleLayout.setVisibility(View.VISIBLE);
        List list = (List) message.obj;
        // goodsCount is the index to show next and wraps to 0 after the last one. With 3 items, it
        // shows 0, 1, 2, 0. A goodsCount at or past the size shows nothing.
        if (this.activity.goodsCount < list.size()) {
            SmWanwuActModel smWanwuActModel = (SmWanwuActModel) list.get(this.activity.goodsCount);
            ShoppingCartActivity shoppingCartActivity = this.activity;
            shoppingCartActivity.goodsCount++;
            if (this.activity.goodsCount == list.size()) {
                this.activity.goodsCount = 0;
            }
            this.activity.marqueeText.setText(smWanwuActModel.content.text);
            // The colors must be strings Color.parseColor accepts, such as "#RRGGBB". Others throw
            // IllegalArgumentException.
            this.activity.marqueeText.setTextColor(Color.parseColor(smWanwuActModel.content.textColor));
            this.activity.actTag.setText(smWanwuActModel.getTitle());
            this.activity.actTag.setTextColor(Color.parseColor(smWanwuActModel.getTitleColor()));
            this.activity.actTag.setBgColor(smWanwuActModel.getTitlebg());
        }
        return false;
    }
}
