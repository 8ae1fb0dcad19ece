/*
 * Binds one activity card to a title, a subtitle and up to three goods cells, each with an image,
 * a name and a price. findViews looks up every child once and registers this holder as the click
 * listener of the detail area and the three cells. bind copies the model's values into those views
 * and stores a url and a title as tags on each tappable view. onClick reads those tags back and
 * hands them to UriRouter, so bind must run before taps carry any data.
 */
package com.dorratro.view.active;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorratro.request.model.SupplierActiveModel;
import com.dorratro.view.defineview.RoundCornerTextView;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.UriRouter;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 这个类负责绑定商家活动二的布局
 */
public class ActiveTwoHolder implements View.OnClickListener {
    private LinearLayout detailLayout;
    private View itemOne, itemTwo, itemThree;
    private RoundCornerTextView titleView;
    private TextView subtitleView;
    private ImageView imageOne, imageTwo, imageThree;
    private TextView goodsNameOne, goodsNameTwo, goodsNameThree;
    private TextView priceOne, priceTwo, priceThree;

    public ActiveTwoHolder(View convertView) {
        findViews(convertView);
    }

    private void findViews(View convertView) {
        detailLayout = (LinearLayout) convertView.findViewById(R.id.view_detail);
        itemOne = convertView.findViewById(R.id.view_one);
        itemTwo = convertView.findViewById(R.id.view_two);
        itemThree = convertView.findViewById(R.id.view_three);
        titleView = (RoundCornerTextView) convertView.findViewById(R.id.act_title);
        subtitleView = (TextView) convertView.findViewById(R.id.view_title);
        imageOne = (ImageView) convertView.findViewById(R.id.image_one);
        imageTwo = (ImageView) convertView.findViewById(R.id.image_two);
        imageThree = (ImageView) convertView.findViewById(R.id.image_three);
        goodsNameOne = (TextView) convertView.findViewById(R.id.goods_name_one);
        goodsNameTwo = (TextView) convertView.findViewById(R.id.goods_name_two);
        goodsNameThree = (TextView) convertView.findViewById(R.id.goods_name_three);
        priceOne = (TextView) convertView.findViewById(R.id.price_one);
        priceTwo = (TextView) convertView.findViewById(R.id.price_two);
        priceThree = (TextView) convertView.findViewById(R.id.price_three);

        // All four tappable areas share this listener, and onClick tells them apart by view id.
        detailLayout.setOnClickListener(this);
        itemOne.setOnClickListener(this);
        itemTwo.setOnClickListener(this);
        itemThree.setOnClickListener(this);
    }

    public void bind(SupplierActiveModel.ActiveTwoModel model) {
        if (model != null) {
            // A null or empty title, background or colour leaves that attribute of the reused view
            // as it was; Color.parseColor throws IllegalArgumentException for a string that is
            // neither a #RRGGBB or #AARRGGBB value nor a known colour name.
            if (!TextUtils.isEmpty(model.title)) titleView.setText(model.title);
            if (!TextUtils.isEmpty(model.titlebg)) titleView.setBgColor(model.titlebg);
            if (!TextUtils.isEmpty(model.titleColor))
                titleView.setTextColor(Color.parseColor(model.titleColor));
            titleView.setTextSize(11);
            if (!TextUtils.isEmpty(model.text)) subtitleView.setText(model.text);
            subtitleView.setTextColor(Color.parseColor("#2b2d33"));
            subtitleView.setTextSize(14);
            // Tags are keyed by resource ids so that a url and a title can sit on the same view;
            // the detail area gets the activity's own url, while each goods cell below gets its
            // goods url with the activity text as its title.
            detailLayout.setTag(R.id.active_two_url, model.url);
            detailLayout.setTag(R.id.active_two_title, model.text);
            List<SupplierActiveModel.GoodsModel> goods = model.goods;
            // With a null or empty goods list nothing below runs, so the three cells keep whatever
            // images, text and visibility they had before.
            if (goods != null && goods.size() > 0) {
                // Unlike the other two cells, the first cell's visibility is never changed here.
                if (goods.size() >= 1) {
                    SupplierActiveModel.GoodsModel goodsModel = goods.get(0);
                    // Picasso rejects an empty path string, so an empty url becomes null, which
                    // makes Picasso show the placeholder instead of loading anything.
                    Picasso.with(imageOne.getContext())
                            .load(TextUtils.isEmpty(goodsModel.imgUrl) ? null : goodsModel.imgUrl)
                            .placeholder(R.drawable.goods_default)
                            .into(imageOne);
                    goodsNameOne.setText(goodsModel.goodsName);
                    // Whatever shopPrice converts to is appended after ¥ unformatted, so a value
                    // of 12.5 shows as ¥12.5.
                    priceOne.setText("¥" + goodsModel.shopPrice);
                    itemOne.setTag(R.id.active_two_url, goodsModel.url);
                    itemOne.setTag(R.id.active_two_title, model.text);
                }

                if (goods.size() >= 2) {
                    SupplierActiveModel.GoodsModel goodsModel = goods.get(1);
                    Picasso.with(imageTwo.getContext())
                            .load(TextUtils.isEmpty(goodsModel.imgUrl) ? null : goodsModel.imgUrl)
                            .placeholder(R.drawable.goods_default)
                            .into(imageTwo);
                    goodsNameTwo.setText(goodsModel.goodsName);
                    priceTwo.setText("¥" + goodsModel.shopPrice);
                    itemTwo.setTag(R.id.active_two_url, goodsModel.url);
                    itemTwo.setTag(R.id.active_two_title, model.text);
                    // Visibility is set on both branches because the holder may be rebound with a
                    // different goods count; INVISIBLE keeps the cell's space, so the remaining
                    // cells stay in place.
                    itemTwo.setVisibility(View.VISIBLE);
                }else{
                    // With exactly one goods item, both later cells are hidden here, and the
                    // third-cell check below also hides the third.
                    itemTwo.setVisibility(View.INVISIBLE);
                    itemThree.setVisibility(View.INVISIBLE);
                }

                if (goods.size() >= 3) {
                    SupplierActiveModel.GoodsModel goodsModel = goods.get(2);
                    Picasso.with(imageThree.getContext())
                            .load(TextUtils.isEmpty(goodsModel.imgUrl) ? null : goodsModel.imgUrl)
                            .placeholder(R.drawable.goods_default)
                            .into(imageThree);
                    goodsNameThree.setText(goodsModel.goodsName);
                    priceThree.setText("¥" + goodsModel.shopPrice);
                    itemThree.setTag(R.id.active_two_url, goodsModel.url);
                    itemThree.setTag(R.id.active_two_title, model.text);
                    itemThree.setVisibility(View.VISIBLE);
                }else{
                    itemThree.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // getTag returns null until bind has set a tag, so a tap before any bind passes null url
        // and title to UriRouter.
        switch (v.getId()) {
            case R.id.view_detail:
            case R.id.view_one:
            case R.id.view_two:
            case R.id.view_three:
                String url = (String) v.getTag(R.id.active_two_url);
                String title = (String) v.getTag(R.id.active_two_title);
                UriRouter.handleUriString(v.getContext(), title, url);
                break;
        }
    }
}
