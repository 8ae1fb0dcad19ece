/*
 * Handles the goods detail screen's buttons. Back finishes the activity, and home starts
 * MainActivity without finishing this screen.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.content.Intent;
import android.view.View;

import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.activity.MainActivity;

class GoodsInfoClickListener implements View.OnClickListener { //所有的点击

    final GoodsInfoActivity activity;

    GoodsInfoClickListener(GoodsInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goods_infos_back_btn:
                activity.finish();
                break;
            case R.id.goods_detils_main_back_home: {
                Intent intent = new Intent(activity, MainActivity.class);
                activity.startActivity(intent);
            }
            break;
            // Other views that share this listener do nothing.
            default:
                break;
        }
    }
}
