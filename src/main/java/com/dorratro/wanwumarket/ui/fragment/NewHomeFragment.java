/*
 * Builds the home screen: a pull-to-refresh supplier list whose header holds shortcuts and a cart
 * badge, and whose footer holds an add-supplier entry. Each resume refreshes the cart count and
 * reloads suppliers from page 1. Pull-down also restarts at page 1, while load-more requests the
 * current page. Supplier results go to SupplierListCallback, and the cart count arrives through a
 * Handler driven by DistributorCountHandler. The order and cart shortcuts send logged-out users to
 * the login screen.
 */
package com.dorratro.wanwumarket.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorratro.api.DistributorHttpCtrl;
import com.dorratro.api.LoginCtrl;
import com.dorratro.infomodel.DistributorCountModel;
import com.dorratro.request.GetSuppliersRequestBuilder;
import com.dorratro.view.adapter.SupplierAdapter;
import com.dorratro.view.defineview.PullRefreshListView;
import com.dorratro.view.defineview.PullRefreshListener;
import com.dorratro.view.defineview.RoundCornerTextView;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.activity.base.WWBaseAppFragment;
import com.dorratro.wanwumarket.ui.activity.itemactivity.LoginDetilActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.OrderListManagerActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.QRCodeScanActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.UserCenterActivity;
import com.dorratro.wanwumarket.ui.activity.smactivity.SmQuickRestockActivity;
import com.dorratro.wanwumarket.ui.activity.smactivity.SmShoppingCartProviderActivity;

public class NewHomeFragment extends WWBaseAppFragment implements View.OnClickListener, PullRefreshListener {

    /**
     * This is the inflated layout root. bindViews looks views up in it, so onCreateView must set
     * it first.
     */
    private View rootView;
    private View headView;
    PullRefreshListView listView;
    SupplierAdapter providerAdapter;
    View footView;
    LinearLayout emptyView;
    private View quickRestockView;
    private View myOrderView;
    private View shoppingCartView;
    private View platformActivityView;
    private View addProviderFooter;

    View providerListLayout;
    private ImageView userIcon;
    private TextView addProviderText;
    private TextView cartNumText;
    private View spaceView;
    private RoundCornerTextView platformActTitle;
    private TextView platformActContent;
    /**
     * Page number sent with each supplier request; it is reset to 1 on resume and on pull-down.
     */
    int pageNo = 1;

    @Override
    public View onCreateView(LayoutInflater infalater, ViewGroup viewGroup, Bundle savedIntanceState) {
        rootView = infalater.inflate(R.layout.new_fragment_home, viewGroup, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound first because setupProviderList sets the adapter on listView.
        bindViews();
        setupProviderList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so the badge and list refresh whenever the screen comes back
        // into view.
        loadCartCount();
        pageNo = 1;
        loadProviders();
    }

    /**
     * 设置供应商列表
     */
    private void setupProviderList() {
        providerAdapter = new SupplierAdapter(getActivity());
        listView.setAdapter(providerAdapter);
    }

    /**
     * 初始化界面布局文件
     */
    private void bindViews() {
        userIcon = (ImageView) rootView.findViewById(R.id.home_user_ico);
        listView = (PullRefreshListView) rootView.findViewById(R.id.provider_list_view);
        emptyView = (LinearLayout) rootView.findViewById(R.id.empty_home_view);
        addProviderText = (TextView) rootView.findViewById(R.id.add_provider);


        // Header and footer are inflated without a parent and attached to the list below, so their
        // views are looked up in them rather than in rootView.
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.new_home_headview, null, false);
        quickRestockView = headView.findViewById(R.id.quick_restock_view);
        cartNumText = (TextView) headView.findViewById(R.id.cart_num);
        myOrderView = headView.findViewById(R.id.my_order_view);
        shoppingCartView = headView.findViewById(R.id.shopping_cart_view);
        platformActivityView = headView.findViewById(R.id.platform_activity_view);

        footView = LayoutInflater.from(getActivity()).inflate(R.layout.new_home_footer, null, false);
        addProviderFooter = footView.findViewById(R.id.home_add_provider);

        platformActTitle = (RoundCornerTextView) headView.findViewById(R.id.platform_act_title);
        platformActContent = (TextView) headView.findViewById(R.id.platform_act_content);
        spaceView = headView.findViewById(R.id.space_view);
        providerListLayout = headView.findViewById(R.id.privider_list_layout);

        // The header is added here, before setupProviderList sets the adapter in onViewCreated.
        listView.addHeaderView(headView);
        listView.replaceFooterView(footView);
        listView.setNoMoreItemTips("加载完成，没有更多了");
        listView.setOnRefreshListener(this);

        // All six listeners route to onClick below, which dispatches by view id.
        userIcon.setOnClickListener(this);
        quickRestockView.setOnClickListener(this);
        myOrderView.setOnClickListener(this);
        shoppingCartView.setOnClickListener(this);
        addProviderText.setOnClickListener(this);
        addProviderFooter.setOnClickListener(this);
    }

    /**
     * 加载供应商列表
     */
    private void loadProviders() {
        GetSuppliersRequestBuilder requestBuilder = new GetSuppliersRequestBuilder();
        // Requests 10 suppliers per page for the current pageNo with scene 2. The reply goes to a
        // SupplierListCallback holding this fragment.
        requestBuilder.setPageSize(10)
                .setPageNumber(pageNo)
                .setScene(2)
                .build().execute(new SupplierListCallback(this));
    }

    /**
     * 查询购物车的商品数量
     */
    public void loadCartCount() {
        // With no logged-in user, the badge is hidden and no request is sent. Otherwise the
        // distributor count is fetched and delivered through cartHandler.
        if (LoginCtrl.currentUser == null) {
            cartNumText.setVisibility(View.GONE);
        } else if (LoginCtrl.currentUser != null) {
            new DistributorHttpCtrl(getActivity()).fetchDistributorCount(cartHandler);
        } else {
            DistributorCountModel model = new DistributorCountModel();
            showCartCount(model);
        }
    }

    /**
     * 显示购物车数量
     * @param model 分销商统计数据
     */
    void showCartCount(DistributorCountModel model) {
        // Examples: a count of 0 or less hides the badge; 5 shows "5" at text size 10; 150 shows
        // "99+" at size 8.
        int shoppingCartCount = model.getCartGoodses();
        if (shoppingCartCount > 0) {
            if (shoppingCartCount > 99) {
                cartNumText.setText("99+");
                cartNumText.setTextSize(8);
            } else {
                cartNumText.setTextSize(10);
                cartNumText.setText(shoppingCartCount + "");
            }

            cartNumText.setVisibility(View.VISIBLE);
        } else {
            cartNumText.setVisibility(View.GONE);
        }
    }

    /**
     * The Handler binds to the looper of the thread that constructs the fragment and passes each
     * message to DistributorCountHandler.
     */
    private Handler cartHandler = new Handler(new DistributorCountHandler(this));

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_user_ico://点击用户头像
                startActivity(new Intent(getActivity(), UserCenterActivity.class));
                break;
            // The add-provider text on the home layout and the footer entry both open the QR scan
            // screen.
            case R.id.add_provider://点击主页添加供应商
                QRCodeScanActivity.start(getActivity());
                break;
            case R.id.home_add_provider://点击添加供应商
                QRCodeScanActivity.start(getActivity());
                break;
            case R.id.quick_restock_view://帮我进货
                SmQuickRestockActivity.start(getActivity());
                break;
            case R.id.my_order_view://打开我的订单
                // Type 0 is sent to the order list as the default_type extra.
                openOrderList(0);
                break;
            case R.id.shopping_cart_view://打开购物车
                openPage(SmShoppingCartProviderActivity.class);
                break;
        }
    }

    @Override
    public void onPullDownRefresh() {
        // Pull-down restarts from the first page before reloading.
        pageNo = 1;
        loadProviders();
    }

    @Override
    public void onLoadingMore() {
        // Load-more reuses pageNo as it stands; this method does not change it.
        loadProviders();
    }

    /**
     * 打开订单列表
     * @param type 订单状态
     */
    private void openOrderList(int type) {
        // Logged-out users get the login screen instead, and this code does not open the order
        // list afterward.
        if (LoginCtrl.currentUser == null) {
            Intent intent = new Intent(getActivity(), LoginDetilActivity.class);
            getActivity().startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), OrderListManagerActivity.class);
            intent.putExtra("default_type", type);
            getActivity().startActivity(intent);
        }
    }

    /**
     * 打开指定页面，未登录时打开登录页
     * @param pageClass 要打开的页面
     */
    private void openPage(Class<?> pageClass) {
        // Same login gate as openOrderList, but it opens any page class and adds no extras.
        if (LoginCtrl.currentUser == null) {
            Intent intent = new Intent(getActivity(), LoginDetilActivity.class);
            getActivity().startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), pageClass);
            getActivity().startActivity(intent);
        }
    }
}
