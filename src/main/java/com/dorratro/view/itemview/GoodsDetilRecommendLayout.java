/*
 * Shows a goods-detail section of nearby shops. The three-argument constructor inflates the
 * layout, binds its views and renders them through showInfo, and setComparedGoodsModel swaps in a
 * new price and shop list and renders again. The whole section is hidden when the shop list is
 * null or empty. Tapping the title opens the nearby-shops screen for the first shop's sourceId.
 */
package com.dorratro.view.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorratro.request.model.ComparedGoodsItemModel;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.activity.itemactivity.NearbyShopsActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：商品详情附近推荐商家
 */

public class GoodsDetilRecommendLayout extends LinearLayout{


    private LinearLayout rootLayout;

    private LinearLayout same_provider_goods_recommend_title_layout;

    private TextView recommend_provider_main_lowprice;

    public LinearLayout recommend_provider_main_showlayout;

    public LinearLayout recommend_provider_main_childlist;


    private List<ComparedGoodsItemModel> nearShops = new ArrayList<>();
    Context mContext;
    private String minPrice;


    /**
     * Only calls the superclass, so the view fields stay unbound; showInfo and
     * setComparedGoodsModel need them, so content can only be shown on instances built with the
     * three-argument constructor.
     */
    public GoodsDetilRecommendLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsDetilRecommendLayout(final Context context, String minPrice, List<ComparedGoodsItemModel> nearShops) {
        super(context);
        this.mContext = context;
        this.nearShops = nearShops;
        this.minPrice = minPrice;

        rootLayout = (LinearLayout) LinearLayout.inflate(context, R.layout.goods_detils_recommend_provider_main_layout, this);

        recommend_provider_main_lowprice = (TextView) rootLayout.findViewById(R.id.recommend_provider_main_lowprice);

        recommend_provider_main_showlayout = (LinearLayout) rootLayout.findViewById(R.id.recommend_provider_main_showlayout);

        recommend_provider_main_childlist = (LinearLayout) rootLayout.findViewById(R.id.recommend_provider_main_childlist);

        same_provider_goods_recommend_title_layout = (LinearLayout) rootLayout.findViewById(R.id.same_provider_goods_recommend_title_layout);


        showInfo();

        // The listener is set after showInfo, and it reads the shop list when the click happens
        // rather than when the constructor runs.
        same_provider_goods_recommend_title_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the field rather than the constructor argument, so a list replaced later
                // by setComparedGoodsModel is the one used; e.g. after a new list of two shops,
                // the first of those two supplies the sourceId.
                List<ComparedGoodsItemModel> shops = GoodsDetilRecommendLayout.this.nearShops;
                if(shops!=null&&shops.size()!=0){
                    NearbyShopsActivity.start(context, shops.get(0).sourceId);
                }

            }
        });

    }

    public List<ComparedGoodsItemModel> getNearShops() {
        return nearShops;
    }

    public void setComparedGoodsModel(String minPrice, List<ComparedGoodsItemModel> nearShops) {
        this.nearShops = nearShops;
        this.minPrice = minPrice;
        showInfo();
    }


    /**
     * Writes the price label with a leading currency sign, then either hides the root or rebuilds
     * one item row per shop, in list order.
     */
    private void showInfo() {
        //设置最低多少钱


        recommend_provider_main_lowprice.setText("¥"+minPrice);


        if(nearShops==null||nearShops.size()==0){
            this.rootLayout.setVisibility(View.GONE);
        }else{
            rootLayout.setVisibility(View.VISIBLE);


            // Clears earlier rows first, so repeated showInfo calls replace the list instead of
            // appending to it; e.g. three shops give exactly three item views on each call.
            recommend_provider_main_childlist.removeAllViews();
            for(int i=0;i<nearShops.size();i++){
                GoodsDetilRecommendItemLayout goodsDetilRecommendItemLayout = new GoodsDetilRecommendItemLayout(mContext, nearShops.get(i));
                recommend_provider_main_childlist.addView(goodsDetilRecommendItemLayout);
            }
        }




    }
}
