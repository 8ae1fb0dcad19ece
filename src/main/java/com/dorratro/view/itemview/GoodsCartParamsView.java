/*
 * Builds a parameter-and-quantity picker for one goods item and sends the chosen combination to
 * the cart. The constructor turns the goods details into rows of option values through
 * SkuUtils.buildSkuTable and lays out one tappable TextView per value, each carrying a
 * TextViewTag. TextItemClickListener toggles an option and calls childIsCanSelect, which records
 * the row's choice in selectString and enables or greys out options in the row below. Once the
 * last row is picked, childIsCanSelect resolves the matching GoodsPropModel. ActionClickListener
 * changes the quantity and calls addShopCart, which sends the request together with handler,
 * backed by CartMessageCallback.
 */
package com.dorratro.view.itemview;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorratro.api.GoodsDetailsHttpCtrl;
import com.dorratro.infomodel.GoodsDetilsModel;
import com.dorratro.infomodel.GoodsGalleryModel;
import com.dorratro.infomodel.GoodsPricesModel;
import com.dorratro.infomodel.GoodsPropModel;
import com.dorratro.infomodel.SaleGoodsModel;
import com.dorratro.tools.CommonUtils;
import com.dorratro.tools.LogUtil;
import com.dorratro.tools.SkuUtils;
import com.dorratro.tools.ViewUtils;
import com.dorratro.view.defineview.LinearLineWrapLayout;
import com.dorratro.wanwumarket.R;

import java.util.ArrayList;
import java.util.List;

public class GoodsCartParamsView extends RelativeLayout {

    private ImageView select_params_image;
    private ImageView select_params_reduce;
    private ImageView select_params_add;
    private TextView select_params_goods_name;
    private TextView select_params_goods_price;
    private TextView select_params_goods_number;
    /**
     * Left package-private so ActionClickListener can show the quantity after each plus or minus
     * tap.
     */
    EditText select_params_choice_number;
    private TextView goods_select_add_goods_to_cart;
    private RelativeLayout rootRelativeLayout;
    private LinearLayout select_params_layout;
    private ViewGroup fatherView;
    private RelativeLayout otherClickLayout;
    /**
     * Holds one entry per option row, at the same index as selectParams, with that row's chosen
     * value; the value is empty when nothing in the row is chosen.
     */
    private List<SelectString> selectString = new ArrayList<>();

    Context mContext;

    /**
     * Shared with the listeners: ActionClickListener changes its quantity, childIsCanSelect sets
     * its chosen GoodsPropModel, and addShopCart reads both and overwrites its shop price.
     */
    SaleGoodsModel saleGoodsModel;

    private GoodsPropModel selectGoodsPropModel = null;
    /**
     * Holds the option views grouped by row and column, matching selectParams index for index, so
     * a TextViewTag's linNumber and ourNumber locate its own view.
     */
    private List<List<TextView>> selectParamsViews = new ArrayList<>();

    GoodsDetilsModel goodsDetilsModel;
    /**
     * Holds the rows of option values built by SkuUtils.buildSkuTable; row i is titled by
     * getSelectNames().get(i).
     */
    private List<List<String>> selectParams;

    private GoodsDetailsHttpCtrl goodsDetilsHttpCtrl = new GoodsDetailsHttpCtrl();
    private OnClickListener textOnClickListener = new TextItemClickListener(this);
    private OnClickListener onClickListener = new ActionClickListener(this);

    /**
     * selectParams has to exist before initView runs, because initSelectParamsLayout creates one
     * row per entry. Inflating with this as the root attaches the layout to this view and returns
     * this, so rootRelativeLayout is this view itself.
     */
    public GoodsCartParamsView(Context context, ViewGroup fatherView, GoodsDetilsModel goodsDetilsModel, SaleGoodsModel saleGoodsModel) {
        super(context);
        this.saleGoodsModel = saleGoodsModel;
        this.fatherView = fatherView;
        this.mContext = context;
        this.goodsDetilsModel = goodsDetilsModel;
        selectParams = SkuUtils.buildSkuTable(goodsDetilsModel);
        rootRelativeLayout = (RelativeLayout) RelativeLayout.inflate(context, R.layout.goods_inof_select_goodsparams_layout, this);
        initView();
    }

    public SaleGoodsModel getSaleGoodsModel() {
        return saleGoodsModel;
    }

    public void setSaleGoodsModel(SaleGoodsModel saleGoodsModel) {
        this.saleGoodsModel = saleGoodsModel;
    }

    public GoodsDetilsModel getGoodsDetilsModel() {
        return goodsDetilsModel;
    }

    public void setGoodsDetilsModel(GoodsDetilsModel goodsDetilsModel) {
        this.goodsDetilsModel = goodsDetilsModel;
    }

    /**
     * findView has to run first, because every later step uses the views it looks up. The stock
     * count shown between the two supply strings is the same limit that ActionClickListener and
     * addShopCart compare the quantity against.
     */
    void initView() {
        findView();
        otherClickLayout.setOnClickListener(onClickListener);
        initSelectParamsLayout();
        select_params_goods_name.setText(goodsDetilsModel.getGoodsName());
        select_params_goods_price.setText(goodsDetilsModel.getShopPrice());
        String supplyString = getResources().getString(R.string.supplay_title1) + goodsDetilsModel.getGoodsNumber() + getResources().getString(R.string.supplay_title2);
        select_params_goods_number.setText(supplyString);
        select_params_add.setOnClickListener(onClickListener);
        select_params_reduce.setOnClickListener(onClickListener);
        goods_select_add_goods_to_cart.setOnClickListener(onClickListener);
    }

    void findView() {
        otherClickLayout = (RelativeLayout) rootRelativeLayout.findViewById(R.id.goods_info_other_click);
        select_params_layout = (LinearLayout) rootRelativeLayout.findViewById(R.id.select_params_layout);
        select_params_image = (ImageView) rootRelativeLayout.findViewById(R.id.select_params_image);
        select_params_reduce = (ImageView) rootRelativeLayout.findViewById(R.id.select_params_reduce);
        select_params_add = (ImageView) rootRelativeLayout.findViewById(R.id.select_params_add);
        select_params_goods_name = (TextView) rootRelativeLayout.findViewById(R.id.select_params_goods_name);
        select_params_goods_price = (TextView) rootRelativeLayout.findViewById(R.id.select_params_goods_price);
        select_params_goods_number = (TextView) rootRelativeLayout.findViewById(R.id.select_params_goods_number);
        select_params_choice_number = (EditText) rootRelativeLayout.findViewById(R.id.select_params_choice_number);
        goods_select_add_goods_to_cart = (TextView) rootRelativeLayout.findViewById(R.id.goods_select_add_goods_to_cart);
    }

    /**
     * For each row, a title TextView and a wrapping line layout are added to select_params_layout
     * in that order. Then one 64 by 25 dp option TextView is added per value, each inside its own
     * centred 74 by 57 dp cell. Each LayoutParams object is shared by all views of the same kind.
     */
    private void initSelectParamsLayout() {
        LinearLayout.LayoutParams linearFatherViewLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(ViewUtils.dpToPx(mContext, 64.0F), ViewUtils.dpToPx(mContext, 25.0F));
        itemLayoutParams.setMargins(0, ViewUtils.dpToPx(mContext, 16.0F), ViewUtils.dpToPx(mContext, 10.0F), ViewUtils.dpToPx(mContext, 8.0F));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewUtils.dpToPx(mContext, 74.0F), ViewUtils.dpToPx(mContext, 57.0F));
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams2.setMargins(0, ViewUtils.dpToPx(mContext, 16.0F), ViewUtils.dpToPx(mContext, 20.0F), 0);
        for (int i = 0; i < selectParams.size(); i++) {
            selectString.add(new SelectString());
            LinearLineWrapLayout layout = new LinearLineWrapLayout(mContext);
            layout.setBackgroundResource(R.drawable.layer_list_downline);
            List<TextView> row = new ArrayList<>();
            selectParamsViews.add(row);
            TextView textView = new TextView(mContext);
            textView.setTextColor(Color.BLACK);
            // getSelectNames needs one name for each row of selectParams.
            textView.setText(goodsDetilsModel.getSelectNames().get(i) + ":");
            textView.setTextSize(ViewUtils.pxToSp(mContext, 28.0F));
            textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            select_params_layout.addView(textView, layoutParams2);
            select_params_layout.addView(layout, linearFatherViewLayoutParams);
            for (int j = 0; j < selectParams.get(i).size(); j++) {
                LinearLayout olayout = new LinearLayout(mContext);
                TextViewTag textViewTag = new TextViewTag();
                textViewTag.linNumber = i;
                textViewTag.ourNumber = j;
                textViewTag.paramContext = selectParams.get(i).get(j);
                // Only first-row options start clickable; a lower row becomes clickable through
                // childIsCanSelect once the row above has a choice.
                if (i == 0) {
                    textViewTag.canClick = true;
                }
                olayout.setGravity(Gravity.CENTER);
                TextView view = new TextView(mContext);
                view.setBackgroundResource(R.drawable.shap_crile_no_back_low_white);
                view.setTextColor(mContext.getResources().getColor(R.color.search_ctrl_tuijian_color));
                view.setTextSize(ViewUtils.pxToSp(mContext, 26.0F));
                view.setGravity(Gravity.CENTER);
                view.setSingleLine();
                // Both click listeners and childIsCanSelect use this tag to find an option's row,
                // column, value and state.
                view.setTag(textViewTag);
                view.setText(selectParams.get(i).get(j));
                view.setEllipsize(TextUtils.TruncateAt.END);
                view.setOnClickListener(textOnClickListener);
                row.add(view);
                layout.addView(olayout, layoutParams);
                olayout.addView(view, itemLayoutParams);
            }
        }
    }


    /**
     * isCanClick true means the option was just deselected, which clears the row's choice; false
     * means it was just selected, which stores its value. Worked example: with rows [red, blue]
     * and [S, M] and props {red, S} and {blue, M}, selecting red leaves S normal and clickable and
     * greys out M, because no prop holds both red and M.
     */
    final void childIsCanSelect(View view, boolean isCanClick) {
        int i, j;
        TextViewTag textViewTag = (TextViewTag) view.getTag();
        if (isCanClick) {
            selectString.get(textViewTag.linNumber).selectParam = "";
        } else {
            selectString.get(textViewTag.linNumber).selectParam = textViewTag.paramContext;
        }
        // The other options in the same row lose their highlight, so at most one value per row
        // looks selected. canClick is already true here, since TextItemClickListener only calls in
        // for clickable options.
        for (i = 0; i < selectParamsViews.get(textViewTag.linNumber).size(); i++) {
            if (textViewTag.ourNumber != i && textViewTag.canClick) {
                selectParamsViews.get(textViewTag.linNumber).get(i).setBackgroundResource(R.drawable.shap_crile_no_back_low_white);
                selectParamsViews.get(textViewTag.linNumber).get(i).setTextColor(mContext.getResources().getColor(R.color.search_ctrl_tuijian_color));
                ((TextViewTag) selectParamsViews.get(textViewTag.linNumber).get(i).getTag()).isSelect = false;
            }
        }
        // Only the row directly below is reset: its stored choice is cleared and each of its
        // options is checked against the clicked value.
        if (textViewTag.linNumber < selectParamsViews.size() - 1) {
            for (j = 0; j < selectParamsViews.get(textViewTag.linNumber + 1).size(); j++) {
                selectString.get(textViewTag.linNumber + 1).selectParam = "";
                // For each option in the next row, props are scanned until one contains both
                // values. Every prop that fails before that marks the option greyed and
                // unclickable, and the first match restores the normal look and breaks. The final
                // state therefore shows whether any prop holds the pair. When a match exists, the
                // option becomes clickable after a selection and unclickable after a deselection.
                for (i = 0; i < goodsDetilsModel.getGoodsPropModels().size(); i++) {
                    GoodsPropModel goodsPropModel = goodsDetilsModel.getGoodsPropModels().get(i);
                    if (goodsPropModel.getSkuProps().contains(textViewTag.paramContext) && goodsPropModel.getSkuProps().contains(((TextViewTag) selectParamsViews.get(textViewTag.linNumber + 1).get(j).getTag()).paramContext)) {
                        selectParamsViews.get(textViewTag.linNumber + 1).get(j).setBackgroundResource(R.drawable.shap_crile_no_back_low_white);
                        selectParamsViews.get(textViewTag.linNumber + 1).get(j).setTextColor(mContext.getResources().getColor(R.color.search_ctrl_tuijian_color));
                        if (isCanClick) {
                            ((TextViewTag) selectParamsViews.get(textViewTag.linNumber + 1).get(j).getTag()).canClick = false;
                        } else {
                            ((TextViewTag) selectParamsViews.get(textViewTag.linNumber + 1).get(j).getTag()).canClick = true;
                        }
                        ((TextViewTag) selectParamsViews.get(textViewTag.linNumber + 1).get(j).getTag()).isSelect = false;
                        break;
                    } else {
                        selectParamsViews.get(textViewTag.linNumber + 1).get(j).setBackgroundResource(R.drawable.shap_crile_no_back_cannot_click);
                        selectParamsViews.get(textViewTag.linNumber + 1).get(j).setTextColor(mContext.getResources().getColor(R.color.search_ctrl_tuijian_color));
                        if (isCanClick) {
                            ((TextViewTag) selectParamsViews.get(textViewTag.linNumber + 1).get(j).getTag()).canClick = false;
                        } else {
                            ((TextViewTag) selectParamsViews.get(textViewTag.linNumber + 1).get(j).getTag()).canClick = true;
                        }
                        ((TextViewTag) selectParamsViews.get(textViewTag.linNumber + 1).get(j).getTag()).canClick = false;
                        ((TextViewTag) selectParamsViews.get(textViewTag.linNumber + 1).get(j).getTag()).isSelect = false;
                    }
                }
            }
            // A change in any row but the last leaves the row below without a choice, so no full
            // combination exists and the chosen prop is cleared.
            selectGoodsPropModel = null;
            saleGoodsModel.setGoodsPropModel(null);
        } else {
            // In the last row, deselecting clears the prop, while selecting searches for the first
            // GoodsPropModel whose sku props contain every row's chosen value. Continuing the
            // example, choosing red and then S makes selectString [red, S] and picks {red, S}.
            if (isCanClick) {
                selectGoodsPropModel = null;
                saleGoodsModel.setGoodsPropModel(null);
            } else {
                selectGoodsPropModel = null;
                saleGoodsModel.setGoodsPropModel(null);
                for (i = 0; i < goodsDetilsModel.getGoodsPropModels().size(); i++) {
                    GoodsPropModel goodsPropModel = goodsDetilsModel.getGoodsPropModels().get(i);
                    if (selectParamsIsCurrent(goodsPropModel)) {
                        selectGoodsPropModel = goodsPropModel;
                        saleGoodsModel.setGoodsPropModel(selectGoodsPropModel);
                        break;
                    }
                }
            }
        }
    }

    private GoodsPropModel getSelectGoodsPropModel() {
        return selectGoodsPropModel;
    }

    /**
     * Returns true only when every row's stored value is contained in the candidate's sku props;
     * the first missing value rejects the candidate.
     */
    private boolean selectParamsIsCurrent(GoodsPropModel goodsPropModel) {
        for (int j = 0; j < selectString.size(); j++) {
            if (!goodsPropModel.getSkuProps().contains(selectString.get(j).selectParam)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Detaches this view from the parent passed to the constructor.
     */
    public void removeThisView() {
        fatherView.removeView(this);
    }

    /**
     * Takes a View visibility constant; ActionClickListener passes View.GONE, which hides the
     * panel but keeps it attached to its parent.
     */
    public void setHidden(int stata) {
        GoodsCartParamsView.this.setVisibility(stata);
    }

    /**
     * Field initialisers run before the constructor body, so handler already exists when initView
     * wires the buttons. It is passed to addToCart along with the cart entry.
     */
    Handler handler = new Handler(new CartMessageCallback(this));

    /**
     * A null saleGoodsModel does nothing. Otherwise the checks run in this order: quantity above
     * stock, quantity below 1, then no chosen prop or an empty gpId. Each failed check shows its
     * own toast and sends nothing.
     */
    final void addShopCart(Handler handler) {
        if (saleGoodsModel != null) {
            if (saleGoodsModel.getGoodsNumber() > goodsDetilsModel.getGoodsNumber()) {
                Toast.makeText(mContext, mContext.getString(R.string.outof_supply), Toast.LENGTH_SHORT).show();
            } else if (saleGoodsModel.getGoodsNumber() < 1) {
                Toast.makeText(mContext, mContext.getString(R.string.no_select_count), Toast.LENGTH_SHORT).show();
            } else if (saleGoodsModel.getGoodsPropModel() == null || saleGoodsModel.getGoodsPropModel().getGpId().equals("")) {
                Toast.makeText(mContext, mContext.getString(R.string.no_select_goods_params), Toast.LENGTH_SHORT).show();
            } else {
                LogUtil.debug("goodsDetilsModel", "goodsDetilsModel.getListPrices() =" + goodsDetilsModel.getListPrices());
                String shopPrice = goodsDetilsModel.getShopPrice();
                saleGoodsModel.setShopPrice(shopPrice);
                // A separate SaleGoodsModel object is sent, carrying quantity, prop, goods id,
                // image, price, name and provider, while this view keeps using its own model.
                SaleGoodsModel saleGoodsModel11 = new SaleGoodsModel();
                saleGoodsModel11.setGoodsNumber(saleGoodsModel.getGoodsNumber());
                saleGoodsModel11.setGoodsPropModel(saleGoodsModel.getGoodsPropModel());
                saleGoodsModel11.setGoodsId(goodsDetilsModel.getGoodsId());
                // The first gallery image is used; when there is no gallery, an empty image URL is
                // sent.
                if (goodsDetilsModel.getGoodsGallery() != null && goodsDetilsModel.getGoodsGallery().size() > 0) {
                    saleGoodsModel11.setImgUrl(goodsDetilsModel.getGoodsGallery().get(0).getImageUrl());
                } else {
                    saleGoodsModel11.setImgUrl("");
                }
                // The first price tier, in list order, whose minimum number the quantity reaches
                // sets the price, so list order decides which tier wins. With no match, the plain
                // shop price set above remains. Example: discount 90 on shop price "20" gives 0.9
                // × 20 = 18.0, formatted by CommonUtils.decimalFormat. Float.parseFloat throws
                // NumberFormatException when the shop price is not a number.
                for (int u = 0; u < goodsDetilsModel.getListPrices().size(); u++) {
                    if (saleGoodsModel.getGoodsNumber() >= goodsDetilsModel.getListPrices().get(u).getMinNumber()) {
                        float f = goodsDetilsModel.getListPrices().get(u).getDiscount() / 100.0F * Float.parseFloat(goodsDetilsModel.getShopPrice());
                        saleGoodsModel.setShopPrice(CommonUtils.decimalFormat.format(f));
                        break;
                    }
                }
                // The possibly discounted price is written to the view's own model first and
                // copied from there.
                saleGoodsModel11.setShopPrice(saleGoodsModel.getShopPrice());
                saleGoodsModel11.setIsChecked(1);
                saleGoodsModel11.setWeight(0);
                saleGoodsModel11.setProviderId(goodsDetilsModel.getProviderId());
                saleGoodsModel11.setGoodsName(goodsDetilsModel.getGoodsName());
                goodsDetilsHttpCtrl.addToCart(saleGoodsModel11, handler);
            }
        }
    }
}
