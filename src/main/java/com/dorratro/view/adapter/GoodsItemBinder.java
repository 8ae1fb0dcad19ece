/*
 * Binds one goods row of a SupplyGoodsAdapter list and sends that row's cart and arrival-reminder
 * requests. setGoods stores the model and runs bindGoods, which sets every view state from the
 * model plus the host's mode flags. applyCartNum validates a typed count, writes it to the model
 * at once and sends it; AddCartCallback later keeps or restores that count. requestArrive needs a
 * logged-in user and leaves a loading dialog on the host for GoodsRemindCallback to dismiss. The
 * view fields must be assigned before setGoods is called.
 */
package com.dorratro.view.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorratro.api.LoginCtrl;
import com.dorratro.request.AddGoodsRemindRequest;
import com.dorratro.request.SmAddGoodsCartRequest;
import com.dorratro.request.model.SmGoodsModel;
import com.dorratro.request.model.SmSaleActivityModel;
import com.dorratro.tools.CommonUtils;
import com.dorratro.tools.SkuUtils;
import com.dorratro.tools.ToastUtils;
import com.dorratro.view.defineview.MImageView;
import com.dorratro.view.defineview.RoundCornerTextView;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.activity.itemactivity.LoginDetilActivity;
import com.dorratro.wanwumarket.ui.dialog.LoadingDialog;
import com.squareup.picasso.Picasso;

import java.math.BigInteger;
import java.util.List;

class GoodsItemBinder {
    /**
     * Owning adapter; it supplies the context, mode flags, dialog, handler and listener shared by
     * all its rows.
     */
    final SupplyGoodsAdapter host;

    /**
     * Callbacks read this field when their reply arrives, so they act on whatever goods the binder
     * holds at that time.
     */
    SmGoodsModel goods;

    LinearLayout rootView;
    ImageView imageView;
    TextView nameView;
    TextView priceView;
    TextView cityView;
    MImageView checkBox;
    ImageView badgeIcon;
    ImageView stockBadge;
    Button cartButton;
    LinearLayout tagLayout;
    TextView minSaleView;
    TextView surplusView;
    LinearLayout addLayout;
    ImageView cartIcon;
    TextView cartCountView;
    TextView arriveView;
    LinearLayout providerLayout;
    TextView providerView;
    TextView distanceView;

    GoodsItemBinder(SupplyGoodsAdapter adapter) {
        this.host = adapter;
    }

    void setGoods(SmGoodsModel model) {
        this.goods = model;
        bindGoods();
    }

    /**
     * Without a logged-in user only a toast and the login screen appear, and no request is sent.
     */
    void requestArrive() {
        if(LoginCtrl.currentUser == null) {
            ToastUtils.showToastRes(R.string.goods_arrive_login);
            Intent goLogin = new Intent(host.context, LoginDetilActivity.class);
            host.context.startActivity(goLogin);
        } else {
            // The dialog is stored on the host rather than on the row, so GoodsRemindCallback can
            // reach it through holder.host.
            host.progressDialog = new LoadingDialog(host.context, false, R.string.goods_arrive_to);
            host.progressDialog.show();
            AddGoodsRemindRequest req = new AddGoodsRemindRequest(goods.getGoodsId());
            req.execute(new GoodsRemindCallback(this));
        }
    }

    void bindGoods() {
        // lastIndex takes this goods' id on every bind. The highlight compares editPosition with
        // that id, so editPosition must hold a goods id, not a list position.
        host.lastIndex = goods.getGoodsId();
        if(host.editPosition == host.lastIndex && host.checkable) {
            rootView.setBackgroundColor(Color.parseColor("#fcf9e9"));
        } else {
            rootView.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        nameView.setText(goods.getGoodsName());

        if(host.editing) {
            providerLayout.setVisibility(View.GONE);
        } else {
            providerLayout.setVisibility(View.VISIBLE);
            providerView.setText(goods.getProviderName());
            distanceView.setText(goods.getDistance());
        }
        // The price string is parsed as a float before formatting; a null or non-numeric price
        // throws.
        priceView.setText("¥" + CommonUtils.decimalFormat.format(Float.parseFloat(goods.getShopPrice())));
        if(goods.getCity() != null && !goods.getCity().equals("")) {
            cityView.setVisibility(View.VISIBLE);
            cityView.setText(goods.getCity());
        } else {
            cityView.setVisibility(View.GONE);
        }
        // The out-of-stock badge shows only when stock is exactly zero.
        if(goods.getGoodsNumber() != 0) {
            stockBadge.setVisibility(View.GONE);
        } else {
            stockBadge.setVisibility(View.VISIBLE);
        }
        String itemUrl = goods.getImgUrl();
        if(TextUtils.isEmpty(itemUrl))
            imageView.setImageResource(R.drawable.goods_default);
        else {
            // The URL is rewritten for the adapter's fixed thumbnail size. The placeholder shows
            // while loading and covers any image left from a recycled row.
            String imageUrl = SkuUtils.buildSizedImageUrl(itemUrl, SupplyGoodsAdapter.thumbWidth, SupplyGoodsAdapter.thumbHeight);
            Picasso.with(host.context).load(imageUrl).placeholder(R.drawable.goods_default).into(imageView);
        }
        int minSaleNum = goods.getMinSaleNum();
        minSaleView.setText(String.valueOf(minSaleNum) + "件起售");

        String surplusText = goods.getSurplusText();
        if (!TextUtils.isEmpty(surplusText)) {
            surplusView.setVisibility(View.VISIBLE);
            surplusView.setText(surplusText);
        } else {
            surplusView.setVisibility(View.GONE);
        }

        // clickDisabled turns the row into a selection row: the check box shows and the cart and
        // reminder controls hide. Otherwise goodsRemind picks the layout: 0 gives an enabled
        // reminder button, 1 a grey disabled one, and any other value the quantity controls.
        int goodsRemind = goods.getGoodsRemind();
        if (host.clickDisabled) {
            checkBox.setVisibility(View.VISIBLE);
            addLayout.setVisibility(View.GONE);
            arriveView.setVisibility(View.GONE);
        } else {
            checkBox.setVisibility(View.GONE);
            if (goodsRemind == 0) {
                rootView.setSelected(true);
                tagLayout.setAlpha(0.5f);
                cartButton.setVisibility(View.VISIBLE);
                arriveView.setVisibility(View.VISIBLE);
                addLayout.setVisibility(View.GONE);
                arriveView.setBackgroundResource(R.drawable.outofstock_button);
                arriveView.setTextColor(host.context.getResources().getColor(R.color.public_blue));
                arriveView.setEnabled(true);
            } else if (1 == goodsRemind) {
                rootView.setSelected(true);
                tagLayout.setAlpha(0.5f);
                cartButton.setVisibility(View.VISIBLE);
                arriveView.setVisibility(View.VISIBLE);
                addLayout.setVisibility(View.GONE);
                arriveView.setBackgroundResource(R.drawable.outofstock_button_grey);
                arriveView.setTextColor(host.context.getResources().getColor(R.color.deep_gray));
                arriveView.setEnabled(false);
            } else {
                rootView.setSelected(false);
                tagLayout.setAlpha(1.0f);
                addLayout.setVisibility(View.VISIBLE);
                cartButton.setVisibility(View.GONE);
                arriveView.setVisibility(View.GONE);
            }
        }

        // Both branches set the check box from the model's editing flag on every bind, so a
        // recycled row never keeps another item's check.
        if (goods.isEditing() == true) {
            checkBox.setMChecked(true);

        } else {
            checkBox.setMChecked(false);
        }
        int cartNum = goods.getCartNum();
        // Same rule as AddCartCallback: a count below 1 hides the badge, and any other count shows
        // it with the number.
        if (cartNum < 1) {
            cartCountView.setVisibility(View.INVISIBLE);
            cartIcon.setVisibility(View.INVISIBLE);
        } else {
            cartIcon.setVisibility(View.VISIBLE);
            cartCountView.setVisibility(View.VISIBLE);
            cartCountView.setText(String.valueOf(cartNum));
        }
        List<SmSaleActivityModel> listActivity = goods.getActivity();
        if (listActivity != null && listActivity.size() > 0) {
            // Tags are rebuilt on each bind; removeAllViews first drops the tags of the previous
            // goods on a recycled row.
            tagLayout.removeAllViews();
            for (int i = 0; i < listActivity.size(); i++) {
                SmSaleActivityModel activityModel = listActivity.get(i);
                RoundCornerTextView rctv = new RoundCornerTextView(host.context, activityModel.getTitlebg());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // setMargins takes pixels, so each tag gets a 15 px right gap whatever the screen
                // density.
                lp.setMargins(0, 0, 15, 0);
                rctv.setLayoutParams(lp);
                rctv.setText(activityModel.getTitle());
                // A title color string that Color.parseColor cannot read throws
                // IllegalArgumentException.
                rctv.setTextColor(Color.parseColor(activityModel.getTitleColor()));
                tagLayout.addView(rctv);
            }
        } else {
            tagLayout.removeAllViews();
        }
    }

    /**
     * Flips the check box and the model together. The listener is then told whether every goods is
     * now in edit mode.
     */
    void toggleEditing() {
        if (checkBox.getChecked() == true) {
            checkBox.setMChecked(false);
            goods.setIsEditing(false);
        } else {
            checkBox.setMChecked(true);
            goods.setIsEditing(true);
        }
        // editListener may be null. isAllEditing runs after this row's flag has changed, so it
        // sees the new state.
        if(host.editListener != null) {
            host.editListener.isEditAllGoods(host.isAllEditing());
        }
    }

    /**
     * Validates num, then applies the minimum sale count by direction: 0 and 1 turn a count below
     * the minimum into 0 with a toast, and 2 raises it to the minimum. With minimum 5, "3" becomes
     * 0 for 0 and 1 but 5 for 2, while "0" stays 0 for all. Other direction values keep the
     * validated count.
     */
    void applyCartNum(String num, int direction) {
        if (goods != null) {
            int numVal = Integer.parseInt(validateNumber(num));
            switch (direction) {
                case 0:
                    if (numVal > 0 && numVal < goods.getMinSaleNum()) {
                        ToastUtils.showToast(goods.getMinSaleNum() + "件起售");
                        numVal = 0;
                    }
                    break;
                case 1:
                    if (numVal > 0 && numVal < goods.getMinSaleNum()) {
                        ToastUtils.showToast(goods.getMinSaleNum() + "件起售");
                        numVal = 0;
                    }
                    break;
                case 2:
                    if (numVal > 0 && numVal < goods.getMinSaleNum()) {
                        numVal = goods.getMinSaleNum();
                    }
                    break;
            }
            // The model takes the new count before the request is sent; the old count goes to
            // AddCartCallback so a failure can restore it.
            int oldCartNum = goods.getCartNum();
            goods.setCartNum(numVal);
            SmAddGoodsCartRequest req = new SmAddGoodsCartRequest(goods);
            // In selectMode the request also carries the goods' provider id.
            if(host.selectMode) {
                req.setProviderId(goods.getProviderId());
            }
            final int resultCartNum = numVal;
            req.execute(new AddCartCallback(this, resultCartNum, oldCartNum));
        }
    }

    /**
     * An empty or non-digit string becomes "1". A value above stock is clamped to stock with a
     * toast: with stock 8, "12" becomes "8". A digit string beyond int range is clamped to stock
     * too.
     */
    String validateNumber(String num) {
        if(!TextUtils.isEmpty(num)) {
            if(!TextUtils.isDigitsOnly(num)) {
                num = "1";
            } else if(TextUtils.isDigitsOnly(num) && new BigInteger(num.toString()).signum() < 0) {
                num = "1";
            } else if(new BigInteger(num.toString()).compareTo(BigInteger.valueOf(goods.getGoodsNumber())) > 0) {
                ToastUtils.showToastRes(R.string.outof_supply);
                num = String.valueOf(goods.getGoodsNumber());
            }
        }else {
            num = "1";
        }
        return num;
    }
}
