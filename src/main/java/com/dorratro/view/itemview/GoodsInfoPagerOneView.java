/*
 * Fills the first page of a product detail screen from one SmGoodsDetilsModel: image banner,
 * price, stock, sale thresholds, activities, parameters, supplier notice and recommendations, plus
 * the cart, favorite, contact and restock-reminder controls. The constructor inflates the layout,
 * binds the views in findView, fills them through initView and initData, and then starts an
 * asynchronous notice fetch. refreshData repeats the data steps for a new model on the same views.
 * Every cart edit goes through numberChange, which writes the new count into the model before the
 * server request and puts the old count back if the request fails. Results reach the host through
 * CartManager, the shopCartCallback handler and GoodsInfoPagerOneListener.
 */
package com.dorratro.view.itemview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.dorratro.api.BoutiqueParser;
import com.dorratro.api.LoginCtrl;
import com.dorratro.infomodel.GoodsParamsModel;
import com.dorratro.infomodel.GoodsPricesModel;
import com.dorratro.infomodel.LoadImgModel;
import com.dorratro.request.AddGoodsRemindRequest;
import com.dorratro.request.CancelFavoriteGoodsRequest;
import com.dorratro.request.FavoriteGoodsRequest;
import com.dorratro.request.GetByKeyRequest;
import com.dorratro.request.SmAddGoodsCartRequest;
import com.dorratro.request.base.BaseResponse;
import com.dorratro.request.base.ResultCallback;
import com.dorratro.request.model.DeliverModel;
import com.dorratro.request.model.SmActInfoModel;
import com.dorratro.request.model.SmGoodsDetilsModel;
import com.dorratro.request.model.SmGoodsModel;
import com.dorratro.request.model.SmImageItemModel;
import com.dorratro.request.response.GetByKeyResponse;
import com.dorratro.request.response.GoodsRemindResponse;
import com.dorratro.request.response.SmAddGoodsCartBackResponse;
import com.dorratro.tools.CommonUtils;
import com.dorratro.tools.LogUtil;
import com.dorratro.tools.ToastUtils;
import com.dorratro.tools.ViewUtils;
import com.dorratro.view.defineview.ActLinearLayout;
import com.dorratro.view.defineview.ActivityItemView;
import com.dorratro.view.defineview.GoodsItemTopicLayout;
import com.dorratro.view.defineview.NoticeDialog;
import com.dorratro.view.defineview.ShoppingCartLayout;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.cart.CartManager;
import com.dorratro.wanwumarket.ui.activity.itemactivity.LoginDetilActivity;
import com.dorratro.wanwumarket.ui.activity.smactivity.SmSupplierGoodsActivity;
import com.dorratro.wanwumarket.ui.dialog.ImageViewerDialog;
import com.dorratro.wanwumarket.ui.dialog.InfoDialog;
import com.dorratro.wanwumarket.ui.dialog.LoadingDialog;
import com.squareup.picasso.Picasso;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class GoodsInfoPagerOneView extends LinearLayout {
    /**
     * Context used to inflate the layout, build dialogs and views, and launch activities; set once
     * in the constructor.
     */
    Context mContext;
    /**
     * Current product model. Every view state is derived from it, and the cart, favorite and
     * reminder callbacks write their results back into it, so a later initData call shows the same
     * state. refreshData replaces it.
     */
    SmGoodsDetilsModel goodsDetilsModel;
    /**
     * Loading dialog created in the constructor. The reminder click replaces it with a new
     * instance before showing it, and the favorite callbacks dismiss whichever instance the field
     * holds at that moment.
     */
    LoadingDialog progressDialog;
    /*scrollview总布局*/
    ScrollView goods_main_scroll_layout;
    /*供应商所在Layout*/
    private LinearLayout goods_details_supplier_layout;
    /*供应商icon*/
    private ImageView goods_detils_shop_ico;
    /*供应商名称*/
    private TextView goods_detils_shop_name;
    /*banner*/
    private BGABanner bgaBanner;
    /*公告layout*/
    LinearLayout shop_notice_layout;
    /*公告间隔线*/
    View noticeSpace;
    /*公告内容*/
    TextView shop_notice_content;
    /*收藏商品layout*/
    private LinearLayout goods_framagement_collect_layout;
    /*收藏文字*/
    TextView collect_text;
    /*收藏icon*/
    ImageView collect_ico;
    /*商品间间隔线*/
    private View goods_params_space;
    /*商品名称*/
    private TextView goods_detilsInfo_goodsName;
    /*商品价格*/
    private TextView goods_detilsInfo_shopPrice;
    /*库存*/
    private TextView goods_detilsInfo_Stock;
    /*进货量*/
    private TextView goods_framagement_detils_add_count;
    /*商品参数layout*/
    private RelativeLayout goods_framagement_detils_goods_params;
    /*fragement添加商品first*/
    private TextView goods_framagement_add_shop_first;
    /*加减商品的layout*/
    LinearLayout goods_framagement_add_layout;
    /*联系供应商*/
    private LinearLayout goods_contect_provider;
    /*添加商品获取数量*/
    TextView goods_framagement_detils_edit_goods_btn;
    /*减少商品按钮*/
    ImageView goods_framagement_detils_reduce_goods_btn;
    /*添加商品按钮*/
    private ImageView goods_framagement_detils_add_goods_btn;
    /*加载更多活动按钮*/
    private ImageView loadMoreActImage;
    /*起售数量*/
    private TextView goods_framagement_detils_sale_low;
    /*是否显示商品参数*/
    ImageView goods_framagement_goodsparams_status_img;
    /*显示商品参数状态text*/
    TextView goods_framagement_goodsparams_status_text;
    /*fragement上的活动displat*/
    private LinearLayout goods_framagement_activity_layout;
    /*活动layout*/
    private ActLinearLayout actLinearLayout;
    /*fragement上分割线*/
    private View space;
    /*fragement添加推荐商品的Layout*/
    private LinearLayout goods_detils_recommend_layout;
    /*title layout*/
    private GoodsItemTopicLayout tuijian_title_name;
    /*fragement主布局*/
    private LinearLayout goods_framagement_main_child_layout;
    /*fragement 包裹商品参数list的layout*/
    LinearLayout goods_framgement_detils_params_list;
    /*fragement查看供应商商品ll*/
    private LinearLayout goods_framagement_go_provider_layout;
    /*fragement快递费用*/
    private TextView deliverPrice;
    /*配送信息*/
    private DeliverModel deliverModel;
    /*fragement筛选商品参数layout*/
    private GoodsSelectParamsView goodsSelectParamsView = null;
    /*fragement代购按钮的layout*/
    LinearLayout into_now_lin;
    /*fragement实例GoodsDetilRecommendLayout*/
    private GoodsDetilRecommendLayout goodsDetilRecommendLayout;
    /*到货提醒按钮*/
    TextView goodsArriveButton;
    /*下架按钮*/
    private Button soldOut;
    /*fragement schildviews*/
    private List<View> childViews = new ArrayList<>();
    /* fragement商品的model*/
    private List<SmGoodsModel> goodsModelList = new ArrayList<>();
    /* 是否显示商品参数*/
    boolean goodsParamsIsShow = false;
    /* fragement实例handler*/
    private Handler actionHander = null;
    /* 购物车数量回调hander*/
    Handler shopCartCallback = null;
    /* fragement联系商家提示条目*/
    InfoDialog conTectDailog = null;
    /* fragement商品的id*/
    int goodsId;
    /* 根布局*/
    LinearLayout rootLinearLayout;
    private String TAG = "GoodsInfoPagerOneView";
    /*页数*/
    private int pageNumber = 1;
    /* 是否显示更多activity*/
    boolean isShowMore = false;
    /* fragement 公告内容*/
    String noticeContext;

    /**
     * Mode codes for numberChange. TYPE_EDIT comes from the typed-quantity dialog, TYPE_REDUCE
     * from the minus button, and TYPE_ADD from the plus and first-add buttons. Only TYPE_ADD
     * raises a count below the minimum sale quantity; the other two clear it to zero.
     */
    public static final int TYPE_EDIT = 0;
    public static final int TYPE_REDUCE = 1;
    public static final int TYPE_ADD = 2;

    //商品详情监听接口
    GoodsInfoPagerOneListener goodsInfoPagerOneListener = null;


    public GoodsInfoPagerOneListener getGoodsInfoPagerOneListener() {
        return goodsInfoPagerOneListener;
    }

    public void setGoodsInfoPagerOneListener(GoodsInfoPagerOneListener goodsInfoPagerOneListener) {
        this.goodsInfoPagerOneListener = goodsInfoPagerOneListener;
    }

    /**
     * Host callback. arriveBtnListener(true) is called only after the server accepts a restock
     * reminder, so the host can mirror the greyed-out reminder state.
     */
    public interface GoodsInfoPagerOneListener{

        void arriveBtnListener(boolean need);

    }


    /**
     * The order matters here. The model must be stored before findView, because findView builds
     * the recommendation block from it, and findView must bind every view before initView and
     * initData write to them. CartManager is asked to load data for the supplier id before any
     * view exists.
     */
    public GoodsInfoPagerOneView(Context context, SmGoodsDetilsModel smGoodsDetilsModel) {
        super(context);
        mContext = context;
        goodsDetilsModel = smGoodsDetilsModel;
        CartManager.getInstance().loadCategory(smGoodsDetilsModel.getProviderId());
        // Inflating with this view as the root attaches the layout to it and returns this view, so
        // the cast holds and rootLinearLayout lookups search the inflated tree.
        rootLinearLayout = (LinearLayout) inflate(mContext, R.layout.goods_framagement_detils_layout, this);
        progressDialog = new LoadingDialog(mContext, true, R.string.string_loading);
        findView();
        initView();
        initContectDialog();
        // The notice request is asynchronous. Until it answers, the notice row keeps its
        // layout-defined visibility and noticeContext stays null.
        showNoticeView();
    }

    /**
     * Builds the contact dialog once, so the contact click only has to show it. The message text
     * reads the phone number at this moment, while the dial action reads the current model when
     * the button is pressed.
     */
    private void initContectDialog() {
        conTectDailog = new InfoDialog(mContext);
        conTectDailog.setMessage("是否联系卖家\n" + goodsDetilsModel.getProviderMobile());
        conTectDailog.setTitleColor(mContext.getResources().getColor(R.color.unusual_balck));
        conTectDailog.setTitleSize(18);
        conTectDailog.setTitleLineSpacing(1, 1.2f);
        conTectDailog.setConfirmText("拨号");
        conTectDailog.setOnButtonClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the positive button dials; any other button is ignored here.
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        CommonUtils.callPhone(mContext, goodsDetilsModel.getProviderMobile());
                        break;
                    default:
                        break;
                }
            }
        });
    }

    public void setActionHander(Handler actionHander) {
        this.actionHander = actionHander;
    }

    public Handler getActionHander() {
        return actionHander;
    }

    public Handler getShopCartCallback() {
        return shopCartCallback;
    }

    /**
     * This handler receives a Message with what = -1 only when saving a cart change fails. Success
     * never messages it.
     */
    public void setShopCartCallback(Handler shopCartCallback) {
        this.shopCartCallback = shopCartCallback;
    }

    /* 加载大banner*/
    private void initImag() {
        // Holds the URLs of all gallery entries, empty ones included, so the index handed to the
        // image viewer matches the banner page index.
        final List<String> imageUrls = new ArrayList<>();


        for (SmImageItemModel s_ : goodsDetilsModel.getGoodsGallery()) {
            imageUrls.add(s_.getEncryptImgUrl());
        }

        List<View> imageViews = new ArrayList<View>();
        // One ImageView is built per gallery entry. An entry with an empty URL is not loaded, so
        // its page stays blank but still keeps its position in the banner.
        for (int i = 0; i < goodsDetilsModel.getGoodsGallery().size(); i++) {
            //设置图片点击事件
            final ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);


            final SmImageItemModel item = goodsDetilsModel.getGoodsGallery().get(i);
            // Picasso loads only non-empty URLs; an empty string would make the load call fail.
            if (!TextUtils.isEmpty(item.getEncryptImgUrl()))
                Picasso.with(getContext()).load(item.getEncryptImgUrl()).noFade().into(imageView);
            imageViews.add(imageView);

            // A captured copy of the loop index, so each click opens the viewer at its own page.
            // For example, tapping the third image passes 2.
            final int finalI = i;
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (imageUrls.size() != 0) {
                        new ImageViewerDialog(mContext, imageUrls, imageView, finalI).show();
                    }
                }
            });
        }

        // A product without gallery images still gets one page showing the default drawable, so
        // the banner is never given an empty list. This placeholder has no click listener.
        if (imageViews.size() == 0) {
            ImageView imageView = new ImageView(mContext);
            imageView.setImageResource(R.drawable.goods_default);
            imageViews.add(imageView);
        }

        bgaBanner.setViewPagerViews(imageViews);
    }

    /* 加载其他view*/

    private void initView() {
        // Builds the banner first, then the texts and controls. refreshData calls only initData,
        // so the banner keeps the images of the model passed to the constructor.
        initImag();
        initData();
    }

    /* 初始化*/

    private void initData() {
        // The collect label and icon mirror the model's favorite flag. The collect click flips the
        // same flag only after the server confirms.
        if (goodsDetilsModel.isFavorited()) {
            collect_text.setText("已收藏");
            collect_ico.setImageResource(R.drawable.collect_ico_is);
        } else {
            collect_text.setText("收藏");
            collect_ico.setImageResource(R.drawable.collect_ico_no);
        }

        // goodsId is cached here for the reminder and favorite requests, so it follows the model
        // on every refreshData.
        goodsId = goodsDetilsModel.getGoodsId();
        goods_detilsInfo_goodsName.setText(goodsDetilsModel.getGoodsName());

        goods_detilsInfo_shopPrice.setText(goodsDetilsModel.getShopPrice());

        int goods_arrival = goodsDetilsModel.getGoodsRemind();

        // A positive cart count shows the quantity stepper with that count; zero or less shows the
        // buy-now block instead. The reminder branch below can override both.
        if (goodsDetilsModel.getCartNum() > 0) {
            into_now_lin.setVisibility(View.GONE);
            goods_framagement_add_layout.setVisibility(View.VISIBLE);
            goods_framagement_detils_edit_goods_btn.setVisibility(View.VISIBLE);
            goods_framagement_detils_edit_goods_btn.setText(String.valueOf(goodsDetilsModel.getCartNum()));
        } else {
            into_now_lin.setVisibility(View.VISIBLE);
            goods_framagement_add_layout.setVisibility(View.GONE);
            goods_framagement_detils_edit_goods_btn.setVisibility(View.GONE);
        }

        // getGoodsRemind has three cases. 0 shows the sold-out button and an active reminder
        // button. 1 shows both, with the reminder greyed out and unclickable. Any other value
        // hides the reminder button and leaves the cart controls as set above. In cases 0 and 1
        // the cart controls are hidden whatever the cart count.
        if (0 == goods_arrival) {
            soldOut.setVisibility(View.VISIBLE);
            goodsArriveButton.setVisibility(View.VISIBLE);
            into_now_lin.setVisibility(View.GONE);
            goods_framagement_add_layout.setVisibility(View.GONE);
        } else if (1 == goods_arrival) {
            soldOut.setVisibility(View.VISIBLE);
            goodsArriveButton.setVisibility(View.VISIBLE);
            into_now_lin.setVisibility(View.GONE);
            goodsArriveButton.setBackgroundResource(R.drawable.outofstock_button_grey);
            goodsArriveButton.setTextColor(mContext.getResources().getColor(R.color.deep_gray));
            goodsArriveButton.setClickable(false);
            goods_framagement_add_layout.setVisibility(View.GONE);
        } else {
            goodsArriveButton.setVisibility(View.GONE);
        }

        String temp = "";
        // The stock figure is capped in the label. For example, 1500 shows "999+" between the two
        // resource strings, while 42 shows 42.
        if (goodsDetilsModel.getGoodsNumber() > 999) {
            temp = getResources().getString(R.string.supplay_title1) + "999+" + getResources().getString(R.string.supplay_title2);
        } else {
            temp = getResources().getString(R.string.supplay_title1) + goodsDetilsModel.getGoodsNumber() + getResources().getString(R.string.supplay_title2);
        }

        goods_detilsInfo_Stock.setText(temp);
        goods_framagement_detils_sale_low.setText(String.valueOf(goodsDetilsModel.getMinSaleNum()) + "件起售");
        goods_framagement_detils_add_count.setText("已有" + goodsDetilsModel.getSales() + "人进货");
        deliverPrice.setText("单笔订单\u00a5" + goodsDetilsModel.getDeliverPrice() + "起送");

        goods_detils_shop_name.setText(goodsDetilsModel.getProviderName());
        // initEditShopCart re-registers the three stepper listeners, replacing any earlier ones.
        // initGoodsParams clears and rebuilds the parameter rows, so repeated calls do not stack
        // them.
        initEditShopCart();
        initGoodsParams();

        // Loads the supplier logo through ViewUtils, passing the provider id as the second
        // LoadImgModel argument.
        LoadImgModel loadImgModel = new LoadImgModel(goodsDetilsModel.getProvitorUrl(), String.valueOf(goodsDetilsModel.getProviderId()));
        ViewUtils.loadImage(goods_detils_shop_ico, loadImgModel);


        // Builds one row per price tier: the discounted unit price in red, then a grey "at least N
        // items" hint with 15px of left padding. For example, shop price 20 with a tier of
        // discount 90 and minimum 10 gives 18 formatted by CommonUtils.decimalFormat, followed by
        // the hint for 10.
        if (goodsDetilsModel.getGoodsPrices().size() > 0) {
            for (int i = 0; i < goodsDetilsModel.getGoodsPrices().size(); i++) {
                LinearLayout goods_framagement_detils_add_count_lin = new LinearLayout(mContext);
                goods_framagement_detils_add_count_lin.setOrientation(LinearLayout.HORIZONTAL);
                TextView textView1 = new TextView(mContext);
                textView1.setText("￥" + calsPromotionPrice(goodsDetilsModel.getGoodsPrices().get(i)));
                TextView textView2 = new TextView(mContext);
                textView2.setText("进货≥" + goodsDetilsModel.getGoodsPrices().get(i).getMinNumber() + "件时享受优惠");
                textView1.setTextColor(Color.parseColor("#FF0033"));
                textView2.setTextColor(Color.parseColor("#949494"));
                textView1.setTextSize(13);
                textView2.setTextSize(13);
                textView2.setPadding(15, 0, 0, 0);
                goods_framagement_detils_add_count_lin.addView(textView1);
                goods_framagement_detils_add_count_lin.addView(textView2);

            }
        }
        // Activity rows are cleared first, so refreshData does not add duplicates. A null or empty
        // list hides both the activity block and its divider.
        List<SmActInfoModel> smActInfoModel_list = goodsDetilsModel.getActivity();
        goods_framagement_activity_layout.removeAllViews();
        if (smActInfoModel_list != null && smActInfoModel_list.size() != 0) {
            goods_framagement_activity_layout.setVisibility(VISIBLE);
            space.setVisibility(VISIBLE);

            for (SmActInfoModel actInfoModel : smActInfoModel_list) {
                ActivityItemView activityItemView = new ActivityItemView(mContext);
                activityItemView.setGravity(Gravity.CENTER);
                // From API 21 on, rows get 10dp of bottom padding; older versions get none. Every
                // version gets 0dp left and 10dp top and right.
                if (Build.VERSION.SDK_INT >= 21) {
                    activityItemView.setPadding(ViewUtils.dpToPx(mContext, 0), ViewUtils.dpToPx(mContext, 10),
                            ViewUtils.dpToPx(mContext, 10), ViewUtils.dpToPx(mContext, 10));
                } else {
                    activityItemView.setPadding(ViewUtils.dpToPx(mContext, 0), ViewUtils.dpToPx(mContext, 10),
                            ViewUtils.dpToPx(mContext, 10), ViewUtils.dpToPx(mContext, 0));
                }
                activityItemView.setActInfoWithContent(actInfoModel);
                goods_framagement_activity_layout.addView(activityItemView);
            }
        } else {
            goods_framagement_activity_layout.setVisibility(GONE);
            space.setVisibility(GONE);
        }
    }

    private void initEditShopCart() {
        // The minus button's visibility follows the cart count at setup time. After each
        // successful save, numberChange's callback keeps it in step.
        if (goodsDetilsModel.getCartNum() > 0)
            goods_framagement_detils_reduce_goods_btn.setVisibility(View.VISIBLE);
        else
            goods_framagement_detils_reduce_goods_btn.setVisibility(View.GONE);
        goods_framagement_detils_reduce_goods_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtil.debug("ShoppingItemAdapter", "ShoppingItemAdapter change -->low");
                // The minus button sends count - 1, and numberChange clears it to 0 if it falls
                // below the minimum. For example, with minimum 5 and count 5, the value 4 is sent
                // and saved as 0, which removes the cart line.
                int goodsNumber = goodsDetilsModel.getCartNum();
                goodsNumber = goodsNumber - 1;
                numberChange(String.valueOf(goodsNumber), TYPE_REDUCE);
            }
        });
        goods_framagement_detils_add_goods_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtil.debug("ShoppingItemAdapter", "ShoppingItemAdapter change -->add");

                // The fly-to-cart animation starts from the centre of the tapped button in screen
                // coordinates. It runs before the stock check, so it also plays when the add is
                // refused.
                int[] startLocation = new int[2];
                view.getLocationOnScreen(startLocation);
                float startX = startLocation[0] + (float) view.getWidth() / 2;
                float startY = startLocation[1] + (float) view.getHeight() / 2;
                ShoppingCartLayout.flyToAll(startX, startY);

                int goodsNumber = goodsDetilsModel.getCartNum();
                goodsNumber = goodsNumber + 1;
                // Stock check. With stock 10 and count 10, the new value 11 exceeds the stock, so
                // only a toast appears and no request is sent.
                if (goodsNumber > goodsDetilsModel.getGoodsNumber()) {
                    ToastUtils.showToastRes(R.string.outof_supply);
                    return;
                }
                numberChange(String.valueOf(goodsNumber), TYPE_ADD);
            }
        });
        goods_framagement_detils_edit_goods_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The input type gives a number keyboard, but the text still goes through
                // formatNumber, which turns an empty entry into 1 and caps values above the stock.
                final EditText editText = new EditText(mContext);
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("请输入数量").setView(editText).setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        String text = editText.getText().toString();
                        numberChange(text, TYPE_EDIT);
                    }
                }).setNegativeButton("取消", null).show();
            }
        });
    }

    /**
     * Central cart update. The text is normalised by formatNumber, adjusted for the minimum sale
     * quantity by type, and written into the model. It is then sent with an SmAddGoodsCartRequest
     * built from the whole model. Nothing happens if no model is set.
     */
    void numberChange(String text, int type) {
        final int newCartNum;
        if (goodsDetilsModel != null) {
            // parseInt runs on formatNumber's result, which is always a digit string no larger
            // than the stock, so an oversized typed value is capped before parsing.
            int cartNum = Integer.parseInt(formatNumber(text));
            // Worked example with minimum 5. Typing 3 (TYPE_EDIT) or reducing to 3 (TYPE_REDUCE)
            // shows a toast and saves 0. Adding up to 1 (TYPE_ADD) saves 5 instead. A count of 0,
            // or any count at or above the minimum, passes through unchanged in all three modes.
            switch (type) {
                case TYPE_EDIT:
                    // 低于起售数量时数量置为0
                    if (cartNum > 0 && cartNum < goodsDetilsModel.getMinSaleNum()) {
                        ToastUtils.showToast(goodsDetilsModel.getMinSaleNum() + "件起售");
                        cartNum = 0;
                    }
                    break;
                case TYPE_REDUCE:
                    if (cartNum > 0 && cartNum < goodsDetilsModel.getMinSaleNum()) {
                        ToastUtils.showToast(goodsDetilsModel.getMinSaleNum() + "件起售");
                        cartNum = 0;
                    }
                    break;
                case TYPE_ADD:
                    if (cartNum > 0 && cartNum < goodsDetilsModel.getMinSaleNum()) {
                        cartNum = goodsDetilsModel.getMinSaleNum();
                    }
                    break;
            }
            // The previous count is kept so onFailure can restore it. The model must hold the new
            // count before the request is built, because the request is constructed from the
            // model.
            final int cns = goodsDetilsModel.getCartNum();    // 原有购物车数量
            goodsDetilsModel.setCartNum(cartNum);
            newCartNum = cartNum;
            // 将购物车商品保存到服务器
            SmAddGoodsCartRequest request = new SmAddGoodsCartRequest(goodsDetilsModel);
            request.setProviderId(goodsDetilsModel.getProviderId());
            request.execute(new ResultCallback<SmAddGoodsCartBackResponse>() {
                @Override
                public void onSuccess(SmAddGoodsCartBackResponse response) {
                    // The response carries the cart-wide item count and total fee, which go to
                    // CartManager. A new count below 1 restores the buy-now block and hides the
                    // stepper buttons with INVISIBLE, which keeps their space.
                    CartManager.getInstance().updateCart(response.info.getCount(), (float) response.info.getTotalFee());
                    if (1 > newCartNum) {
                        into_now_lin.setVisibility(View.VISIBLE);
                        goods_framagement_add_layout.setVisibility(View.GONE);
                        goods_framagement_detils_reduce_goods_btn.setVisibility(View.INVISIBLE);
                        goods_framagement_detils_edit_goods_btn.setVisibility(View.INVISIBLE);
                    } else {
                        into_now_lin.setVisibility(View.GONE);
                        goods_framagement_add_layout.setVisibility(View.VISIBLE);
                        goods_framagement_detils_reduce_goods_btn.setVisibility(View.VISIBLE);
                        goods_framagement_detils_edit_goods_btn.setVisibility(View.VISIBLE);
                        goods_framagement_detils_edit_goods_btn.setText(String.valueOf(newCartNum));
                    }
                    goodsDetilsModel.setCartNum(newCartNum);
                }

                @Override
                public void onFailure(Throwable throwable) {
                    // Restores the previous count in the model. The stepper views are left alone,
                    // because they are only updated on success.
                    goodsDetilsModel.setCartNum(cns);
                    if (throwable instanceof BaseResponse.ResponseException) {
                        ToastUtils.showToast(throwable.getMessage());
                        // 需要登录
                        if (((BaseResponse.ResponseException) throwable).getErrorCode() == 401) {
                            // A 401 error code opens the login screen after the server's message
                            // has been toasted.
                            LoginDetilActivity.launch(mContext);
                        }
                    } else {
                        ToastUtils.showToast("操作失败");
                    }
                    LogUtil.debug("SmAddGoodsCartRequest", "SmAddGoodsCartRequest throwable=" + throwable.toString());
                    // Tells the host the save failed, so it can resync its own cart display.
                    if (shopCartCallback != null) {
                        Message msg = new Message();
                        msg.what = -1;
                        shopCartCallback.sendMessage(msg);
                    }
                }

                @Override
                public void onFailure(Throwable throwable, SmAddGoodsCartBackResponse response) {

                }
            });
        }
    }

    /**
     * 修改购物车选项的数量
     *
     * @param number 编辑框的数量
     * @return 格式化后的数量
     */
    String formatNumber(String number) {
        // Rules: empty or non-digit text becomes "1", so "abc" is sent as 1. A digit string above
        // the stock becomes the stock, with a toast, so "50" with stock 20 gives "20". Other digit
        // strings, "0" included, pass through unchanged. The comparison uses BigInteger, so
        // strings too long for an int are still capped.
        if (!TextUtils.isEmpty(number)) {
            if (!TextUtils.isDigitsOnly(number)) {
                number = "1";
            } else if (TextUtils.isDigitsOnly(number) && new BigInteger(number.toString()).signum() < 0) {
                number = "1";
            } else if (new BigInteger(number.toString()).compareTo(BigInteger.valueOf(goodsDetilsModel.getGoodsNumber())) > 0) {
                ToastUtils.showToastRes(R.string.outof_supply);
                number = String.valueOf(goodsDetilsModel.getGoodsNumber());
            }
        } else {
            number = "1";
        }
        return number;
    }


    /**
     * 计算优惠价格
     */
    private String calsPromotionPrice(GoodsPricesModel goodsPriceModel) {
        // The discount is a percentage of the shop price. For example, discount 85 and shop price
        // "40" give 0.85 × 40 = 34, formatted by CommonUtils.decimalFormat. Float.parseFloat
        // throws if the shop price string is not numeric.
        float discount = goodsPriceModel.getDiscount() / 100.00f;
        float shop_Price = Float.parseFloat(goodsDetilsModel.getShopPrice());
        float price = discount * shop_Price;
        return CommonUtils.decimalFormat.format(price);
    }

    /**
     * 供应商公告
     */
    private void showNoticeView() {
        // Requests the supplier notice using the provider id as the key.
        new GetByKeyRequest(String.valueOf(goodsDetilsModel.getProviderId()), 0).execute(new ResultCallback<GetByKeyResponse>() {
            @Override
            public void onSuccess(GetByKeyResponse getNoticeResponse) {
                // Missing info or empty text hides both the notice row and its divider. Otherwise
                // the row is shown, and the text is kept in noticeContext for the full-notice
                // dialog.
                if ((getNoticeResponse.info == null) || TextUtils.isEmpty(getNoticeResponse.info.getValue())) {
                    shop_notice_layout.setVisibility(View.GONE);
                    noticeSpace.setVisibility(View.GONE);
                } else {
                    shop_notice_layout.setVisibility(View.VISIBLE);
                    noticeSpace.setVisibility(View.VISIBLE);
                    shop_notice_content.setText(getNoticeResponse.info.getValue());
                    noticeContext = getNoticeResponse.info.getValue();
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                // Failure also hides the notice. noticeContext keeps any text from an earlier
                // successful fetch.
                shop_notice_layout.setVisibility(View.GONE);
                noticeSpace.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Throwable throwable, GetByKeyResponse getNoticeResponse) {

            }
        });
    }

    private void initCollectEvent() {

    }

    /**
     * 找view
     */
    private void findView() {
        // Binds every field from the inflated tree and wires clicks to the shared onClickListener.
        // That listener already exists, because field initializers run before the constructor
        // body.
        goods_main_scroll_layout = (ScrollView) rootLinearLayout.findViewById(R.id.goods_main_scroll_layout);
        goods_details_supplier_layout = (LinearLayout) rootLinearLayout.findViewById(R.id.goods_details_supplier_layout);
        goods_detils_shop_ico = (ImageView) rootLinearLayout.findViewById(R.id.goods_detils_shop_ico);
        goods_detils_shop_name = (TextView) rootLinearLayout.findViewById(R.id.goods_detils_shop_name);
        bgaBanner = (BGABanner) rootLinearLayout.findViewById(R.id.googs_detils_banner);
        shop_notice_layout = (LinearLayout) rootLinearLayout.findViewById(R.id.shop_notice_layout);
        noticeSpace = rootLinearLayout.findViewById(R.id.notice_space);
        shop_notice_content = (TextView) rootLinearLayout.findViewById(R.id.shop_notice_content);
        goods_framagement_collect_layout = (LinearLayout) rootLinearLayout.findViewById(R.id.goods_framagement_collect_layout);
        collect_text = (TextView) rootLinearLayout.findViewById(R.id.collect_text);
        collect_ico = (ImageView) rootLinearLayout.findViewById(R.id.collect_ico);
        goods_params_space = rootLinearLayout.findViewById(R.id.goods_params_space);
        goods_detilsInfo_goodsName = (TextView) rootLinearLayout.findViewById(R.id.goods_detilsInfo_goodsName);
        goods_detilsInfo_shopPrice = (TextView) rootLinearLayout.findViewById(R.id.goods_detilsInfo_shopPrice);
        goods_detilsInfo_Stock = (TextView) rootLinearLayout.findViewById(R.id.goods_detilsInfo_Stock);
        goods_framagement_detils_add_count = (TextView) rootLinearLayout.findViewById(R.id.goods_framagement_detils_add_count);
        goods_framagement_detils_goods_params = (RelativeLayout) rootLinearLayout.findViewById(R.id.goods_framagement_detils_goods_params);
        goods_framagement_add_shop_first = (TextView) rootLinearLayout.findViewById(R.id.goods_framagement_add_shop_first);
        goods_framagement_add_layout = (LinearLayout) rootLinearLayout.findViewById(R.id.goods_framagement_add_layout);
        goods_contect_provider = (LinearLayout) rootLinearLayout.findViewById(R.id.goods_contect_provider);
        goods_framagement_detils_edit_goods_btn = (TextView) rootLinearLayout.findViewById(R.id.goods_framagement_detils_edit_goods_btn);
        goods_framagement_detils_reduce_goods_btn = (ImageView) rootLinearLayout.findViewById(R.id.goods_framagement_detils_reduce_goods_btn);
        goods_framagement_detils_add_goods_btn = (ImageView) rootLinearLayout.findViewById(R.id.goods_framagement_detils_add_goods_btn);
        goods_framagement_detils_sale_low = (TextView) rootLinearLayout.findViewById(R.id.goods_framagement_detils_sale_low);
        goods_framagement_goodsparams_status_img = (ImageView) rootLinearLayout.findViewById(R.id.goods_framagement_goodsparams_status_img);
        goods_framagement_goodsparams_status_text = (TextView) rootLinearLayout.findViewById(R.id.goods_framagement_goodsparams_status_text);
        // The parameter status text starts hidden; the parameter toggle swaps it with the status
        // image.
        goods_framagement_goodsparams_status_text.setVisibility(View.GONE);
        goods_framagement_activity_layout = (LinearLayout) rootLinearLayout.findViewById(R.id.goods_framagement_activity_layout);
        space = rootLinearLayout.findViewById(R.id.act_space);
        goods_detils_recommend_layout = (LinearLayout) rootLinearLayout.findViewById(R.id.goods_detils_recommend_layout);
        tuijian_title_name = (GoodsItemTopicLayout) rootLinearLayout.findViewById(R.id.tuijian_title_name);
        // Sets the recommendation section's title text.
        tuijian_title_name.setTitleContent("为你推荐");
        goods_framagement_main_child_layout = (LinearLayout) rootLinearLayout.findViewById(R.id.goods_framagement_main_child_layout);
        goods_framgement_detils_params_list = (LinearLayout) rootLinearLayout.findViewById(R.id.goods_framgement_detils_params_list);
        goods_framagement_go_provider_layout = (LinearLayout) rootLinearLayout.findViewById(R.id.goods_framagement_go_provider_layout);
        deliverPrice = (TextView) rootLinearLayout.findViewById(R.id.deliver_price);
        goods_framagement_go_provider_layout.setOnClickListener(onClickListener);
        // Each touch on the scroll view clears the parent's disallow-intercept flag, so an
        // enclosing container can still claim the gesture. Returning false leaves the ScrollView's
        // own scrolling untouched.
        goods_main_scroll_layout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                //允许父布局拦截触摸事件
                view.getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
        });

        // Binds the sold-out, reminder and buy-now views here, before initData sets their
        // visibility.
        soldOut = (Button) rootLinearLayout.findViewById(R.id.sold_out);
        goodsArriveButton = (TextView) rootLinearLayout.findViewById(R.id.goods_arrive_button);
        into_now_lin = (LinearLayout) rootLinearLayout.findViewById(R.id.into_now_lin);


        goods_details_supplier_layout.setOnClickListener(onClickListener);
        goods_framagement_detils_goods_params.setOnClickListener(onClickListener);
        goods_contect_provider.setOnClickListener(onClickListener);
        goods_framagement_add_shop_first.setOnClickListener(onClickListener);
        goodsArriveButton.setOnClickListener(onClickListener);

        goods_framagement_collect_layout.setOnClickListener(onClickListener);


        /*fragement添加推荐商品layout*/
        initRecommendGoods();
        // The logo and the supplier name share the supplier-page click with the "go to supplier"
        // row, and the notice row opens the notice dialog.
        goods_detils_shop_ico.setOnClickListener(onClickListener);
        goods_detils_shop_name.setOnClickListener(onClickListener);
        shop_notice_layout.setOnClickListener(onClickListener);
    }

    /**
     * Lets the host show or hide the recommendation title; it takes a View visibility constant
     * such as View.GONE.
     */
    public void setTuijianIsHide(int v) {
        tuijian_title_name.setVisibility(v);
    }

    /**
     * 添加商品参数显示view
     */
    private void initGoodsParams() {
        // Clears the old rows first, so refreshData does not duplicate them. If parsing yields
        // null or an empty list, the parameter header is hidden.
        goods_framgement_detils_params_list.removeAllViews();
        List<GoodsParamsModel> goodsParamsModelList = new ArrayList<>();
        goodsParamsModelList = BoutiqueParser.parseGoodsParams(goodsDetilsModel.getGoodsParameter());
        if (goodsParamsModelList == null || goodsParamsModelList.size() == 0) {
            goods_framagement_detils_goods_params.setVisibility(View.GONE);
        } else {
            // Iterates from the last parsed item to the first, so the rows appear in reverse
            // order; for example, A, B, C display as C, B, A. Item 0 is added last and gets 15dp
            // of bottom padding.
            for (int i = goodsParamsModelList.size() - 1; i >= 0; i--) {
                GoodsParamsView goodsParamsView = new GoodsParamsView(mContext, goodsParamsModelList.get(i));
                if (i == 0)
                    goodsParamsView.setPadding(0, 0, 0, ViewUtils.dpToPx(mContext, 15));
                goods_framgement_detils_params_list.addView(goodsParamsView);
            }
        }
    }

    /**
     * 添加推荐商品
     */
    private void initRecommendGoods() {
        // Built once, from the model stored in the constructor. refreshData updates it through
        // setComparedGoodsModel instead of rebuilding it.
        goodsDetilRecommendLayout = new GoodsDetilRecommendLayout(mContext, goodsDetilsModel.getMinShopPrice(), goodsDetilsModel.getNearShops());
        goods_detils_recommend_layout.addView(goodsDetilRecommendLayout);
    }

    /**
     * Swaps in the new model and reruns initData and the notice fetch on the existing views. The
     * banner and the contact dialog's message are not rebuilt.
     */
    public void refreshData(SmGoodsDetilsModel goodsInfo) {
        goodsDetilsModel = goodsInfo;
        initData();
        showNoticeView();
        goodsDetilRecommendLayout.setComparedGoodsModel(goodsDetilsModel.getMinShopPrice(),
                goodsDetilsModel.getNearShops());
    }

    /**
     * 点击事件监听
     */
    private OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            // One shared handler for every view registered in findView, dispatched by view id.
            switch (view.getId()) {
                // The go-to-supplier row, the logo and the name all open the supplier's goods
                // page, with the id passed as a string.
                case R.id.goods_framagement_go_provider_layout:
                case R.id.goods_detils_shop_ico:
                case R.id.goods_detils_shop_name:
                    SmSupplierGoodsActivity.start(mContext, goodsDetilsModel.getProviderId() + "", goodsDetilsModel.getProviderName(), goodsDetilsModel.getProvitorUrl(), -1, null);
                    break;
                case R.id.shop_notice_layout:
                    // Shows the fetched notice. noticeContext is still null if no notice fetch has
                    // succeeded yet.
                    NoticeDialog noticeDialog = new NoticeDialog(mContext, rootLinearLayout);
                    noticeDialog.showNotice(noticeContext);
                    break;
                case R.id.goods_framagement_detils_goods_params:
                    // Toggles the parameter list. The status image shows while the list is
                    // collapsed, and the status text shows while it is expanded.
                    if (goodsParamsIsShow) {
                        goodsParamsIsShow = false;
                        goods_framgement_detils_params_list.setVisibility(GONE);
                        goods_framagement_goodsparams_status_img.setVisibility(View.VISIBLE);
                        goods_framagement_goodsparams_status_text.setVisibility(View.GONE);
                    } else {
                        goodsParamsIsShow = true;
                        goods_framgement_detils_params_list.setVisibility(View.VISIBLE);
                        //布局完成后滚动到参数列表
                        GoodsInfoPagerOneView.this.post(new Runnable() {
                            @Override
                            public void run() {
                                // Runs inside post, so the newly visible list has been laid out
                                // and getTop is current. The scroll target is 102px above the
                                // list's top.
                                goods_main_scroll_layout.smoothScrollTo(0, goods_framgement_detils_params_list.getTop() - 102);
                            }
                        });
                        goods_framagement_goodsparams_status_img.setVisibility(View.GONE);
                        goods_framagement_goodsparams_status_text.setVisibility(View.VISIBLE);
                    }

                    break;
                case R.id.goods_framagement_add_shop_first:
                    // The first add from the buy-now block uses the plus button's stock check but
                    // skips the animation. From an empty cart it sends 1, which TYPE_ADD raises to
                    // the minimum sale quantity.
                    int goodsNumber = goodsDetilsModel.getCartNum();
                    goodsNumber = goodsNumber + 1;
                    if (goodsNumber > goodsDetilsModel.getGoodsNumber()) {
                        ToastUtils.showToastRes(R.string.outof_supply);
                        return;
                    }
                    numberChange(String.valueOf(goodsNumber), TYPE_ADD);
                    break;
                case R.id.goods_contect_provider:
                    conTectDailog.show();
                    break;
                case R.id.goods_arrive_button:
                    //到货提醒

                    if (LoginCtrl.currentUser == null) {//如果没有登录
                        // A user who is not logged in gets a toast and the login screen; no
                        // request is sent.
                        ToastUtils.showToastRes(R.string.goods_arrive_login);
                        Intent intent = new Intent(mContext, LoginDetilActivity.class);
                        mContext.startActivity(intent);
                    } else {
                        // Logged-in path: a new loading dialog replaces the field and stays up
                        // until one of the callbacks dismisses it.
                        progressDialog = new LoadingDialog(mContext, false, R.string.goods_arrive_to);
                        progressDialog.show();
                        AddGoodsRemindRequest request = new AddGoodsRemindRequest(goodsId);
                        request.execute(new ResultCallback<GoodsRemindResponse>() {
                            @Override
                            public void onSuccess(GoodsRemindResponse addGoodsRemindResponse) {
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                                ToastUtils.showToastRes(R.string.goods_arrive_prompt);
                                // Marking the model as reminded makes a later initData draw the
                                // reminder button greyed out, matching the styling applied just
                                // below.
                                goodsDetilsModel.setGoodsRemind(1);//在收到到货提醒之后设置goods中的goodsRemind字段
                                goodsArriveButton.setBackgroundResource(R.drawable.outofstock_button_grey);
                                goodsArriveButton.setTextColor(mContext.getResources().getColor(R.color.deep_gray));
                                goodsArriveButton.setClickable(false);
                                //通知监听者已设置到货提醒
                                if(goodsInfoPagerOneListener != null){
                                    goodsInfoPagerOneListener.arriveBtnListener(true);
                                }
                            }

                            @Override
                            public void onFailure(Throwable throwable) {
                                // On failure, the dialog is dismissed and the error message is
                                // toasted in the same step.
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                    ToastUtils.showToast("发送失败 : " + throwable.getMessage());
                                }
                            }

                            @Override
                            public void onFailure(Throwable throwable, GoodsRemindResponse addGoodsRemindResponse) {

                            }
                        });
                    }
                    break;
                // Toggles the favorite after a login check, using the model flag to choose between
                // the favorite and cancel requests.
                case R.id.goods_framagement_collect_layout:
                    //未登录时跳转登录
                    if (LoginCtrl.currentUser == null) {
                        LoginDetilActivity.launch(mContext);
                        return;
                    }

                    if (!goodsDetilsModel.isFavorited()) {
                        FavoriteGoodsRequest favoriteGoodsRequest = new FavoriteGoodsRequest(goodsId);
                        favoriteGoodsRequest.execute(new ResultCallback<BaseResponse>() {
                            @Override
                            public void onSuccess(BaseResponse baseResponse) {
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                                // The flag changes only after the server confirms, so the label
                                // and icon always follow a confirmed state.
                                goodsDetilsModel.setIsFavorited(true);
                                collect_text.setText("已收藏");
                                collect_ico.setImageResource(R.drawable.collect_ico_is);
                                ToastUtils.showToast("收藏成功");
                            }

                            @Override
                            public void onFailure(Throwable throwable) {
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                                // A response exception shows the server's message, and its 401
                                // code also opens login. Any other failure shows a generic failure
                                // toast.
                                if (throwable instanceof BaseResponse.ResponseException) {
                                    ToastUtils.showToast(throwable.getMessage());
                                    if (((BaseResponse.ResponseException) throwable).getErrorCode() == 401) {
                                        LoginDetilActivity.launch(mContext);
                                    }
                                } else {
                                    ToastUtils.showToast("收藏失败!");
                                }
                            }

                            @Override
                            public void onFailure(Throwable throwable, BaseResponse baseResponse) {
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                                // This overload shows the error_desc text from the returned
                                // response.
                                ToastUtils.showToast(baseResponse.error_desc);
                            }
                        });
                    } else {
                        // The cancel request takes the id as a string, while the favorite request
                        // takes it as an int.
                        CancelFavoriteGoodsRequest cancelFavoriteGoodsRequest = new CancelFavoriteGoodsRequest(String.valueOf(goodsId));
                        cancelFavoriteGoodsRequest.execute(new ResultCallback<BaseResponse>() {
                            @Override
                            public void onSuccess(BaseResponse baseResponse) {
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                                goodsDetilsModel.setIsFavorited(false);
                                collect_text.setText("收藏");
                                collect_ico.setImageResource(R.drawable.collect_ico_no);
                                ToastUtils.showToast("取消收藏");

                            }

                            @Override
                            public void onFailure(Throwable throwable) {
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                                // Both branches toast the throwable's message. Only a response
                                // exception with code 401 also opens login.
                                if (throwable instanceof BaseResponse.ResponseException) {
                                    ToastUtils.showToast(throwable.getMessage());
                                    if (((BaseResponse.ResponseException) throwable).getErrorCode() == 401) {
                                        LoginDetilActivity.launch(mContext);
                                    }
                                } else {
                                    ToastUtils.showToast(throwable.getMessage());
                                }
                            }

                            @Override
                            public void onFailure(Throwable throwable, BaseResponse baseResponse) {
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                            }
                        });
                    }
                    break;
            }
        }
    };
}
