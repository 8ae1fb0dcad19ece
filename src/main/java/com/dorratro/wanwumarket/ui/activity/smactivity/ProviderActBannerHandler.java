/*
 * Drives a rotating activity banner on SmShoppingCartProviderActivity. Each message carries the
 * full list of SmWanwuActModel, and activity.pageCount chooses which entry to show; it then steps
 * forward and wraps to 0 after the last entry. With three entries the handled messages show 0, 1,
 * 2, 0 and so on.
 */
package com.dorratro.wanwumarket.ui.activity.smactivity;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.dorratro.request.model.SmWanwuActModel;

import java.util.List;

class ProviderActBannerHandler implements Handler.Callback {
    final SmShoppingCartProviderActivity activity;

    ProviderActBannerHandler(SmShoppingCartProviderActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message message) {

        // The title row is made visible even when no entry is shown below.
        activity.actTitleLayout.setVisibility(View.VISIBLE);
        final List<SmWanwuActModel> list = (List<SmWanwuActModel>) message.obj;
        // If pageCount is not below the list size, for example 2 with a list that now holds two
        // entries, nothing is shown and the index stays unchanged.
        if (activity.pageCount < list.size()) {
            SmWanwuActModel model = list.get(activity.pageCount);
            activity.pageCount++;
            if (activity.pageCount == list.size()) {
                activity.pageCount = 0;
            }
            activity.marqueeText.setText(model.content.text);
            // Color.parseColor throws IllegalArgumentException when the color string cannot be
            // parsed.
            activity.marqueeText.setTextColor(Color.parseColor(model.content.textColor));
            activity.actTag.setText(model.getTitle());
            activity.actTag.setTextColor(Color.parseColor(model.getTitleColor()));
            activity.actTag.setBgColor(model.getTitlebg());

        }
        // Returning false lets the Handler run its own handleMessage after this one.
        return false;
    }
}
