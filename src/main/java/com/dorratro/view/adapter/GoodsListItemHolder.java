/*
 * Binds one row of GoodsListAdapter and handles the row's buy and arrival-reminder buttons.
 * bindViews must run once after inflation to look up the views and attach click listeners;
 * bindGoods then runs on every reuse. A buy sends a cart request whose count comes from the
 * minimum sale count and the current cart count. It also plays a fly-to-cart animation from the
 * button's center and hands the old and new counts to GoodsListAddCartCallback. The reminder
 * button needs a logged-in user and stores a loading dialog on the adapter for
 * GoodsListRemindCallback.
 */
package com.dorratro.view.adapter;

import android.content.Intent;
import android.graphics.Color;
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
import com.dorratro.view.defineview.RoundCornerTextView;
import com.dorratro.view.defineview.ShoppingCartLayout;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.activity.itemactivity.LoginDetilActivity;
import com.dorratro.wanwumarket.ui.dialog.LoadingDialog;
import com.squareup.picasso.Picasso;

import java.util.List;

class GoodsListItemHolder implements View.OnClickListener {
    final GoodsListAdapter owner;

    /**
     * Set by bindGoods; click handlers and callbacks read it when they run, so they act on the
     * goods bound last to this row.
     */
    SmGoodsModel goods;
    private TextView titleView;
    private ImageView imageView;
    private ImageView buyButton;
    private TextView priceView;
    private TextView minSaleView;
    private TextView surplusView;
    private Button soldOutButton;
    Button arriveButton;

    LinearLayout tagLayout;

    GoodsListItemHolder(GoodsListAdapter owner) {
        this.owner = owner;
    }

    public void bindViews(View v) {
        titleView = (TextView) v.findViewById(R.id.goods_title);
        imageView = (ImageView) v.findViewById(R.id.image);
        priceView = (TextView) v.findViewById(R.id.tv_shopPrice);
        minSaleView = (TextView) v.findViewById(R.id.tv_minSaleNum);
        surplusView = (TextView) v.findViewById(R.id.tv_surplusText);
        buyButton = (ImageView) v.findViewById(R.id.btn_buy);
        tagLayout = (LinearLayout) v.findViewById(R.id.ly_tag);
        soldOutButton = (Button) v.findViewById(R.id.sold_out);
        arriveButton = (Button) v.findViewById(R.id.goods_arrive_button);

        // The holder is the listener for both buttons; onClick tells them apart by view id.
        buyButton.setOnClickListener(this);
        arriveButton.setOnClickListener(this);

        // A click elsewhere on the row goes to a GoodsInfoClickListener made for this holder.
        v.setOnClickListener(new GoodsInfoClickListener(this));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_buy:
                addToCart(v);
                break;
            case R.id.goods_arrive_button:
                // Without a logged-in user the login screen opens and no request is sent.
                if (LoginCtrl.currentUser == null) {
                    ToastUtils.showToastRes(R.string.goods_arrive_login);
                    Intent intent = new Intent(owner.context, LoginDetilActivity.class);
                    owner.context.startActivity(intent);
                } else {
                    // The dialog lives on the adapter so the remind callback can dismiss it.
                    owner.loadingDialog = new LoadingDialog(owner.context, false, R.string.goods_arrive_to);
                    owner.loadingDialog.show();
                    AddGoodsRemindRequest request = new AddGoodsRemindRequest(goods.getGoodsId());
                    request.execute(new GoodsListRemindCallback(this));
                }
                break;
        }
    }

    /**
     * Sends the count still needed to reach the minimum sale count, or 1 when that is zero or
     * less. With minimum 5: a cart of 0 sends 5, a cart of 2 sends 3, and a cart of 5 or more
     * sends 1.
     */
    public void addToCart(View animView) {
        int oldCartNum = goods.getCartNum();
        int newCartNum = goods.getMinSaleNum() - oldCartNum;
        if(newCartNum <=0) {
            newCartNum = 1;
        }

        // The animation starts at the button's center in screen coordinates: the left edge plus
        // half the width, and the top plus half the height.
        final int[] loc = new int[2];
        animView.getLocationOnScreen(loc);
        final float x = loc[0] + animView.getWidth()/2.0f;
        final float y = loc[1] + animView.getHeight()/2.0f;
        ShoppingCartLayout.flyToAll(x, y);


        // The model holds the sent amount while the request runs. Both the old and new counts go
        // to GoodsListAddCartCallback.
        goods.setCartNum(newCartNum);
        SmAddGoodsCartRequest addCartRequest = new SmAddGoodsCartRequest(goods, SmAddGoodsCartRequest.CartAddType.ADD_TYPE);
        // The provider id is added only when the adapter's providerFilter is on.
        if (owner.providerFilter) {
            addCartRequest.setProviderId(goods.getProviderId());
        }
        addCartRequest.execute(new GoodsListAddCartCallback(this, oldCartNum, newCartNum));
    }

    public void bindGoods(SmGoodsModel goods) {
        this.goods = goods;

        titleView.setText(goods.getGoodsName());

        // The URL asks for an image half the screen wide and 180 dp high; the placeholder shows
        // while it loads.
        String imageUrl = SkuUtils.buildSizedImageUrl(goods.getImgUrl(), GoodsListAdapter.screenHalfWidth, GoodsListAdapter.imageSize);
        Picasso.with(owner.context).load(imageUrl).placeholder(R.drawable.goods_default)
                .into(imageView);
        // The price string is parsed as a float before formatting; a null or non-numeric price
        // throws.
        priceView.setText("¥" + CommonUtils.decimalFormat.format(Float.parseFloat(goods.getShopPrice())));
        int goodsRemind = goods.getGoodsRemind();

        // goodsRemind 0 shows the sold-out mark with an enabled reminder button, 1 shows it with a
        // grey disabled one, and any other value shows only the buy button.
        if(goodsRemind == 0) {
            soldOutButton.setVisibility(View.VISIBLE);
            arriveButton.setVisibility(View.VISIBLE);
            buyButton.setVisibility(View.GONE);
            arriveButton.setBackgroundResource(R.drawable.outofstock_button);
            arriveButton.setTextColor(owner.context.getResources().getColor(R.color.public_blue));
            arriveButton.setEnabled(true);
        } else if (1 == goodsRemind) {
            soldOutButton.setVisibility(View.VISIBLE);
            arriveButton.setVisibility(View.VISIBLE);
            buyButton.setVisibility(View.GONE);
            arriveButton.setBackgroundResource(R.drawable.outofstock_button_grey);
            arriveButton.setTextColor(owner.context.getResources().getColor(R.color.deep_gray));
            arriveButton.setEnabled(false);

        } else {
            soldOutButton.setVisibility(View.GONE);
            arriveButton.setVisibility(View.GONE);
            buyButton.setVisibility(View.VISIBLE);
        }

        // The surplus text is set even when empty; the view is never hidden here.
        surplusView.setText(goods.getSurplusText());

        List<SmSaleActivityModel> listActivity = goods.getActivity();
        if (listActivity != null && listActivity.size() != 0) {
            // Old tags are cleared before rebuilding. With no tags the layout is only hidden, and
            // its old children stay until the next non-empty bind.
            tagLayout.removeAllViews();
            tagLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < listActivity.size(); i++) {
                SmSaleActivityModel activityModel = listActivity.get(i);
                RoundCornerTextView rctv = new RoundCornerTextView(owner.context, activityModel.getTitlebg());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // setMargins takes pixels, so each tag gets a 15 px right gap.
                lp.setMargins(0, 0, 15, 0);
                rctv.setLayoutParams(lp);
                rctv.setText(activityModel.getTitle());
                rctv.setTextColor(Color.parseColor(activityModel.getTitleColor()));
                tagLayout.addView(rctv);
            }

        } else {
            tagLayout.setVisibility(View.GONE);
        }

    }

}
