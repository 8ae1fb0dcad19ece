/*
 * One goods tile: an image filling the tile and a 16dp price strip along its bottom, filled from
 * an SmGoodsSimpleModel. The tile stays GONE until setData receives a non-null model; updateViews
 * then loads a sized image URL through Picasso with a placeholder and writes the price.
 */
package com.dorratro.view.defineview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorratro.request.model.SmGoodsSimpleModel;
import com.dorratro.tools.DimensionUtils;
import com.dorratro.tools.SkuUtils;
import com.dorratro.tools.ViewUtils;
import com.dorratro.wanwumarket.R;
import com.squareup.picasso.Picasso;

public class TransLucentRelativeLayout extends RelativeLayout {
    private ImageView imageView;
    private TextView priceView;
    private Context context;

    /**
     * All constructors build the children and leave the tile GONE until data arrives.
     */
    public TransLucentRelativeLayout(Context context) {
        super(context);
        this.context = context;
        initViews();
        this.setVisibility(GONE);
    }

    public TransLucentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
        this.setVisibility(GONE);
    }

    public TransLucentRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
        this.setVisibility(GONE);
    }


    private SmGoodsSimpleModel goods;

    public void setData(SmGoodsSimpleModel goodsModel) {

        goods = goodsModel;
        updateViews();
    }

    private void initViews() {

        // Clearing first leaves the image and price views as the only children.
        this.removeAllViews();

        this.setVisibility(GONE);

        RelativeLayout.LayoutParams params1 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        imageView = new ImageView(context);
        this.addView(imageView, params1);

        // Aligned to the parent bottom, the strip overlays the lower part of the full-size image,
        // and draws above it because it is added later.
        RelativeLayout.LayoutParams params2 = new LayoutParams(LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(context, 16));
        priceView = new TextView(context);
        priceView.setBackgroundColor(getResources().getColor(R.color.shape_price_bg));
        priceView.setGravity(Gravity.RIGHT);
        priceView.setTextSize(11);
        // Right-aligned 11sp white text with 5dp right padding on the shape_price_bg colour.
        priceView.setPadding(0, 0, ViewUtils.dpToPx(context, 5), 0);
        priceView.setTextColor(getResources().getColor(R.color.white));
        params2.addRule(ALIGN_PARENT_BOTTOM);
        this.addView(priceView, params2);

    }

    /**
     * Can be re-run for the current goods; a null model hides the tile with GONE.
     */
    public void updateViews() {

        // The image is requested at a quarter of the screen width both ways, e.g. 270×270 on a
        // 1080px-wide screen.
        int width = DimensionUtils.getScreenWidth() / 4;
        int height = DimensionUtils.getScreenWidth() / 4;

        if (goods != null) {
            setVisibility(VISIBLE);
            String url = SkuUtils.buildSizedImageUrl(goods.getGoodsPic(), width, height);
            Picasso.with(context).load(url).placeholder(R.drawable.goods_default).into(imageView);
            // The price gets a "￥" prefix with the number as the model returns it.
            priceView.setText("￥" + goods.getGoodsPrice());
        } else {
            setVisibility(GONE);
        }
    }


}
