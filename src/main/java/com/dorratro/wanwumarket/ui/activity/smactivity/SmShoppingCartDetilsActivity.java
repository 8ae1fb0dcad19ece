/*
 * Shows one supplier's cart: onStart loads that provider's goods through GoodsDetailsHttpCtrl into
 * a SupplierCartAdapter, and helper classes that are given this activity (handlers, listeners,
 * callbacks) drive its package-visible methods such as updateTotal, updateBottomBar, checkout and
 * clearCart. Goods that are checked, in stock and on sale form the selection. That selection sets
 * the displayed total, the minimum-order state of the checkout button and the list that
 * submitOrder sends. Edited quantities are pushed back to the server in onPause. The views must be
 * bound in onCreate before any of these methods run.
 */
package com.dorratro.wanwumarket.ui.activity.smactivity;

import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorratro.api.GoodsDetailsHttpCtrl;
import com.dorratro.infomodel.SaleGoodsModel;
import com.dorratro.request.ConfirmOrderRequest;
import com.dorratro.request.DeleteCartByUserIdRequest;
import com.dorratro.request.GetOrderActiveMsgRequest;
import com.dorratro.request.model.CartReBuyModel;
import com.dorratro.request.model.ConfirmOrderCartModel;
import com.dorratro.request.model.SmGoodsModel;
import com.dorratro.tools.CommonUtils;
import com.dorratro.tools.DimensionUtils;
import com.dorratro.tools.LogUtil;
import com.dorratro.tools.ToastUtils;
import com.dorratro.view.adapter.GoodsCartListener;
import com.dorratro.view.adapter.SupplierCartAdapter;
import com.dorratro.view.defineview.MImageView;
import com.dorratro.view.defineview.RoundCornerTextView;
import com.dorratro.wanwumarket.App;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.activity.base.WWBaseActivity;
import com.dorratro.wanwumarket.ui.dialog.InfoDialog;
import com.dorratro.wanwumarket.ui.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class SmShoppingCartDetilsActivity extends WWBaseActivity implements GoodsCartListener {


    private LinearLayout actionChangeLayout;
    private RelativeLayout rootLayout;

    private LinearLayout defineViewLayout;
    private TextView continueBuyText;

    MImageView selectAllButton;

    private ListView listView;

    private TextView tipsText;

    private TextView cartTotalPrice;
    TextView clearingOrderButton;
    /**
     * Four dp converted to pixels once, when the class is loaded, using the application context
     * rather than this activity.
     */
    private static final int itemSpacing = (int) DimensionUtils.dipToPx(App
            .getInstance(), 4.0F);


    LinearLayout actTitleLayout;
    TextView marqueeText;
    RoundCornerTextView actTag;


    LoadingDialog loadingDialog;


    // 底部空视图
    private LinearLayout emptyView;
    private TextView goToSupplyText;

    SupplierCartAdapter cartAdapter;

    private GoodsDetailsHttpCtrl cartManager = new GoodsDetailsHttpCtrl();
    LinearLayout tipsLayout;

    private float totalAmount = 0;// 商品总金额

    private CartReBuyModel cartRebuyInfo = null;
    /**
     * Passed as the size argument to loadPagedGoods, together with page 1, in onStart.
     */
    private int cartSize = 1000;
    private TextView cleanAllButton;
    int lastIndex;
    int providerId = 0;
    /**
     * Read from the launch intent; updateTotal disables checkout while the checked total is below
     * it, and the default 0 never disables it.
     */
    private float deliverPrice = 0;//起送金额

    private TextView providerNameText;
    private TextView detailsProviderNameText;
    String providerName = "";

    private Handler cartHandler = new Handler(new ActBannerHandler(this));

    private DataSetObserver dataObserver = new CartDataObserver(this);


    private View headerView;

    /**
     * Refers to the live activity from onCreate until onDestroy and is null at other times; being
     * static, it must be cleared in onDestroy so the activity can be collected.
     */
    public static SmShoppingCartDetilsActivity instance = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // start does not put cart_rebuy_info, so after a launch through start this is null and
        // refreshRebuyTips hides the tips bar.
        cartRebuyInfo = (CartReBuyModel) intent
                .getSerializableExtra("cart_rebuy_info");


        providerId = intent.getIntExtra("shoppingcart_providerid", 0);
        providerName = intent.getStringExtra("name_provider");
        deliverPrice = intent.getFloatExtra("deliverPrice_provider", 0);

        // The layout must be set before initViews looks up views. initViews must run before
        // initHeaderView, refreshRebuyTips and setupList, which use defineViewLayout, tipsLayout,
        // listView and the buttons it binds. providerName is read above so that initHeaderView can
        // show it.
        setContentView(R.layout.shopping_cart_provider_detils_layout);
        instance = this;
        initViews();
        initHeaderView();

        refreshRebuyTips();
        // Created before setupList and before any click can reach clearCart, which shows it
        // without a null check.
        loadingDialog = new LoadingDialog(SmShoppingCartDetilsActivity.this, false,
                R.string.string_loading);

        setupList();
    }


    /**
     * providerId selects the goods loaded in onStart, and deliverPrice becomes the minimum order
     * amount compared in updateTotal.
     */
    public static void start(Context context, String platformName, int
            cartNum, int
                                     providerId, float deliverPrice) {
        Intent intent = new Intent(context, SmShoppingCartDetilsActivity.class);
        intent.putExtra("shoppintcart_size", cartNum);
        intent.putExtra("shoppingcart_providerid", providerId);
        intent.putExtra("deliverPrice_provider", deliverPrice);
        intent.putExtra("name_provider", platformName);
        context.startActivity(intent);
    }





    private Handler cartUpdateHandler = new Handler(new ShoppingCartDetailsHandler(this));


    /**
     * Runs on every return to the foreground, so the list is reloaded each time; results arrive
     * through cartUpdateHandler.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // 加载购物车列表
        cartManager.loadPagedGoods(providerId,cartSize, 1, cartUpdateHandler);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    /**
     * Only goods flagged as edited are sent, one updateGoods call each, so quantity changes made
     * in the list are saved when the page leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (cartAdapter != null) {
            for (SaleGoodsModel goodsModel : cartAdapter.getGoodsList()) {
                if (goodsModel.isEdited()) {
                    cartManager.updateGoods(goodsModel);
                }
            }
        }
    }

    /**
     * Only the rebuy info is refreshed; providerId, providerName and deliverPrice keep the values
     * from the intent that created the activity.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        cartRebuyInfo = (CartReBuyModel) intent
                .getSerializableExtra("cart_rebuy_info");

        refreshRebuyTips();
    }

    /**
     * 刷新再次购物提示
     */
    private void refreshRebuyTips() {

        // With no rebuy info, or with no failures, the bar is hidden. When there are failures, the
        // message is shown as a toast and the bar keeps its current visibility.
        if (cartRebuyInfo == null) {
            tipsLayout.setVisibility(View.GONE);
        } else {
            if (cartRebuyInfo.getFailNum() > 0) {
                ToastUtils.showToast(cartRebuyInfo.getMsg());
            } else {
                tipsLayout.setVisibility(View.GONE);
            }
        }
    }


    private void setupList() {

        // The same clickListener instance is attached to the checkout, back and clear-all buttons
        // here, and to continueBuyText and the empty view's link elsewhere.
        clearingOrderButton.setOnClickListener(clickListener);
        findViewById(R.id.shopping_cart_back_btn).setOnClickListener(
                clickListener);

        cleanAllButton.setOnClickListener(clickListener);

        cartAdapter = new SupplierCartAdapter(SmShoppingCartDetilsActivity.this,
                providerId);
        // CartActionListener is given this activity, so changes made in the adapter's rows can
        // call back into it.
        cartAdapter.setOnChangeListener(new CartActionListener(this));

        listView.setAdapter(cartAdapter);

    }




    private void initViews() {
        rootLayout = (RelativeLayout) findViewById(R.id.shopping_cart_root_layout);
        listView = (ListView) findViewById(R.id.shopping_cart_listView);

        // The header is added here, before setupList calls setAdapter; that is the order ListView
        // expects on older platform versions.
        headerView = LayoutInflater.from(this)
                .inflate(R.layout.shopping_cat_titel, null);
        listView.addHeaderView(headerView);

        tipsLayout = (LinearLayout) findViewById(R.id.shopping_cart_tips_layout);
        tipsText = (TextView) findViewById(R.id.shopping_cart_tips_text);

        continueBuyText = (TextView) findViewById(R.id.shopping_cart_continue_buy);


        actionChangeLayout = (LinearLayout) findViewById(R.id.shopping_cart_action_change_layout);


        clearingOrderButton = (TextView) findViewById(R.id.clearing_order_btn);

        cartTotalPrice = (TextView) findViewById(R.id.cart_all_price);

        actTitleLayout = (LinearLayout) findViewById(R.id.shopping_cart_act_title_layout);
        marqueeText = (TextView) findViewById(R.id.marquee_text);

        actTag = (RoundCornerTextView) findViewById(R.id.shopping_cart_act_tag);
        // This is looked up in the list header rather than in the activity layout; initHeaderView
        // adds the select-all row into it.
        defineViewLayout = (LinearLayout) headerView.findViewById(R.id.shopping_cart_define_view);
        detailsProviderNameText = (TextView) findViewById(R.id.shopping_cart_detils_providername);

        continueBuyText.setOnClickListener(clickListener);

        cleanAllButton = (TextView) findViewById(R.id.btn_clean_all);
    }

    /**
     * Needs initViews to have run first, since it adds into defineViewLayout. The row stays hidden
     * until updateBottomBar finds goods in the cart.
     */
    void initHeaderView() {
        View view = LayoutInflater.from(this).inflate(R.layout.sm_shopping_detils_header_mview, null);
        selectAllButton = (MImageView) view.findViewById(R.id.shop_cart_select_all_btn);
        providerNameText = (TextView) view.findViewById(R.id.provider_name);
        providerNameText.setText(providerName);


        selectAllButton.setOnClickListener(new SelectAllClickListener
                (this));


        defineViewLayout.addView(view);
        defineViewLayout.setVisibility(View.GONE);
    }

    private View.OnClickListener clickListener = new CartButtonClickListener(this);


    /**
     * Only asks for confirmation; what the confirm button does is left to
     * CartDialogConfirmListener.
     */
    final void showClearDialog() {

        InfoDialog infoDialog = new InfoDialog(this);
        infoDialog.setMessage("确认清空进货清单？");
        infoDialog.setCancelText("取消");
        infoDialog.setConfirmText("确定");
        infoDialog.setOnButtonClickListener(new CartDialogConfirmListener
                (this));

        infoDialog.show();
    }


    final void clearCart() {
        loadingDialog.show();

        // The request takes no arguments, so providerId is not part of it; the result is handled
        // by ShoppingCartDetailsCallback.
        new DeleteCartByUserIdRequest().execute(
                new ShoppingCartDetailsCallback(this));
    }


    final void updateBottomBar() {

        // An empty list hides the bottom bar and the select-all row and shows the empty view. A
        // null adapter counts as not empty and takes the else branch.
        if (cartAdapter != null && cartAdapter.getGoodsList().size() == 0) {


            actionChangeLayout.setVisibility(View.GONE);
            updateEmptyView(true);
            defineViewLayout.setVisibility(View.GONE);
            cleanAllButton.setVisibility(View.INVISIBLE);
        } else {

            actionChangeLayout.setVisibility(View.VISIBLE);
            updateEmptyView(false);

            defineViewLayout.setVisibility(View.VISIBLE);
            cleanAllButton.setVisibility(View.INVISIBLE);

        }


        // updateTotal also sets this button's colour and clickability, from the minimum order
        // amount, so what stays on screen comes from whichever of the two ran last.
        if (!canCheckout()) {
            clearingOrderButton.setBackgroundColor(getResources().getColor(R.color.sm_bg_cannot_click));
            clearingOrderButton.setClickable(false);
        } else {
            clearingOrderButton.setBackgroundColor(Color.parseColor("#f35f2c"));
            clearingOrderButton.setClickable(true);
        }


    }

    /**
     * emptyView is non-null exactly while it is attached as a list header, so repeated calls with
     * true add it only once and calls with false remove it only if it is present.
     */
    private void updateEmptyView(boolean emptyViewShow) {
        if (emptyViewShow) {
            if (emptyView == null) {
                emptyView = (LinearLayout) LayoutInflater.from(this).inflate(R
                        .layout.shopping_cart_empty_view, null);

                goToSupplyText = (TextView) emptyView.findViewById(R.id
                        .shopping_cart_go_to_supply);
                goToSupplyText.setOnClickListener(clickListener);

                // The adapter is detached and set again around addHeaderView, because on older
                // platform versions ListView accepts header views only before an adapter is set.
                if (listView.getAdapter() != null) {
                    //空布局重新铺
                    listView.setAdapter(null);
                }

                rootLayout.setBackgroundColor(getResources().getColor(R.color.public_background_color));
                listView.addHeaderView(emptyView);
                listView.setAdapter(cartAdapter);

            }



        } else {
            if (emptyView != null) {
                listView.removeHeaderView(emptyView);
                emptyView = null;
            }
            rootLayout.setBackgroundColor(Color.WHITE);
        }
    }


    /**
     * 判断是否已经全部勾选
     */
    final boolean allGoodsChecked() {

        // Out-of-stock and off-sale goods are ignored, so a cart whose only unchecked item has
        // stock 0 still counts as all checked. An empty list or a null adapter returns true.
        if (cartAdapter != null) {

            for (int i = 0; i < cartAdapter.getGoodsList().size(); i++) {
                if (cartAdapter.getGoodsList().get(i).getIsChecked() == 0 &&
                        cartAdapter.getGoodsList().get(i).getGoodsStock() > 0 &&
                        cartAdapter.getGoodsList().get(i).isOnSale()) {
                    return false;
                }
            }


        }
        return true;
    }

    /**
     * 更新选中商品总价与结算按钮
     */
    void updateTotal() {
        // totalAmount is a field that accumulates in the loop, so it is zeroed before each
        // recount.
        totalAmount = 0;
        if (cartAdapter != null) {
            List<SaleGoodsModel> showSaleGoodsModels = cartAdapter
                    .getGoodsList();
            LogUtil.debug("ShoppingCartActivity", "ShoppingCartActivity "
                    + "showSaleGoodsModelssize" + showSaleGoodsModels.size());

            int count = 0;
            float all_price = 0;
            for (int i = 0; i < showSaleGoodsModels.size(); i++) {

                // Only checked, in-stock, on-sale lines count. count adds quantities, not lines,
                // so 2 of one item and 3 of another show 结算(5). getShopPrice must hold a number
                // string, or Float.parseFloat throws.
                if (showSaleGoodsModels.get(i)
                        .getIsChecked() == 1 && showSaleGoodsModels.get(i).getGoodsStock() > 0 && showSaleGoodsModels.get(i).isOnSale()) { //被选中且有库存并且是上架

                    float price = Float.parseFloat(
                            showSaleGoodsModels.get(i).getShopPrice());
                    totalAmount += showSaleGoodsModels.get(i).getGoodsNumber()
                            * price;
                    count += showSaleGoodsModels.get(i).getGoodsNumber();

                }

                // The price is parsed here for every line, checked or not, so an unparsable price
                // on any line makes updateTotal throw.
                float price = Float.parseFloat(
                        showSaleGoodsModels.get(i).getShopPrice());
                all_price += showSaleGoodsModels.get(i).getGoodsNumber()
                        * price;
            }

            cartTotalPrice.setText("¥" + CommonUtils.decimalFormat.format
                    (totalAmount));

            // With deliverPrice 50 and a checked total of 2 × 12.5 = 25, the button shows the
            // missing 25 and is disabled. At a total of exactly 50 the else branch enables it.
            if (deliverPrice > totalAmount) {
                clearingOrderButton.setText("差￥" + CommonUtils.decimalFormat.format(deliverPrice - totalAmount) + "起送");
                clearingOrderButton.setBackgroundColor(getResources().getColor(R.color.sm_bg_cannot_click));
                clearingOrderButton.setClickable(false);
            } else {

                clearingOrderButton.setText("结算(" + count + ")");
                clearingOrderButton.setBackgroundColor(Color.parseColor("#f35f2c"));
                clearingOrderButton.setClickable(true);

            }

        }
    }


    /**
     * 判断可以提交订单
     */
    boolean canCheckout() {
        // The loop stops at the first checked item that is in stock and on sale and returns true
        // only when that item's quantity is not zero. Checked but unavailable items are skipped,
        // later items are not examined, and with no usable item the result is false.
        List<SaleGoodsModel> saleGoodsModels = new ArrayList<SaleGoodsModel>();
        boolean canCheckout = false;
        boolean hasChecked = false;
        if (cartAdapter != null) {
            int num = 0;
            for (int i = 0; i < cartAdapter.getGoodsList().size(); i++) {
                if (cartAdapter.getGoodsList().get(i).getIsChecked() == 1) {
                    if(cartAdapter.getGoodsList().get(i).getGoodsStock() > 0 && cartAdapter.getGoodsList().get(i).isOnSale()){//有库存且为上架商品
                        saleGoodsModels.add(cartAdapter.getGoodsList().get(i));
                        hasChecked = true;
                        if (cartAdapter.getGoodsList().get(i).getGoodsNumber() == 0) {//但是商品数量为0
                            canCheckout = true;
                        }
                        // 只检查第一件可结算的选中商品
                        break;
                    }else {
                        num++;
                        continue;
                    }
                }
            }

        }
        return hasChecked && !canCheckout;
    }


    /**
     * Like canCheckout, this takes only checked items that are in stock and on sale. It stops
     * at the first checked item with quantity 0. A null adapter does nothing.
     */
    void checkout() {
        List<SaleGoodsModel> saleGoodsModels = new ArrayList<SaleGoodsModel>();
        boolean canCheckout = false;
        boolean hasChecked = false;
        if (cartAdapter != null) {
            for (int i = 0; i < cartAdapter.getGoodsList().size(); i++) {
                // Unlike canCheckout, this loop goes on past the first usable item. Every checked
                // sellable item is collected unless a zero quantity ends the loop first.
                if (cartAdapter.getGoodsList().get(i).getIsChecked() == 1 &&
                        cartAdapter.getGoodsList().get(i).getGoodsStock() > 0 &&
                        cartAdapter.getGoodsList().get(i).isOnSale()) {

                    saleGoodsModels.add(cartAdapter.getGoodsList().get(i));
                    hasChecked = true;
                    if (cartAdapter.getGoodsList().get(i).getGoodsNumber() == 0) {//但是商品数量为0
                        canCheckout = true;
                        break;
                    }
                }
            }

            // Reached when no sellable item is checked.
            if(!hasChecked) {//购物车商品没有一款可点
                ToastUtils.showToast("购物车商品无货，请重新添加");
            }else if (canCheckout) {//有0数量的商品
                ToastUtils.showToast("购买商品数不能为0");
            } else {//提交订单
                submitOrder(saleGoodsModels);
            }
        }
    }




    /**
     * The cart ids are sent in list order, with 1 as the first argument. The goods list itself
     * goes to OrderSubmitCallback for use when the reply arrives.
     */
    void deleteCartGoods(List<SaleGoodsModel> showSaleGoodsModels) {
        List<String> idsList = new ArrayList<>();
        for (SaleGoodsModel goods : showSaleGoodsModels) {
            idsList.add(goods.getCartId());
        }


        GetOrderActiveMsgRequest clearCartActiveChooseRequest = new
                GetOrderActiveMsgRequest(1, idsList);
        clearCartActiveChooseRequest.execute(
                new OrderSubmitCallback(this, showSaleGoodsModels));

    }


    @Override
    public void onAddShoppingCartSuccess(SmGoodsModel goodsModel) {
        // Reloads through getCartList with 100 and 1, delivering to the same cartUpdateHandler as
        // the load in onStart.
        cartManager.getCartList(100,1, cartUpdateHandler);
    }

    /**
     *提交订单信息
     */
    private void submitOrder(final List<SaleGoodsModel> showSaleGoodsModels) {
        // The dialog is recreated when absent, so submitOrder does not depend on the one built in
        // onCreate.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, false,
                    R.string.string_loading);
        }
        loadingDialog.show();

        // The request carries the selected goods; ConfirmOrderCallback receives the same list for
        // handling the reply.
        ConfirmOrderRequest request = new ConfirmOrderRequest();
        request.setSaleGoods(showSaleGoodsModels);

        request.execute(new ConfirmOrderCallback(this, showSaleGoodsModels));
    }

    /**
     * 去除已经下过单的商品
     */
    final List<SaleGoodsModel> excludeOrderedGoods(
            List<SaleGoodsModel> showSaleGoodsModels,
            List<ConfirmOrderCartModel> confirmOrderCartModels) {
        // Removes in place and returns the same list. For each confirmed entry, only the first
        // goods line with an equal cart id is removed: goods [A, B, C] with confirmed [B] become
        // [A, C]. A null or empty confirmed list returns the input unchanged. Confirmed cart ids
        // must be non-null, because equals is called on them.
        if (confirmOrderCartModels != null && confirmOrderCartModels.size() > 0) {
            for (int i = 0; i < confirmOrderCartModels.size(); i ++) {
                for (int j = 0 ; j < showSaleGoodsModels.size(); j ++) {
                    if (confirmOrderCartModels.get(i).getCartId().equals(showSaleGoodsModels.get(j).getCartId())) {
                        showSaleGoodsModels.remove(j);
                        break;
                    }
                }
            }
        }
        return showSaleGoodsModels;
    }

}
