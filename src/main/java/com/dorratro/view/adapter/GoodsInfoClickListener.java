/*
 * Opens the goods detail screen for the goods currently bound to a list item holder when its view
 * is clicked, passing the goods id as a string.
 */
package com.dorratro.view.adapter;

import android.view.View;

import com.dorratro.wanwumarket.ui.activity.itemactivity.GoodsInfoActivity;

class GoodsInfoClickListener implements View.OnClickListener {


    final GoodsListItemHolder owner;

    GoodsInfoClickListener(GoodsListItemHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if(owner.goods != null) {
            GoodsInfoActivity.launch(owner.owner.context, String.valueOf(owner.goods.getGoodsId()));


        }
    }
}
