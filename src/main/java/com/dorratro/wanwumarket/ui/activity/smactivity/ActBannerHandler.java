/*
 * Cycles a promotion banner one entry per message. Each message carries the activity list, and the
 * activity's shared lastIndex picks which entry to show, then advances and wraps to zero after the
 * last one. The title layout, marquee text and tag views of the activity are updated in place.
 */
package com.dorratro.wanwumarket.ui.activity.smactivity;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.dorratro.request.model.SmWanwuActModel;

import java.util.List;

class ActBannerHandler implements Handler.Callback {

    final SmShoppingCartDetilsActivity activity;

    ActBannerHandler(SmShoppingCartDetilsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        activity.actTitleLayout.setVisibility(View.VISIBLE);
        final List<SmWanwuActModel> modelList = (List<SmWanwuActModel>) msg.obj;
        // If lastIndex is not below the list size, which includes an empty list, nothing is drawn
        // and the index is left unchanged, but the title layout has already been made visible.
        if (activity.lastIndex < modelList.size()) {
            SmWanwuActModel act = modelList.get(activity.lastIndex);
            activity.lastIndex += 1;
            // Wrap example: with 3 entries, showing index 2 moves lastIndex to 3, which is reset
            // to 0, so the next message shows the first entry again.
            if (activity.lastIndex == modelList.size()) {
                activity.lastIndex = 0;
            }
            activity.marqueeText.setText(act.content.text);
            activity.marqueeText.setTextColor(Color.parseColor(act.content.textColor));
            activity.actTag.setText(act.getTitle());
            activity.actTag.setTextColor(Color.parseColor(act.getTitleColor()));
            activity.actTag.setBgColor(act.getTitlebg());
        }
        // Returning false means the Handler's own handleMessage also runs after this callback.
        return false;
    }
}
