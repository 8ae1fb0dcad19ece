/*
 * A popup panel for one goods item: the user picks one option per SKU attribute row, sets a
 * quantity, then adds the item to the cart or buys it at once. The constructor builds the option
 * table with SkuUtils, inflates the layout and lays out a labelled row of option TextViews per
 * attribute, then posts an automatic first choice. Each option click goes through
 * textOnClickListener into childIsCanSelect, which records the choice in selectString and enables
 * or disables the next row. Once the last row is chosen it resolves a GoodsPropModel into
 * saleGoodsModel and resets the stock cap goodsNumber. The canAddGoodsCart flag gates every
 * quantity and purchase click. Add-to-cart plays an animation and sends the item through
 * GoodsDetailsHttpCtrl, whose reply arrives on handler; buy-now opens OrderSubmitActivity.
 */
package com.dorratro.view.itemview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorratro.api.GoodsDetailsHttpCtrl;
import com.dorratro.api.LoginCtrl;
import com.dorratro.infomodel.GoodsDetilsModel;
import com.dorratro.infomodel.GoodsPropModel;
import com.dorratro.infomodel.SaleGoodsModel;
import com.dorratro.tools.CommonUtils;
import com.dorratro.tools.KeyboardUtils;
import com.dorratro.tools.LogUtil;
import com.dorratro.tools.NeStateBroadCastReceiver;
import com.dorratro.tools.SkuUtils;
import com.dorratro.tools.ToastUtils;
import com.dorratro.tools.ViewUtils;
import com.dorratro.view.defineview.LinearLineWrapLayout;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.activity.MainActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.LoginDetilActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.OrderSubmitActivity;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class GoodsSelectParamsView extends RelativeLayout {
    /**
     * Cast to Activity when the keyboard is hidden, so the view must be created with an Activity
     * context.
     */
    Context mContext;
    /**
     * One entry per attribute row, in the same order as selectParams; each holds the chosen value
     * text, or "" when nothing is chosen in that row.
     */
    private List<SelectString> selectString = new ArrayList<>();
    private ImageView goods_info_select_cart_image;
    private ScrollView goods_info_select_scroll_layout;
    private RelativeLayout otherClickLayout;
    ImageView select_params_image;
    private ImageView select_params_reduce;
    private ImageView select_params_add;
    private TextView select_params_goods_name;
    private TextView select_params_goods_price;
    private TextView select_params_goods_number;
    EditText select_params_choice_number;
    private TextView goods_select_add_goods_to_cart;
    private TextView goods_select_buy_goods;
    private LinearLayout goods_show_select_view;
    private RelativeLayout rootRelativeLayout;
    private GoodsPropModel selectGoodsPropModel = null;
    /**
     * Option TextViews grouped by row; the outer index matches selectString and the
     * TextViewTag.linNumber of each option.
     */
    private List<List<TextView>> selectParamsViews = new ArrayList<>();
    private LinearLayout select_params_layout;
    private GoodsDetailsHttpCtrl goodsDetilsHttpCtrl = new GoodsDetailsHttpCtrl();
    /**
     * Master switch for onClickListener: while false, taps on the quantity buttons, the quantity
     * field, add-to-cart and buy-now are all ignored. It is kept in step with the button styling
     * by calling changeBtnCanClick with the same value.
     */
    boolean canAddGoodsCart = false;
    /**
     * True from the start of the cart animation until its end; during that time a second
     * add-to-cart is skipped and taps outside the panel do not close it.
     */
    boolean addGoodsCartAnimationing = false;//加入购物车动画图标
    /**
     * Quantity cap used by the text watcher. It starts as the goods-level stock, becomes the
     * resolved SKU's stock once a full combination is chosen, and drops to 0 whenever no SKU is
     * resolved.
     */
    int goodsNumber = 0;//最大库存数
    /**
     * Every option TextView of all rows in row order, so the options of one row sit next to each
     * other; defalutChoice relies on that order.
     */
    private List<TextView> paramsTextViewList = new ArrayList<>();
    public TextView defaultTextView;
    /**
     * Parent used to measure the scroll area and to detach this panel in removeThisView.
     */
    private ViewGroup fatherView;
    GoodsDetilsModel goodsDetilsModel;
    SaleGoodsModel saleGoodsModel;
    /**
     * Row i holds the option values of attribute i; the row label comes from
     * getSelectNames().get(i), so both lists must have the same length and order.
     */
    private List<List<String>> selectParams;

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
     * Created on the thread that builds the view, so it runs there; it shows whatever file path
     * loadImageView stored on the model before sending its message.
     */
    Handler loadImgHandler = new Handler(new Handler.Callback() {
        public boolean handleMessage(Message msg) {
            select_params_image.setImageBitmap(BitmapFactory.decodeFile(goodsDetilsModel.getCachePath()));
            return false;
        }
    });

    /**
     * Runs on every show or hide, including setHidden and the end of the cart animation. An empty
     * quantity is refilled with "0", which passes through the text watcher and sets
     * canAddGoodsCart to false; the lines below then override the flag from the SKU alone.
     * Example: SKU resolved with stock 5 and quantity "0" leaves the buttons enabled, and
     * isCanAddGoods later rejects the count of 0 with a toast.
     */
    @Override
    public void setVisibility(int visibility) {
        if (select_params_choice_number.getText() == null || select_params_choice_number.getText().toString().equals("")) {
            select_params_choice_number.setText("0");
        }
        // Buttons are enabled only with a resolved SKU that has a non-empty gpId and a stock other
        // than 0.
        if (saleGoodsModel.getGoodsPropModel() == null || saleGoodsModel.getGoodsPropModel().getGpId().equals("") || saleGoodsModel.getGoodsPropModel().getGoodsNumber() == 0) {
            canAddGoodsCart = false;
            changeBtnCanClick(false);
        } else {
            canAddGoodsCart = true;
            changeBtnCanClick(true);
        }

        // Keeps the flying cart icon hidden after its animation, since the animation only runs
        // while the icon is visible.
        goods_info_select_cart_image.setVisibility(GONE);
        super.setVisibility(visibility);
    }

    /**
     * The models, goodsNumber and selectParams are assigned before inflating because initView
     * reads all of them. Inflating with this as root attaches the layout to this view and returns
     * this view, so rootRelativeLayout refers to the panel itself.
     */
    public GoodsSelectParamsView(Context context, ViewGroup view, GoodsDetilsModel goodsDetilsModel, SaleGoodsModel saleGoodsModel) {
        super(context);
        this.saleGoodsModel = saleGoodsModel;
        fatherView = view;
        mContext = context;
        this.goodsDetilsModel = goodsDetilsModel;
        goodsNumber = goodsDetilsModel.getGoodsNumber();
        selectParams = SkuUtils.buildSkuTable(goodsDetilsModel);

        rootRelativeLayout = (RelativeLayout)
                RelativeLayout.inflate(context, R.layout.goods_inof_select_goodsparams_layout, this);
        // An empty click listener makes the panel consume taps so they do not reach the views
        // beneath it.
        rootRelativeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        initView();
    }

    /**
     * 改变加入购物车和立即购买按钮是否可以点击的状态，样式
     *
     * @param canClick 是否可以点击
     */
    final void changeBtnCanClick(boolean canClick) {
        // Only restyles the add-to-cart and buy-now buttons; it does not change canAddGoodsCart,
        // so callers set both together.
        if (canClick) {
            goods_select_add_goods_to_cart.setBackgroundColor(getResources().getColor(R.color.goods_select_add_to_cart));
            goods_select_add_goods_to_cart.setTextColor(getResources().getColor(R.color.price_color_other_low_red));
            goods_select_buy_goods.setBackgroundColor(getResources().getColor(R.color.price_color_other_low_red));
            goods_select_buy_goods.setTextColor(Color.parseColor("#ffffff"));
        } else {
            goods_select_add_goods_to_cart.setBackgroundColor(getResources().getColor(R.color.btn_back_color));
            goods_select_add_goods_to_cart.setTextColor(Color.parseColor("#ffffff"));
            goods_select_buy_goods.setBackgroundColor(getResources().getColor(R.color.btn_back_color));
            goods_select_buy_goods.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    /**
     * 初始化
     */
    void initView() {
        // findView must run first because every listener and text below uses the views it looks
        // up.
        findView();
        goods_show_select_view.setOnClickListener(onClickListener);
        // A tap on the area outside the panel hides it, except while the cart animation is
        // running.
        otherClickLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!addGoodsCartAnimationing) {
                    setHidden(GONE);
                }
            }
        });
        initSelectParamsLayout();
        select_params_goods_name.setText(goodsDetilsModel.getGoodsName());
        // Float.parseFloat throws NumberFormatException if the shop price text is not a number,
        // which would abort construction.
        select_params_goods_price.setText(CommonUtils.decimalFormat.format(Float.parseFloat(goodsDetilsModel.getShopPrice())));
        String suppTiltle = getResources().getString(R.string.supplay_title1) + goodsDetilsModel.getGoodsNumber() + getResources().getString(R.string.supplay_title2);
        //图片变稀
        setReduceImgByGoodsNum(saleGoodsModel.getGoodsNumber());
        select_params_goods_number.setText(suppTiltle);
        select_params_add.setOnClickListener(onClickListener);
        select_params_reduce.setOnClickListener(onClickListener);
        goods_select_add_goods_to_cart.setOnClickListener(onClickListener);
        goods_select_buy_goods.setOnClickListener(onClickListener);
        select_params_choice_number.setOnClickListener(onClickListener);

        //键盘动作按钮
        select_params_choice_number.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Hides the cursor after any keyboard action; returning false leaves the default
                // action handling, such as closing the keyboard, in place.
                select_params_choice_number.setCursorVisible(false);
                return false;
            }
        });

        //输入监听
        select_params_choice_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Clamps the typed quantity and keeps saleGoodsModel and the buttons in step. Calls to
            // setText here run this watcher again with the new text, which is then in range, so
            // the recursion stops after one extra pass. Integer.parseInt throws for text that is
            // not a whole int, for example more than ten digits.
            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && !s.toString().equals("")) {
                    // A negative value is replaced by "0"; the re-entered pass then takes the
                    // in-range branch with 0 and leaves the buttons disabled.
                    if (Integer.parseInt(s.toString()) < 0) {
                        canAddGoodsCart = false;
                        changeBtnCanClick(false);
                        select_params_choice_number.setText("0");
                        saleGoodsModel.setGoodsNumber(0);
                    } else {
                        // Example: goodsNumber 5 and the user types 9, so the text becomes "5"
                        // with a stock toast and the re-entered pass stores 5. With no SKU
                        // resolved goodsNumber is 0, so typing 3 is reset to "0" and the buttons
                        // stay disabled.
                        if (Integer.parseInt(s.toString()) > goodsNumber) {
                            canAddGoodsCart = saleGoodsModel.getGoodsPropModel() != null && goodsNumber > 0;
                            changeBtnCanClick(canAddGoodsCart);
                            select_params_choice_number.setText(String.valueOf(goodsNumber));
                            saleGoodsModel.setGoodsNumber(goodsNumber);
                            ToastUtils.showToast("超出最大库存");
                        } else {
                            // Buying is allowed only with a resolved SKU and a count of at least
                            // 1.
                            canAddGoodsCart = saleGoodsModel.getGoodsPropModel() != null && Integer.parseInt(s.toString()) > 0;
                            changeBtnCanClick(canAddGoodsCart);
                            saleGoodsModel.setGoodsNumber(Integer.parseInt(s.toString()));
                        }
                    }
                } else {
                    // Cleared text means a count of 0 and disabled buttons.
                    canAddGoodsCart = false;
                    changeBtnCanClick(false);
                    saleGoodsModel.setGoodsNumber(0);
                }
            }
        });

        // Measures the option scroll area against the parent's size so its natural height is known
        // before the cap below is applied.
        goods_info_select_scroll_layout.measure(fatherView.getWidth(), fatherView.getHeight());

        //如果控件高度大于200dp 则设置为200dp 否则用默认高度
        if (ViewUtils.pxToDp(mContext, goods_info_select_scroll_layout.getMeasuredHeight()) > 200) {
            // Example: measured at 600 px on a screen with density 2 gives 300 dp, which is above
            // 200, so the height is set to 400 px and the rest scrolls.
            goods_info_select_scroll_layout.getLayoutParams().height = ViewUtils.dpToPx(mContext, 200f);
        }

        // Posted so the automatic clicks run after the constructor returns, when all option views
        // and listeners exist.
        post(new Runnable() {
            @Override
            public void run() {
                defalutChoice();
            }
        });

    }

    /**
     * 自动选择按钮的选项，将样式定义为当前选择
     */
    final void defalutChoice() {
        // Clicks the first clickable option of each row, in row order. Because a click in row i
        // enables options in row i+1 before the loop reaches them, one pass can choose a full
        // combination. Example: rows [Red, Blue] and [S, M], with Red/S in stock: Red is clicked
        // (row 0), row 1 becomes clickable, then S is clicked and the SKU resolves. CurrentClickID
        // holds the last row clicked, so later options of that row are skipped.
        int CurrentClickID = -1;
        for (int i = 0; i < paramsTextViewList.size(); i++) {
            TextViewTag textViewTag = (TextViewTag) paramsTextViewList.get(i).getTag();
            if (textViewTag.canClick) {
                if (textViewTag.linNumber != CurrentClickID) {
                    paramsTextViewList.get(i).performClick();
                    CurrentClickID = textViewTag.linNumber;
                }
            }
        }
    }

    void findView() {
        // All lookups go through the inflated root; the ids must exist in the panel layout or the
        // casts return null fields.
        otherClickLayout = (RelativeLayout) rootRelativeLayout.findViewById(R.id.goods_info_other_click);
        select_params_layout = (LinearLayout) rootRelativeLayout.findViewById(R.id.select_params_layout);
        goods_info_select_scroll_layout = (ScrollView) rootRelativeLayout.findViewById(R.id.goods_info_select_scroll_layout);
        select_params_image = (ImageView) rootRelativeLayout.findViewById(R.id.select_params_image);
        select_params_reduce = (ImageView) rootRelativeLayout.findViewById(R.id.select_params_reduce);
        select_params_add = (ImageView) rootRelativeLayout.findViewById(R.id.select_params_add);
        select_params_goods_name = (TextView) rootRelativeLayout.findViewById(R.id.select_params_goods_name);
        select_params_goods_price = (TextView) rootRelativeLayout.findViewById(R.id.select_params_goods_price);
        select_params_goods_number = (TextView) rootRelativeLayout.findViewById(R.id.select_params_goods_number);
        select_params_choice_number = (EditText) rootRelativeLayout.findViewById(R.id.select_params_choice_number);
        goods_select_add_goods_to_cart = (TextView) rootRelativeLayout.findViewById(R.id.goods_select_add_goods_to_cart);
        goods_info_select_cart_image = (ImageView) rootRelativeLayout.findViewById(R.id.goods_info_select_cart_image);
        goods_select_buy_goods = (TextView) rootRelativeLayout.findViewById(R.id.goods_select_buy_goods);
        goods_show_select_view = (LinearLayout) rootRelativeLayout.findViewById(R.id.goods_show_select_view);

        // get(0) requires the gallery list to be non-null and non-empty. An empty URL string is
        // passed to Picasso as null, which makes no request and shows the placeholder.
        String image = goodsDetilsModel.getGoodsGallery().get(0).getImageUrl();
        Picasso.with(select_params_image.getContext())
                .load(TextUtils.isEmpty(image) ? null : image)
                .placeholder(R.drawable.goods_default).into(select_params_image);
    }

    /**
     * Runs on a new thread: the cache file is named by goods id under MainActivity.cacheImagePath.
     * If the file is missing, the first gallery image is downloaded, saved and its path recorded
     * on the model; otherwise the existing file's path is recorded. A message to loadImgHandler
     * then shows it on the handler's thread. Any exception is swallowed, so on failure no message
     * is sent and the image stays unchanged.
     */
    private void loadImageView() {
        new Thread(new Runnable() {
            public void run() {
                URL url;
                try {
                    String fileName = MainActivity.cacheImagePath + goodsDetilsModel.getGoodsId() + ".jpg";//缓存图片
                    String TencentImageurl;
                    File file = new File(fileName);
                    if (!file.exists()) {
                        if (goodsDetilsModel.getGoodsGallery() != null && goodsDetilsModel.getGoodsGallery().size() != 0) {
                            TencentImageurl = goodsDetilsModel.getGoodsGallery().get(0).getImageUrl();
                            url = new URL(TencentImageurl);
                            Bitmap bm = BitmapFactory.decodeStream(url.openStream());
                            CommonUtils.saveBitmap(bm, fileName);
                            goodsDetilsModel.setCachePath(fileName);
                        } else {
                            goodsDetilsModel.setCachePath(null);
                        }
                    } else {
                        goodsDetilsModel.setCachePath(fileName);
                    }

                    Message msg = new Message();
                    loadImgHandler.sendMessage(msg);
                } catch (Exception e) {
                }
            }
        }).start();
    }


    /**
     * Toggles one option. Disabled options ignore taps. Selecting paints the option orange with
     * white text and passes false to childIsCanSelect; a second tap restores the normal style and
     * passes true, meaning the row's choice is cleared.
     */
    private View.OnClickListener textOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TextViewTag textViewTag = (TextViewTag) v.getTag();
            if (textViewTag.canClick) {
                if (!textViewTag.isSelect) {
                    v.setBackgroundResource(R.drawable.shape_crile_btn_back_orange);
                    ((TextView) v).setTextColor(Color.parseColor("#ffffff"));
                    textViewTag.isSelect = true;
                    childIsCanSelect(v, false);
                } else {
                    v.setBackgroundResource(R.drawable.shap_crile_no_back_low_white);
                    ((TextView) v).setTextColor(mContext.getResources().getColor(R.color.search_ctrl_tuijian_color));
                    textViewTag.isSelect = false;
                    childIsCanSelect(v, true);
                }
            }
        }
    };

    /**
     * 初始化选择flag
     */
    private void initSelectParamsLayout() {

        //Line layout是通过设置参数，来让添加的sku显示
        LinearLayout.LayoutParams linLayoutParams = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // Builds the option rows: for each attribute a label "name:" and a LinearLineWrapLayout
        // are added to select_params_layout, and each value gets its own centred LinearLayout
        // holding a single-line, ellipsized TextView tagged with its row, index and value. Only
        // row 0 starts clickable; later rows wait for childIsCanSelect. The last row gets a plain
        // white background while the others use the divider drawable.
        LinearLayout.LayoutParams paramsTextparams = new LinearLayout.LayoutParams
                (LayoutParams.WRAP_CONTENT, ViewUtils.dpToPx(mContext, 25));
        paramsTextparams.setMargins(0, ViewUtils.dpToPx(mContext, 10), ViewUtils.dpToPx(mContext, 10), ViewUtils.dpToPx(mContext, 8));//4个参数按顺序分别是左上右下

        LinearLayout.LayoutParams childlinAndlayoutParams = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.WRAP_CONTENT, ViewUtils.dpToPx(mContext, 35));


        LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textViewParams.setMargins(0, ViewUtils.dpToPx(mContext, 16), ViewUtils.dpToPx(mContext, 20), ViewUtils.dpToPx(mContext, 7));

        for (int i = 0; i < selectParams.size(); i++) {
            selectString.add(new SelectString());
            LinearLineWrapLayout linearLayout = new LinearLineWrapLayout(mContext);
            if (i == selectParams.size() - 1) {
                linearLayout.setBackgroundResource(R.color.white);
            } else {
                linearLayout.setBackgroundResource(R.drawable.layer_list_downline);
            }

            List<TextView> linSelectParams = new ArrayList<>();
            selectParamsViews.add(linSelectParams);
            TextView textPro = new TextView(mContext);
            textPro.setTextColor(Color.BLACK);
            textPro.setText(goodsDetilsModel.getSelectNames().get(i) + ":");
            textPro.setTextSize(13f);
            textPro.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            select_params_layout.addView(textPro, textViewParams);
            select_params_layout.addView(linearLayout, linLayoutParams);
            //初始化横向布局中的子布局
            for (int j = 0; j < selectParams.get(i).size(); j++) {
                LinearLayout linParamsText = new LinearLayout(mContext);

                TextViewTag textViewTag = new TextViewTag();
                textViewTag.linNumber = i;
                textViewTag.ourNumber = j;
                textViewTag.paramContext = selectParams.get(i).get(j);
                if (i == 0) {
                    textViewTag.canClick = true;//第一行默认可以点击
                }

                linParamsText.setGravity(Gravity.CENTER);
                TextView paramsTextView = new TextView(mContext);
                paramsTextView.setMinWidth(ViewUtils.dpToPx(mContext, 64));
                paramsTextView.setPadding(ViewUtils.dpToPx(mContext, 5), 0, ViewUtils.dpToPx(mContext, 5), 0);
                paramsTextView.setBackgroundResource(R.drawable.shap_crile_no_back_low_white);
                paramsTextView.setTextColor(mContext.getResources().getColor(R.color.search_ctrl_tuijian_color));

                paramsTextView.setTextSize(12f);
                paramsTextView.setGravity(Gravity.CENTER);
                paramsTextView.setSingleLine();
                paramsTextView.setTag(textViewTag);

                paramsTextView.setText(selectParams.get(i).get(j));
                paramsTextView.setEllipsize(TextUtils.TruncateAt.END);
                // With a single attribute row, a value is disabled when the first SKU whose first
                // item equals it has stock of 0 or less; a value that matches no SKU stays
                // clickable.
                if (selectParams.size() == 1) {
                    for (int h1 = 0; h1 < goodsDetilsModel.getGoodsPropModels().size(); h1++) {
                        if (selectSingleParamIsCurrent(goodsDetilsModel.getGoodsPropModels().get(h1), selectParams.get(i).get(j))) {
                            if (goodsDetilsModel.getGoodsPropModels().get(h1).getGoodsNumber() <= 0) {
                                textViewTag.canClick = false;
                                paramsTextView.setBackgroundResource(R.drawable.shap_crile_no_back_cannot_click);
                                paramsTextView.setTextColor(mContext.getResources().getColor(R.color.search_ctrl_tuijian_color));
                            }
                            break;
                        }
                    }
                }
                paramsTextView.setOnClickListener(textOnClickListener);
                paramsTextViewList.add(paramsTextView);
                linSelectParams.add(paramsTextView);
                linearLayout.addView(linParamsText, childlinAndlayoutParams);
                linParamsText.addView(paramsTextView, paramsTextparams);
                // The first option of row 0 is kept public as defaultTextView.
                if (i == 0 && j == 0) {
                    defaultTextView = paramsTextView;
                }
            }
        }
    }

    /**
     * 设置点击完选项后，其他的是否可以选择
     *
     * @param v 当前控件
     */
    final void childIsCanSelect(View v, boolean cursorByDefalut) {

        // Handles a select (cursorByDefalut false) or a deselect (true) in one row. It stores or
        // clears the row's value, resets the row's other options to unselected in their normal or
        // disabled style, then either recomputes the next row or, for the last row, resolves the
        // SKU. Finally it updates goodsNumber, the stock label and the buttons from the resolved
        // SKU.
        TextViewTag textViewTag = (TextViewTag) v.getTag();
        //判断是选中还是取消
        if (cursorByDefalut) {
            selectString.get(textViewTag.linNumber).selectParam = "";
        } else {
            selectString.get(textViewTag.linNumber).selectParam = textViewTag.paramContext;
        }

        //选择的项中其他为未选择状态
        for (int i = 0; i < selectParamsViews.get(textViewTag.linNumber).size(); i++) {
            LogUtil.debug("textViewTag", "textViewTag -->change click ");
            if (textViewTag.ourNumber != i) {
                LogUtil.debug("textViewTag", "textViewTag -->change clickss");
                ((TextViewTag) selectParamsViews.get(textViewTag.linNumber).get(i).getTag()).isSelect = false;
                if (((TextViewTag) selectParamsViews.get(textViewTag.linNumber).get(i).getTag()).canClick) {
                    selectParamsViews.get(textViewTag.linNumber).get(i).setBackgroundResource(R.drawable.shap_crile_no_back_low_white);
                    selectParamsViews.get(textViewTag.linNumber).get(i).setTextColor(mContext.getResources().getColor(R.color.search_ctrl_tuijian_color));
                } else {
                    LogUtil.debug("textViewTag", "textViewTag -->change color");
                    selectParamsViews.get(textViewTag.linNumber).get(i).setBackgroundResource(R.drawable.shap_crile_no_back_cannot_click);
                    selectParamsViews.get(textViewTag.linNumber).get(i).setTextColor(mContext.getResources().getColor(R.color.search_ctrl_tuijian_color));
                }
            }
        }
        // The clicked row is above the last row, so only the next row is recomputed here and the
        // resolved SKU is cleared; rows further down keep their current flags.
        if (textViewTag.linNumber < selectParamsViews.size() - 1) {
            // The row just above the last one also checks stock for each last-row option, because
            // with these two rows chosen the full combination is known.
            if (textViewTag.linNumber == selectParamsViews.size() - 2) {
                for (int i = 0; i < selectParamsViews.get(textViewTag.linNumber + 1).size(); i++) {
                    selectString.get(textViewTag.linNumber + 1).selectParam = "";
                    // Each next-row option is checked against the SKUs whose getSkuProps()
                    // contains both the clicked value and the option's value; the first such SKU
                    // decides. Other rows' choices take part only in the stock lookup below.
                    boolean isInclude = false;
                    for (int h1 = 0; h1 < goodsDetilsModel.getGoodsPropModels().size(); h1++) {
                        //这个属性存在
                        if (goodsDetilsModel.getGoodsPropModels().get(h1).getSkuProps().contains(textViewTag.paramContext) &&
                                goodsDetilsModel.getGoodsPropModels().get(h1).getSkuProps().contains(((TextViewTag) selectParamsViews.get(textViewTag.linNumber + 1).get(i).getTag()).paramContext)) {
                            selectParamsViews.get(textViewTag.linNumber + 1).get(i).setBackgroundResource(R.drawable.shap_crile_no_back_low_white);
                            selectParamsViews.get(textViewTag.linNumber + 1).get(i).setTextColor(mContext.getResources().getColor(R.color.search_ctrl_tuijian_color));
                            // On select, the candidate value is written into the next row's slot
                            // and the SKU matching every row's choice in order is looked up; the
                            // option is clickable only if that SKU's stock is above 0. If no SKU
                            // matches, a fresh GoodsPropModel's stock is checked instead.
                            if (!cursorByDefalut) {
                                List<SelectString> tempString = new ArrayList<>();
                                tempString = selectString;
                                //最后一行选择状态的改变不应该去影响最后一行存储的变化，所以节点就放在这里
                                tempString.get(textViewTag.linNumber + 1).selectParam = ((TextViewTag) selectParamsViews.get(textViewTag.linNumber + 1).get(i).getTag()).paramContext;

                                //判断该被选中的状态容量是否大于0
                                GoodsPropModel thisOurSelect = new GoodsPropModel();
                                // Example: rows Color and Size, SKUs Red/S stock 3, Red/M stock 0,
                                // Blue/L stock 2, and Red is clicked. S finds Red/S with stock 3
                                // and becomes clickable, M finds Red/M with stock 0 and is
                                // disabled, and L has no SKU with Red and is handled by the
                                // no-match branch.
                                for (int h = 0; h < goodsDetilsModel.getGoodsPropModels().size(); h++) {
                                    if (selectParamsIsCurrentByTemp(goodsDetilsModel.getGoodsPropModels().get(h), tempString)) {
                                        thisOurSelect = goodsDetilsModel.getGoodsPropModels().get(h);
                                        break;
                                    }
                                }
                                if (thisOurSelect.getGoodsNumber() <= 0) {
                                    ((TextViewTag) selectParamsViews.get(textViewTag.linNumber + 1).get(i).getTag()).canClick = false;
                                    selectParamsViews.get(textViewTag.linNumber + 1).get(i).setBackgroundResource(R.drawable.shap_crile_no_back_cannot_click);
                                    selectParamsViews.get(textViewTag.linNumber + 1).get(i).setTextColor(mContext.getResources().getColor(R.color.search_ctrl_tuijian_color));
                                } else {
                                    ((TextViewTag) selectParamsViews.get(textViewTag.linNumber + 1).get(i).getTag()).canClick = true;
                                }
                            } else {
                                ((TextViewTag) selectParamsViews.get(textViewTag.linNumber + 1).get(i).getTag()).canClick = false;
                            }
                            //不用理会该选项是否被选中，都不应该
                            ((TextViewTag) selectParamsViews.get(textViewTag.linNumber + 1).get(i).getTag()).isSelect = false;
                            isInclude = true;
                            break;
                        }
                    }
                    // 没有任何商品属性时保持原样
                    if (!isInclude && goodsDetilsModel.getGoodsPropModels().size() > 0) {
                        // An option that shares no SKU with the clicked value is shown disabled
                        // and ends with canClick false either way. When the goods has no SKU at
                        // all, the option is left as it was.
                        selectParamsViews.get(textViewTag.linNumber + 1).get(i).setBackgroundResource(R.drawable.shap_crile_no_back_cannot_click);
                        selectParamsViews.get(textViewTag.linNumber + 1).get(i).setTextColor(mContext.getResources().getColor(R.color.search_ctrl_tuijian_color));
                        if (cursorByDefalut) {
                            ((TextViewTag) selectParamsViews.get(textViewTag.linNumber + 1).get(i).getTag()).canClick = false;
                        } else {
                            ((TextViewTag) selectParamsViews.get(textViewTag.linNumber + 1).get(i).getTag()).canClick = true;
                        }

                        //不用理会该选项是否被选中，都不应该
                        ((TextViewTag) selectParamsViews.get(textViewTag.linNumber + 1).get(i).getTag()).canClick = false;
                        ((TextViewTag) selectParamsViews.get(textViewTag.linNumber + 1).get(i).getTag()).isSelect = false;
                    }
                }
            } else {
                // Rows above the second-to-last only check that the option shares some SKU with
                // the clicked value, with no stock test. They become clickable on select and
                // disabled on deselect.
                for (int i = 0; i < selectParamsViews.get(textViewTag.linNumber + 1).size(); i++) {
                    selectString.get(textViewTag.linNumber + 1).selectParam = "";
                    boolean isInclude = false;
                    for (int h1 = 0; h1 < goodsDetilsModel.getGoodsPropModels().size(); h1++) {
                        //这个属性存在
                        if (goodsDetilsModel.getGoodsPropModels().get(h1).getSkuProps().contains(textViewTag.paramContext) &&
                                goodsDetilsModel.getGoodsPropModels().get(h1).getSkuProps().contains(((TextViewTag) selectParamsViews.get(textViewTag.linNumber + 1).get(i).getTag()).paramContext)) {
                            selectParamsViews.get(textViewTag.linNumber + 1).get(i).setBackgroundResource(R.drawable.shap_crile_no_back_low_white);
                            selectParamsViews.get(textViewTag.linNumber + 1).get(i).setTextColor(mContext.getResources().getColor(R.color.search_ctrl_tuijian_color));
                            //如果为选中状态，那么可以选择
                            if (cursorByDefalut) {
                                ((TextViewTag) selectParamsViews.get(textViewTag.linNumber + 1).get(i).getTag()).canClick = false;
                            } else {
                                ((TextViewTag) selectParamsViews.get(textViewTag.linNumber + 1).get(i).getTag()).canClick = true;
                            }
                            ((TextViewTag) selectParamsViews.get(textViewTag.linNumber + 1).get(i).getTag()).isSelect = false;
                            isInclude = true;
                            break;
                        }
                    }
                    // 没有任何商品属性时保持原样
                    if (!isInclude && goodsDetilsModel.getGoodsPropModels().size() > 0) {
                        selectParamsViews.get(textViewTag.linNumber + 1).get(i).setBackgroundResource(R.drawable.shap_crile_no_back_cannot_click);
                        selectParamsViews.get(textViewTag.linNumber + 1).get(i).setTextColor(mContext.getResources().getColor(R.color.search_ctrl_tuijian_color));
                        if (cursorByDefalut) {
                            ((TextViewTag) selectParamsViews.get(textViewTag.linNumber + 1).get(i).getTag()).canClick = false;
                        } else {
                            ((TextViewTag) selectParamsViews.get(textViewTag.linNumber + 1).get(i).getTag()).canClick = true;
                        }
                        ((TextViewTag) selectParamsViews.get(textViewTag.linNumber + 1).get(i).getTag()).canClick = false;
                        //不用理会该选项是否被选中
                        ((TextViewTag) selectParamsViews.get(textViewTag.linNumber + 1).get(i).getTag()).isSelect = false;
                    }
                }
            }


            // Any change above the last row drops the resolved SKU, so the user must pick from the
            // last row again before buying.
            selectGoodsPropModel = null;
            saleGoodsModel.setGoodsPropModel(null);
        } else {
            //如果是最后一行的选择状态，选择一个点选型判断
            if (!cursorByDefalut) {
                // The first SKU whose items equal every row's choice, in row order, becomes the
                // selection; if none matches, nothing is assigned here.
                for (int h1 = 0; h1 < goodsDetilsModel.getGoodsPropModels().size(); h1++) {
                    if (selectParamsIsCurrent(goodsDetilsModel.getGoodsPropModels().get(h1))) {
                        selectGoodsPropModel = goodsDetilsModel.getGoodsPropModels().get(h1);
                        saleGoodsModel.setGoodsPropModel(selectGoodsPropModel);
                        break;
                    }
                }
            } else {
                selectGoodsPropModel = null;
                saleGoodsModel.setGoodsPropModel(null);
            }
        }


        // With a SKU resolved, its stock becomes the quantity cap and the label shows it; a stock
        // of 0 or less shows a toast and disables the buttons.
        if (saleGoodsModel.getGoodsPropModel() != null) {
            goodsNumber = saleGoodsModel.getGoodsPropModel().getGoodsNumber();
            String suppTiltle = getResources().getString(R.string.supplay_title1) + saleGoodsModel.getGoodsPropModel().getGoodsNumber() + getResources().getString(R.string.supplay_title2);
            select_params_goods_number.setText(suppTiltle);
            if (saleGoodsModel.getGoodsPropModel().getGoodsNumber() > 0) {
                canAddGoodsCart = true;
                changeBtnCanClick(true);
            } else {
                canAddGoodsCart = false;
                ToastUtils.showToastRes(R.string.supply_not_enough);
                changeBtnCanClick(false);
            }
        } else {
            // Without a SKU the cap is 0, so the text watcher resets any typed count to 0, while
            // the label falls back to the goods-level stock.
            goodsNumber = 0;
            String suppTiltle = getResources().getString(R.string.supplay_title1) + goodsDetilsModel.getGoodsNumber() + getResources().getString(R.string.supplay_title2);
            select_params_goods_number.setText(suppTiltle);
            canAddGoodsCart = false;
            changeBtnCanClick(false);
        }
    }

    //返回最后选中的商品属性model
    private GoodsPropModel getSelectGoodsPropModel() {
        // Returns the SKU stored by the last successful last-row resolution, or null.
        return selectGoodsPropModel;
    }

    //判断选中的对象属性是否与选中的数据对象的选中属性是否一致
    private boolean selectParamsIsCurrent(GoodsPropModel goodsPropModel) {
        // True only when, for each row j, the SKU's j-th item equals that row's choice. A SKU with
        // fewer items than rows never matches, and extra items are ignored. An unchosen row ("")
        // matches only an empty item.
        boolean isCurren = false;
        for (int j = 0; j < selectString.size(); j++) {
            if (j >= goodsPropModel.getSkuItemList().size()
                    || !goodsPropModel.getSkuItemList().get(j).equals(selectString.get(j).selectParam)) {
                return isCurren;
            }
        }
        isCurren = true;
        return isCurren;
    }

    //判断选中的对象属性是否与选中的数据对象的选中属性是否一致
    private boolean selectSingleParamIsCurrent(GoodsPropModel goodsPropModel, String param) {
        // Matches on the SKU's first item alone; a SKU with an empty item list never matches. Used
        // only when the goods has a single attribute row.
        boolean isCurren = false;
        if (goodsPropModel.getSkuItemList().size() == 0) {
            return false;
        } else {
            if (goodsPropModel.getSkuItemList().get(0).equals(param)) {
                return true;
            }
        }
        return isCurren;
    }

    //临时State 判断选中的对象属性是否与选中的数据对象的选中属性是否一致
    private boolean selectParamsIsCurrentByTemp(GoodsPropModel goodsPropModel, List<SelectString> tempString) {
        // Same comparison as selectParamsIsCurrent for the given list, but with no length guard:
        // the SKU must have at least as many items as the list has rows, or get(h) throws
        // IndexOutOfBoundsException.
        boolean isCurren = false;
        for (int h = 0; h < tempString.size(); h++) {
            if (!goodsPropModel.getSkuItemList().get(h).equals(tempString.get(h).selectParam)) {
                return isCurren;
            }
        }
        isCurren = true;
        return isCurren;
    }

    /**
     * Per-option state stored as the TextView tag: linNumber is the row, ourNumber the position in
     * the row, paramContext the value text, canClick whether taps are honoured and isSelect the
     * toggle state read by textOnClickListener.
     */
    private class TextViewTag {
        public int linNumber = 0;
        public int ourNumber = 0;
        public String paramContext = "";
        public boolean canClick = false;
        public boolean isSelect = false;
    }

    /**
     * Mutable holder for one row's choice, so a row's value can be replaced in place inside
     * selectString.
     */
    private class SelectString {
        public String selectParam = "";
    }

    /**
     * 根据当前个数设置减少按钮图片样式
     *
     * @param num 购买个数
     */
    final void setReduceImgByGoodsNum(int num) {
        // Counts of 1 or less show the dimmed minus icon, matching the rule that the minus button
        // never goes below 1.
        if (1 >= num) {
            select_params_reduce.setImageResource(R.drawable.cuts_ico_low);
        } else {
            select_params_reduce.setImageResource(R.drawable.cuts_ico_normal);
        }
    }

    /**
     * Every branch, including the field cursor and keyboard branches, runs only while
     * canAddGoodsCart is true.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (canAddGoodsCart) {
                switch (v.getId()) {
                    case R.id.select_params_reduce:
                        // Decrements only above 1, so the minus button never brings the count
                        // below 1; setText then passes the new count through the text watcher.
                        if (saleGoodsModel.getGoodsNumber() > 1) {
                            saleGoodsModel.setGoodsNumber(saleGoodsModel.getGoodsNumber() - 1);
                            select_params_choice_number.setText(String.valueOf(saleGoodsModel.getGoodsNumber()));
                        }
                        setReduceImgByGoodsNum(saleGoodsModel.getGoodsNumber());
                        break;
                    case R.id.select_params_add:
                        // The add button is capped by the goods-level stock, while the text
                        // watcher clamps to goodsNumber. Example: goods stock 10, SKU stock 4,
                        // count 4: add sets 5, and the watcher puts the count back to 4 with a
                        // stock toast.
                        if (saleGoodsModel.getGoodsNumber() >= goodsDetilsModel.getGoodsNumber()) {
                            ToastUtils.showToast("超出最大库存");
                        } else {
                            saleGoodsModel.setGoodsNumber(saleGoodsModel.getGoodsNumber() + 1);
                            select_params_choice_number.setText(String.valueOf(saleGoodsModel.getGoodsNumber()));
                        }
                        setReduceImgByGoodsNum(saleGoodsModel.getGoodsNumber());
                        break;
                    case R.id.goods_select_add_goods_to_cart:
                        addCart();
                        break;
                    case R.id.goods_select_buy_goods:
                        // Without a logged-in user isLogin opens the login screen and the purchase
                        // stops.
                        if (!isLogin()) {
                            break;
                        }
                        buyGoods();
                        break;
                    case R.id.select_params_choice_number:
                        select_params_choice_number.setCursorVisible(true);
                        break;
                    case R.id.goods_show_select_view:
                        select_params_choice_number.setCursorVisible(false);
                        KeyboardUtils.hideKeyboard((Activity) mContext);
                        break;
                    default:
                        select_params_choice_number.clearFocus();
                        select_params_choice_number.setCursorVisible(false);
                        KeyboardUtils.hideKeyboard((Activity) mContext);
                        break;
                }
            }
        }
    };

    /**
     * Order of checks: login first, then a running animation skips the tap, so one add-to-cart
     * runs per animation.
     */
    final void addCart() {
        if (!isLogin()) {
            return;
        }
        if (addGoodsCartAnimationing) {
            return;
        }
        addShopCart(handler);
    }

    /**
     * Receives the add-to-cart reply. It acts only on what 257; a non-zero arg1 shows msg.obj's
     * text, and only while NeStateBroadCastReceiver.connected is true. Returning false marks the
     * message as not handled.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 257:
                    if (msg.arg1 == 0) {
                        int tempCount = msg.arg2;
                    } else {
                        if (NeStateBroadCastReceiver.connected) {
                            ToastUtils.showToast(msg.obj.toString());
                        }
                    }
                    break;
            }
            return false;
        }
    });

    public void removeThisView() {
        // Detaches this panel from the parent given to the constructor.
        fatherView.removeView(this);
    }

    public void setHidden(int visible) {
        // Hides the soft keyboard through this view's window token before the visibility change,
        // which goes through the overridden setVisibility.
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(this.getWindowToken(), 0);

        setVisibility(visible);
    }

    private boolean isCanAddGoods() {
        // Checks in this order and shows the first failing toast: count above the goods-level
        // stock, count below 1, then no SKU or one with an empty gpId. A null saleGoodsModel
        // returns false with no toast.
        boolean isFlag = false;
        if (saleGoodsModel != null) {
            if (saleGoodsModel.getGoodsNumber() > goodsDetilsModel.getGoodsNumber()) {
                Toast.makeText(mContext, mContext.getString(R.string.outof_supply), Toast.LENGTH_SHORT).show();
            } else if (saleGoodsModel.getGoodsNumber() < 1) {
                Toast.makeText(mContext, mContext.getString(R.string.no_select_count), Toast.LENGTH_SHORT).show();
            } else if (saleGoodsModel.getGoodsPropModel() == null || saleGoodsModel.getGoodsPropModel().getGpId().equals("")) {
                Toast.makeText(mContext, mContext.getString(R.string.no_select_goods_params), Toast.LENGTH_SHORT).show();
            } else {
                isFlag = true;
            }
        }
        return isFlag;
    }

    // 打包购物的基本信息
    private SaleGoodsModel paperSaleGoodsInfo() {

        // Builds a new SaleGoodsModel for the cart or order, and also writes the final unit price
        // back into saleGoodsModel. The first price tier in list order whose minNumber is at most
        // the count applies its discount as a percentage of the shop price. Example: shop price
        // "20.00", tiers [min 10 at 80, min 5 at 90] and count 6: the first tier fails, the second
        // gives 0.9 × 20 = 18, formatted with CommonUtils.decimalFormat. With no matching tier the
        // plain shop price stays.
        saleGoodsModel.setShopPrice(goodsDetilsModel.getShopPrice());
        SaleGoodsModel tempSaleModel = new SaleGoodsModel();
        tempSaleModel.setGoodsNumber(saleGoodsModel.getGoodsNumber());
        tempSaleModel.setGoodsId(goodsDetilsModel.getGoodsId());
        tempSaleModel.setGoodsPropModel(saleGoodsModel.getGoodsPropModel());
        // An empty image URL is stored when the goods has no gallery images.
        if (goodsDetilsModel.getGoodsGallery() != null && goodsDetilsModel.getGoodsGallery().size() > 0) {
            tempSaleModel.setImgUrl(goodsDetilsModel.getGoodsGallery().get(0).getImageUrl());
        } else {
            tempSaleModel.setImgUrl("");
        }
        int number = goodsDetilsModel.getListPrices().size();
        for (int i = 0; i < number; i++) {
            if (saleGoodsModel.getGoodsNumber() >= goodsDetilsModel.getListPrices().get(i).getMinNumber()) {
                float price = (goodsDetilsModel.getListPrices().get(i).getDiscount() / 100f) * Float.parseFloat(goodsDetilsModel.getShopPrice());
                saleGoodsModel.setShopPrice(CommonUtils.decimalFormat.format(price));
                break;
            }
        }
        tempSaleModel.setIsChecked(1);//默认全选
        tempSaleModel.setWeight(0);
        tempSaleModel.setShopPrice(saleGoodsModel.getShopPrice());
        tempSaleModel.setProviderName(goodsDetilsModel.getProviderName());
        tempSaleModel.setProviderId(goodsDetilsModel.getProviderId());
        tempSaleModel.setProviderLogoUrl(goodsDetilsModel.getProvitorUrl());
        tempSaleModel.setGoodsName(goodsDetilsModel.getGoodsName());
        return tempSaleModel;
    }

    /**
     * 加入购物车
     */
    private void addShopCart(Handler handler) {
        // After validation, the flying cart icon is shown and animated and the flag is raised
        // before the request is sent. The panel hides when the animation ends, whatever the server
        // reply is; the reply is handled separately by the handler passed in.
        if (isCanAddGoods()) {
            Animation cartAnim = AnimationUtils.loadAnimation(mContext, R.anim.cart_anim);
            cartAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    addGoodsCartAnimationing = false;
                    setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            goods_info_select_cart_image.setVisibility(VISIBLE);
            goods_info_select_cart_image.startAnimation(cartAnim);
            addGoodsCartAnimationing = true;
            goodsDetilsHttpCtrl.addToCart(paperSaleGoodsInfo(), handler);
        }
    }

    /**
     * 立即购买商品
     */
    final void buyGoods() {
        // After the same validation as the cart, the single packed item is passed in a list under
        // "order_list" together with the "buy_goods" flag set to true.
        if (isCanAddGoods()) {
            ArrayList<SaleGoodsModel> tempGoodsList = new ArrayList<SaleGoodsModel>();
            tempGoodsList.add(paperSaleGoodsInfo());
            Bundle bundle = new Bundle();
            bundle.putSerializable("order_list", tempGoodsList);
            Intent intent = new Intent(mContext, OrderSubmitActivity.class);
            intent.putExtra("buy_goods", true);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        }
    }

    /**
     * Returns false and opens LoginDetilActivity when LoginCtrl.currentUser is null; otherwise
     * returns true and does nothing else.
     */
    final boolean isLogin() {
        boolean isFlag = false;
        if (LoginCtrl.currentUser == null) {
            Intent intent = new Intent(mContext, LoginDetilActivity.class);
            mContext.startActivity(intent);
        } else {
            isFlag = true;
        }
        return isFlag;
    }
}
