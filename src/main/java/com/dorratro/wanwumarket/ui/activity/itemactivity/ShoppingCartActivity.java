/*
 * Shows the cart in a ListView with a title header and a footer grid of recommended goods, keeps a
 * running total for the checked rows and starts checkout. onCreate reads optional rebuy info,
 * builds the views and adapters and requests recommendations. onStart reloads the cart on every
 * start, with results arriving on refreshHandler, and onPause hands edited rows to updateGoods.
 * The cart adapter reports changes through two Handlers, and updateTotal with canCheckout
 * recomputes the price and enables or greys out the checkout button. submitOrder filters the
 * selection and sends a ConfirmOrderRequest; excludeCartItems drops rejected cart ids and
 * goToOrderSubmit opens OrderSubmitActivity.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorratro.api.GoodsDetailsHttpCtrl;
import com.dorratro.infomodel.SaleGoodsModel;
import com.dorratro.request.ConfirmOrderRequest;
import com.dorratro.request.DeleteCartByUserIdRequest;
import com.dorratro.request.RecommendGoodsListRequest;
import com.dorratro.request.model.CartReBuyModel;
import com.dorratro.request.model.ConfirmOrderCartModel;
import com.dorratro.request.model.SmGoodsModel;
import com.dorratro.tools.CommonUtils;
import com.dorratro.tools.DimensionUtils;
import com.dorratro.tools.LogUtil;
import com.dorratro.tools.ToastUtils;
import com.dorratro.view.adapter.GoodsCartListener;
import com.dorratro.view.adapter.GoodsListAdapter;
import com.dorratro.view.adapter.ShoppingCartAdapter;
import com.dorratro.view.defineview.MImageView;
import com.dorratro.view.defineview.RoundCornerTextView;
import com.dorratro.wanwumarket.App;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.activity.base.WWBaseActivity;
import com.dorratro.wanwumarket.ui.dialog.InfoDialog;
import com.dorratro.wanwumarket.ui.dialog.LoadingDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShoppingCartActivity extends WWBaseActivity implements GoodsCartListener {
    MImageView selectAllBtn;
    TextView clearingOrderBtn;
    LinearLayout tipsLayout;

    private TextView cartAllPrice;

    private ListView listView;
    private TextView tipsText;
    private LinearLayout actionChangeLayout;

    LinearLayout actTitleLayout;
    TextView marqueeText;
    RoundCornerTextView actTag;
    private TextView cleanAllBtn;   //购物车清空按钮

    LoadingDialog loadingDialog;

    private View footerView;
    private View titleView;
    private GridLayout gridLayout;
    /**
     * Four dp converted to pixels once, when the class loads, using the application context; every
     * grid cell gets this margin on all four sides, so neighbouring cells end up 8 dp apart.
     */
    private static final int itemMargin = (int) DimensionUtils.dipToPx(App.getInstance(), 4.0F);

    ShoppingCartAdapter cartAdapter;
    GoodsListAdapter historyAdapter;

    private LinearLayout emptyView;
    private TextView goToSupplyBtn;

    int goodsCount;

    GoodsDetailsHttpCtrl cartManager = new GoodsDetailsHttpCtrl();

    /**
     * Sum of quantity times unit price over checked rows that have stock and are on sale; set back
     * to 0 and rebuilt on every updateTotal call.
     */
    private float totalPrice = 0;

    /**
     * Rebuy result passed under cart_rebuy_info; null when the screen is opened without it, in
     * which case refreshTips hides the tips bar.
     */
    private CartReBuyModel reBuyModel = null;

    private List<View> gridViews = new ArrayList<View>();  //GridLayout视图集合

    /**
     * Refers to the live activity from onCreate until onDestroy sets it back to null.
     */
    public static ShoppingCartActivity instance = null;

    private Handler cartHandler = new Handler(new ShoppingCartPromoHandler(this));

    /**
     * Registered on the recommendation adapter in initAdapter and unregistered in onDestroy.
     */
    private DataSetObserver dataObserver = new ShoppingCartDataObserver(this);

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Read before the layout is set, but refreshTips needs both this value and the views found
        // by findViews, so the order here (read, set layout, findViews, refreshTips) matters.
        reBuyModel = (CartReBuyModel) getIntent().getSerializableExtra("cart_rebuy_info");
        setContentView(R.layout.shopping_cart_layout);

        instance = this;
        findViews();

        refreshTips();

        // Created before onStart, which shows it straight away; onCreate always runs first, so the
        // dialog exists by then.
        loadingDialog = new LoadingDialog(this, false, R.string.string_loading);
        // initAdapter sets the list adapter only after findViews has added the header and footer,
        // and it creates historyAdapter, which onDestroy dereferences.
        initAdapter();
        loadHistoryGoods();
    }

    private View.OnClickListener itemClickListener = new ShoppingCartGoodsClickListener(this);

    @Override
    protected void onStart() {
        super.onStart();
        loadingDialog.show();
        // Runs on every start, including returns from other screens, so the cart is fetched again
        // each time the activity becomes visible.
        cartManager.getCartList(100, 1, refreshHandler);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the observer added in initAdapter and asks the adapter to unregister its
        // receiver before the static instance is cleared.
        historyAdapter.unregisterDataSetObserver(dataObserver);
        historyAdapter.unregisterReceiver();
        instance = null;
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Only rows whose isEdited flag is set are passed to updateGoods, once per pause; unedited
        // rows cause no call, and a missing adapter skips the loop.
        if (cartAdapter != null) {
            for (SaleGoodsModel shoppingCart : cartAdapter.getGoodsList()) {
                if (shoppingCart.isEdited()) {
                    cartManager.updateGoods(shoppingCart);
                }
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // getIntent() still returns the intent that first created the activity, so the new rebuy
        // info has to be read from the argument here.
        reBuyModel = (CartReBuyModel) intent.getSerializableExtra("cart_rebuy_info");
        refreshTips();
    }

    private void refreshTips() {
        // No rebuy info hides the tips bar; a failNum above 0 toasts the message from the model,
        // and zero failures hide the bar as well.
        if (reBuyModel == null) {
            tipsLayout.setVisibility(View.GONE);
        } else {

            if (reBuyModel.getFailNum() > 0) {
                ToastUtils.showToast(reBuyModel.getMsg());
            } else {
                tipsLayout.setVisibility(View.GONE);
            }
        }
    }

    private View.OnClickListener actionClickListener = new ShoppingCartClickListener(this);

    private void initAdapter() {

        clearingOrderBtn.setOnClickListener(actionClickListener);
        findViewById(R.id.shopping_cart_back_btn).setOnClickListener(actionClickListener);
        cleanAllBtn.setOnClickListener(actionClickListener);
        // Recommended goods use this activity as their cart listener, so a successful add arrives
        // in onAddShoppingCartSuccess and reloads the cart.
        historyAdapter = new GoodsListAdapter(this);
        historyAdapter.setListener(this);
        historyAdapter.registerDataSetObserver(dataObserver);

        cartAdapter = new ShoppingCartAdapter(this);
        // Both handlers come from field initializers, which run before onCreate, so they are
        // already non-null when handed to the adapter.
        cartAdapter.setChangeHandler(checkHandler);
        cartAdapter.setCheckedHandler(quantityHandler);
        listView.setAdapter(cartAdapter);
    }

    private void findViews() {
        listView = (ListView) findViewById(R.id.shopping_cart_listView);
        // Inflated with no parent, so these views get no layout params from a container here.
        footerView = LayoutInflater.from(this).inflate(R.layout.shopping_cart_history_footer, null);
        titleView = LayoutInflater.from(this).inflate(R.layout.shopping_cat_titel, null);

        gridLayout = (GridLayout) footerView.findViewById(R.id.grid_layout);

        // Header and footer are added here, before initAdapter calls setAdapter; on older platform
        // versions ListView rejects header views added after an adapter is set.
        listView.addFooterView(footerView);

        listView.addHeaderView(titleView);

        tipsLayout = (LinearLayout) findViewById(R.id.shopping_cart_tips_layout);
        tipsText = (TextView) findViewById(R.id.shopping_cart_tips_text);
        actionChangeLayout = (LinearLayout) findViewById(R.id.shopping_cart_action_change_layout);

        clearingOrderBtn = (TextView) findViewById(R.id.clearing_order_btn);
        cartAllPrice = (TextView) findViewById(R.id.cart_all_price);
        selectAllBtn = (MImageView) findViewById(R.id.shop_cart_select_all_btn);

        actTitleLayout = (LinearLayout) findViewById(R.id.shopping_cart_act_title_layout);
        marqueeText = (TextView) findViewById(R.id.marquee_text);
        actTag = (RoundCornerTextView) findViewById(R.id.shopping_cart_act_tag);
        selectAllBtn.setOnClickListener(new ShoppingCartSelectAllListener(this));
        cleanAllBtn = (TextView) findViewById(R.id.btn_clean_all);
    }

    private void loadHistoryGoods() {
        new RecommendGoodsListRequest(2, 0, 0).execute(new ShoppingCartRecommendCallback(this));
    }

    /**
     * Rebuilds the footer grid from historyAdapter on every call: old cells are removed and their
     * drawing caches released, then one fresh view per adapter item is created with no recycled
     * view passed in.
     */
    final void refreshHistoryGrid() {
        //清空GridLayout
        gridLayout.removeAllViews();

        //清理缓存
        for (View view : gridViews) {
            view.destroyDrawingCache();
        }

        gridViews.clear();

        // An empty list hides the footer with INVISIBLE rather than GONE, so it keeps its space in
        // the list.
        if (historyAdapter.getCount() == 0) {
            footerView.setVisibility(View.INVISIBLE);
        } else {
            footerView.setVisibility(View.VISIBLE);
        }

        for (int i = 0; i < historyAdapter.getCount(); i++) {
            //绑定数据
            View view = historyAdapter.getView(i, null, gridLayout);
            view.setOnClickListener(itemClickListener);
            // The tag keeps the item's adapter position for the shared click listener.
            view.setTag(i);

            // Expects the adapter's view to carry GridLayout.LayoutParams, since getView received
            // gridLayout as its parent; any other params type would throw ClassCastException.
            GridLayout.LayoutParams layoutParams = (GridLayout.LayoutParams) view.getLayoutParams();
            layoutParams.width = 0;
            // Width 0 with column weight 1 splits each row into two equal columns; position i goes
            // to column i % 2, row i / 2, so item 5 lands in column 1 of row 2 and cells fill left
            // to right, top to bottom.
            layoutParams.columnSpec = GridLayout.spec(i % 2, 1, GridLayout.FILL, 1f);
            layoutParams.rowSpec = GridLayout.spec(i / 2, 1, GridLayout.FILL, 0f);
            layoutParams.setMargins(itemMargin, itemMargin, itemMargin, itemMargin);
            gridViews.add(view);

            gridLayout.addView(view);
        }
    }

    final void showClearDialog() {
        InfoDialog infoDialog = new InfoDialog(this);
        infoDialog.setMessage("确认清空进货清单？");
        infoDialog.setCancelText("取消");
        infoDialog.setConfirmText("确定");
        infoDialog.setOnButtonClickListener(new ShoppingCartCleanDialogListener(this));
        infoDialog.show();
    }

    /**
     * The loading dialog is shown before the delete request goes out; ShoppingCartSyncCallback
     * receives the outcome.
     */
    final void clearAllCart() {
        loadingDialog.show();

        new DeleteCartByUserIdRequest().execute(new ShoppingCartSyncCallback(this));
    }

    /**
     * Chooses between the empty-state header and the clear button; with no adapter the cart is
     * treated as non-empty and the clear button stays visible.
     */
    final void updateEmptyState() {
        if (cartAdapter != null) {
            if (cartAdapter.getGoodsList().size() == 0) {
                showEmptyView(true);
                cleanAllBtn.setVisibility(View.INVISIBLE);
            } else {
                showEmptyView(false);
                cleanAllBtn.setVisibility(View.VISIBLE);
            }
        } else {
            showEmptyView(false);
            cleanAllBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds the empty-state view as an extra list header at most once, with emptyView itself as the
     * flag, and removes it when hiding; repeated calls with the same argument change nothing.
     */
    private void showEmptyView(boolean show) {
        if (show) {
            //显示空视图
            if (emptyView == null) {
                emptyView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.shopping_cart_empty_view, null);
                goToSupplyBtn = (TextView) emptyView.findViewById(R.id.shopping_cart_go_to_supply);
                goToSupplyBtn.setOnClickListener(actionClickListener);
                // The adapter is detached and then reattached around addHeaderView because on
                // older platform versions headers can only be added while no adapter is set.
                if (listView.getAdapter() != null) {
                    listView.setAdapter(null);
                }
                listView.addHeaderView(emptyView);

                listView.setAdapter(cartAdapter);
            }
        } else {
            if (emptyView != null) {
                listView.removeHeaderView(emptyView);
                // Clearing the field lets a later empty cart inflate and add a fresh view.
                emptyView = null;
            }
        }
    }


    private Handler quantityHandler = new Handler(new ShoppingCartRefreshHandler(this));

    private Handler checkHandler = new Handler(new ShoppingCartMessageHandler(this));

    Handler refreshHandler = new Handler(new ShoppingCartDataHandler(this));


    /**
     * Returns false at the first row whose isChecked is 0; an empty cart or a missing adapter
     * counts as all checked, and any value other than 0 counts as checked here.
     */
    final boolean isAllChecked() {
        boolean isSelected = true;
        if (cartAdapter != null) {
            for (int i = 0; i < cartAdapter.getGoodsList().size(); i++) {
                if (cartAdapter.getGoodsList().get(i).getIsChecked() == 0) {
                    return false;
                }
            }
        }
        return isSelected;
    }

    void updateTotal() {
        // Reset first, so a call with no adapter leaves 0 rather than an old sum; the price label
        // and the button are only touched when the adapter exists.
        totalPrice = 0;
        if (cartAdapter != null) {
            float all = 0;

            List<SaleGoodsModel> showSaleGoodsModels = cartAdapter.getGoodsList();

            LogUtil.debug("ShoppingCartActivity", "ShoppingCartActivity showSaleGoodsModelssize" + showSaleGoodsModels.size());
            int count = 0;
            for (int i = 0; i < showSaleGoodsModels.size(); i++) {
                // Only rows with isChecked == 1, stock above 0 and on sale are added; 3 units at
                // "12.50" add 37.5. Every row's price string is parsed below as well, so a
                // non-numeric price makes Float.parseFloat throw and stops the whole update.
                if (showSaleGoodsModels.get(i).getIsChecked() == 1 && showSaleGoodsModels.get(i).getGoodsStock() > 0 && showSaleGoodsModels.get(i).isOnSale()) {
                    totalPrice += (showSaleGoodsModels.get(i).getGoodsNumber() * (Float.parseFloat(showSaleGoodsModels.get(i).getShopPrice())));
                }

                count += showSaleGoodsModels.get(i).getGoodsNumber();
                all += showSaleGoodsModels.get(i).getGoodsNumber() * (Float.parseFloat(showSaleGoodsModels.get(i).getShopPrice()));
            }
            cartAllPrice.setText("¥" + CommonUtils.decimalFormat.format(totalPrice));

            // Each recompute sets the checkout button fully: grey and unclickable when canCheckout
            // fails, orange and clickable otherwise.
            if (!canCheckout()) {
                clearingOrderBtn.setBackgroundColor(getResources().getColor(R.color.sm_page_gray));
                clearingOrderBtn.setClickable(false);
            } else {
                clearingOrderBtn.setBackgroundColor(Color.parseColor("#f35f2c"));
                clearingOrderBtn.setClickable(true);
            }
        }
    }

    /**
     * Checked rows that lack stock or are not on sale are skipped, and the loop stops at the first
     * checked row that is in stock and on sale; the result is true only if that row exists and its
     * quantity is not 0. Example: rows [checked, out of stock], [checked, on sale, qty 0],
     * [checked, on sale, qty 3] give false, because the loop stops at the second row.
     */
    boolean canCheckout() {
        List<SaleGoodsModel> showSaleGoodsModels = new ArrayList<SaleGoodsModel>();
        int invalidNum = 0;
        if (cartAdapter != null) {
            boolean hasItem = false;
            boolean hasZero = false;
            // only the first checked item that is in stock and on sale decides
            for (int i = 0; i < cartAdapter.getGoodsList().size(); i++) {
                if (cartAdapter.getGoodsList().get(i).getIsChecked() == 1 && !(cartAdapter.getGoodsList().get(i).getGoodsStock() > 0 && cartAdapter.getGoodsList().get(i).isOnSale())) {
                    invalidNum++;
                } else if (cartAdapter.getGoodsList().get(i).getIsChecked() == 1 && cartAdapter.getGoodsList().get(i).getGoodsStock() > 0 && cartAdapter.getGoodsList().get(i).isOnSale()) {
                    showSaleGoodsModels.add(cartAdapter.getGoodsList().get(i));
                    hasItem = true;
                    if (cartAdapter.getGoodsList().get(i).getGoodsNumber() == 0) {
                        hasZero = true;
                    }
                    break;
                }
            }
            if (hasItem && !hasZero) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only checked items that are in stock and on sale go on, as in canCheckout. None, or any of
     * them with quantity 0, stops with a toast instead.
     */
    void submitOrder() {
        List<SaleGoodsModel> showSaleGoodsModels = new ArrayList<SaleGoodsModel>();
        if (cartAdapter != null) {
            boolean hasItem = false;
            boolean hasZero = false;
            for (int i = 0; i < cartAdapter.getGoodsList().size(); i++) {
                if (cartAdapter.getGoodsList().get(i).getIsChecked() == 1 && cartAdapter.getGoodsList().get(i).getGoodsStock() > 0 && cartAdapter.getGoodsList().get(i).isOnSale()) {
                    showSaleGoodsModels.add(cartAdapter.getGoodsList().get(i));
                    hasItem = true;
                    if (cartAdapter.getGoodsList().get(i).getGoodsNumber() == 0) {
                        hasZero = true;
                    }
                }
            }
            if (!hasItem) {
                ToastUtils.showToast("购物车商品无货，请重新添加");
            } else if (hasZero) {
                ToastUtils.showToast("购买商品数不能为0");
            } else {
                requestCheckout(showSaleGoodsModels);
            }
        }
    }

    /**
     * Cart ids are collected in the same order as the goods, and both lists go to
     * OrderSubmitActivity as the extras order_list and shop_list_cart.
     */
    void goToOrderSubmit(List<SaleGoodsModel> saleGoodsModels) {
        if (loadingDialog != null) {
            loadingDialog.show();
        } else {
            loadingDialog = new LoadingDialog(this, false, R.string.string_loading);
        }

        List<String> list = new ArrayList();
        for (SaleGoodsModel sg : saleGoodsModels) {
            list.add(sg.getCartId());
        }

        Bundle bundle = new Bundle();
        // The cast only succeeds when the list passed in is of a class that implements
        // Serializable, such as ArrayList.
        bundle.putSerializable("order_list", (Serializable) saleGoodsModels);
        bundle.putSerializable("shop_list_cart", (Serializable) list);
        Intent intent = new Intent(this, OrderSubmitActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onAddShoppingCartSuccess(SmGoodsModel pdGoods) {
        // Adding a recommended item changes the cart, so the whole cart list is fetched again into
        // refreshHandler.
        cartManager.getCartList(100, 1, refreshHandler);
    }

    /**
     * Creates the loading dialog if needed and shows it before the request; the callback is given
     * the same list instance that was set on the request.
     */
    private void requestCheckout(List<SaleGoodsModel> showSaleGoodsModels) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, false, R.string.string_loading);
        }
        loadingDialog.show();
        ConfirmOrderRequest confirmOrderRequest = new ConfirmOrderRequest();
        confirmOrderRequest.setSaleGoods(showSaleGoodsModels);
        confirmOrderRequest.execute(new ShoppingCartSettleCallback(this, showSaleGoodsModels));
    }

    /**
     * Removes, in place, each selected row whose cart id is in the failure list, then returns that
     * same list. Per failed id only the first matching row goes; the break also keeps the index
     * loop valid after remove shifts later rows. Example: selected ids [a, b, c] with failures [b]
     * leave [a, c]. A null or empty failure list returns the input unchanged.
     */
    final List<SaleGoodsModel> excludeCartItems(List<SaleGoodsModel> showSaleGoodsModels, List<ConfirmOrderCartModel> failCartModelList) {
        if (failCartModelList != null && failCartModelList.size() > 0) {
            for (int j = 0; j < failCartModelList.size(); j++) {
                for (int i = 0; i < showSaleGoodsModels.size(); i++) {
                    if (failCartModelList.get(j).getCartId().equals(showSaleGoodsModels.get(i).getCartId())) {
                        showSaleGoodsModels.remove(i);
                        break;
                    }
                }
            }
        }
        return showSaleGoodsModels;
    }
}
