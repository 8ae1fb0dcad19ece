/*
 * Shows one recommended provider for a goods item. The row shows the provider name, its distance
 * or a fixed placeholder when the distance is empty, the price with a yuan sign in front, and one
 * rounded tag per activity entry. Tapping the row opens that provider's goods through
 * RecommendItemClickListener.
 */
package com.dorratro.view.itemview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorratro.request.model.ComparedGoodsItemModel;
import com.dorratro.request.model.SmActInfoModel;
import com.dorratro.tools.ViewUtils;
import com.dorratro.view.defineview.LinearLineFixHeightLayout;
import com.dorratro.view.defineview.RoundCornerTextView;
import com.dorratro.wanwumarket.R;

public class GoodsDetilRecommendItemLayout extends LinearLayout {

    private TextView recommend_provider_item_companyname;
    private TextView recommend_provider_item_destance;
    private TextView recommend_provider_item_price;
    Context mContext;
    private LinearLayout rootLayout;
    private ComparedGoodsItemModel comparedGoodsItemModel;
    private LinearLineFixHeightLayout distance_bottom_layout;
    private LinearLayout distance_layout;

    /**
     * All content is filled in once here from the model; a later setComparedGoodsItemModel does
     * not redraw the row.
     */
    public GoodsDetilRecommendItemLayout(Context context, ComparedGoodsItemModel comparedGoodsItemModel) {
        super(context);
        this.comparedGoodsItemModel = comparedGoodsItemModel;
        this.mContext = context;
        // Inflating with this as the root attaches the layout to this view, so rootLayout is this
        // view and the lookups below search its children.
        rootLayout = (LinearLayout) LinearLayout.inflate(context, R.layout.goods_detils_recommend_provider_item_layout, this);
        recommend_provider_item_companyname = (TextView) rootLayout.findViewById(R.id.recommend_provider_item_companyname);
        recommend_provider_item_destance = (TextView) rootLayout.findViewById(R.id.recommend_provider_item_destance);
        recommend_provider_item_price = (TextView) rootLayout.findViewById(R.id.recommend_provider_item_price);
        distance_layout=(LinearLayout) rootLayout.findViewById(R.id.distance_layout);
        distance_bottom_layout = (LinearLineFixHeightLayout) rootLayout.findViewById(R.id.distance_bottom_layout);
        recommend_provider_item_companyname.setText(comparedGoodsItemModel.providerName);
        if (TextUtils.isEmpty(comparedGoodsItemModel.distance)){
            recommend_provider_item_destance.setText("暂无地址");
        }else{
            recommend_provider_item_destance.setText(comparedGoodsItemModel.distance);
        }
        recommend_provider_item_price.setText("¥"+comparedGoodsItemModel.shopPrice);
        // A single LayoutParams object with a 5 dp left margin is shared by every activity tag.
        LinearLineFixHeightLayout.LayoutParams params = new LinearLineFixHeightLayout.LayoutParams(LinearLineFixHeightLayout.LayoutParams.WRAP_CONTENT,LinearLineFixHeightLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(ViewUtils.dpToPx(mContext,5.0F),0,0,0);

        // With a null or empty activity list no tags are added, and the bottom line stays empty.
        if(comparedGoodsItemModel.activity !=null && comparedGoodsItemModel.activity.size()!=0 ){

            for (SmActInfoModel smActInfoModel :comparedGoodsItemModel.activity ){
                // Each tag takes its background from titlebg and its text from title, shown on a
                // single line.
                RoundCornerTextView supermarket_good_item_flow_tv = new RoundCornerTextView(mContext,smActInfoModel.titlebg);
                // A non-empty titleColor must be a string Color.parseColor accepts, such as
                // "#RRGGBB", or it throws.
                supermarket_good_item_flow_tv.setTextColor(smActInfoModel.parseTitleColor());
                supermarket_good_item_flow_tv.setSingleLine(true);
                supermarket_good_item_flow_tv.setText(smActInfoModel.title);
                distance_bottom_layout.addView(supermarket_good_item_flow_tv,params);

            }
        }
        // The listener keeps the model passed to this constructor, not any model set later through
        // setComparedGoodsItemModel.
        rootLayout.setOnClickListener(new RecommendItemClickListener(this, comparedGoodsItemModel));
    }

    /**
     * This constructor only calls super: it inflates nothing and sets no model, so the child view
     * fields stay null and getComparedGoodsItemModel returns null.
     */
    public GoodsDetilRecommendItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ComparedGoodsItemModel getComparedGoodsItemModel() {
        return comparedGoodsItemModel;
    }

    public void setComparedGoodsItemModel(ComparedGoodsItemModel comparedGoodsItemModel) {
        this.comparedGoodsItemModel = comparedGoodsItemModel;
    }
}
