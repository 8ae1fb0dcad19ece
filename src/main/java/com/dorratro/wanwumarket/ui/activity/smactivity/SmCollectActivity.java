/*
 * Shows collected goods and collected shops on two ViewPager pages, with tab bars above them and a
 * bottom bar for bulk editing. onCreate binds the views, builds both collection views and the
 * pager, then wires the tab, click and select-all listeners. This order is needed because each
 * step uses objects made by the one before. One shared click listener handles manage, delete, back
 * and select-all. The package-visible fields let same-package listener classes read and change the
 * edit state, current page and views.
 */
package com.dorratro.wanwumarket.ui.activity.smactivity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorratro.view.defineview.MImageView;
import com.dorratro.view.itemview.CollectGoodsView;
import com.dorratro.view.itemview.CollectShopView;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.cart.CartManager;
import com.dorratro.wanwumarket.ui.activity.base.WWBaseActivity;

public class SmCollectActivity extends WWBaseActivity {
    TextView manageButton;
    ViewPager viewPager;
    CollectGoodsView goodsView;
    CollectShopView shopView;
    private final int initialTab = 1;
    /**
     * 是否为编辑模式
     */
    boolean editMode = false;
    /**
     * 当前view
     */
    Object currentView = null;
    /**
     * 底部控制框的layout
     */
    LinearLayout ctrlBottomLayout;

    private LinearLayout selectAllLayout;
    MImageView selectCheckButton;
    private TextView deleteButton;
    /**
     * tab控制器
     */
    private CheckedTextView goodsBar;
    private CheckedTextView shopBar;
    /**
     * 点击此按钮回到上层
     */
    private ImageView backButton;

    /**
     * It is built during construction with this activity, before any view is bound; it is only
     * attached to views after initViews() has run.
     */
    private View.OnClickListener clickListener = new CollectMainClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect_main_layout);
        // initViews() must run first, because setupListeners() and setupEditListener() call
        // methods on the bound views and would otherwise throw NullPointerException.
        initViews();
        setupListeners();
        setupEditListener();

        // The category is loaded with -1 both at creation and on every restart.
        CartManager.getInstance().loadCategory(-1);
    }

    private void initViews() {
        ctrlBottomLayout = (LinearLayout) findViewById(R.id.collect_ctrl_bottom_layout);
        backButton = (ImageView) findViewById(R.id.collect_main_back_btn);
        manageButton = (TextView) findViewById(R.id.collect_main_ctrl);
        deleteButton = (TextView) findViewById(R.id.collect_main_delete_btn);
        goodsBar = (CheckedTextView) findViewById(R.id.collect_main_goods_bar);
        shopBar = (CheckedTextView) findViewById(R.id.collect_main_shop_bar);
        viewPager = (ViewPager) findViewById(R.id.collect_main_viewpage);
        selectAllLayout = (LinearLayout) findViewById(R.id.collect_main_select_all);
        selectCheckButton = (MImageView) findViewById(R.id.select_check_btn);
    }

    private void setupListeners() {
        // Both collection views are created before the pager adapter and before
        // setupEditListener(), which registers listeners on them.
        goodsView = new CollectGoodsView(this);
        shopView = new CollectShopView(this);

        // 设置adapter
        viewPager.setOnPageChangeListener(new CollectPageChangeListener(this));
        viewPager.setAdapter(new CollectPagerAdapter(this));

        setupTabListeners();

        //管理按钮
        manageButton.setOnClickListener(clickListener);
        //删除按钮
        deleteButton.setOnClickListener(clickListener);

        backButton.setOnClickListener(clickListener);
        // The goods page is taken as the starting current view.
        currentView = goodsView;
    }

    /**
     * 设置全选等监听
     */
    private void setupEditListener() {
        // 全选按钮
        selectAllLayout.setOnClickListener(clickListener);

        // 商品全选按钮
        goodsView.setEditAllGoodsListener(new CollectEditListener(this));
        // Each collection view gets its own CollectEditListener instance, and both are bound to
        // this activity.
        shopView.setEditAllShopListener(new CollectEditListener(this));
    }

    private void setupTabListeners() {
        goodsBar.setOnClickListener(new CollectFirstTabListener(this));
        shopBar.setOnClickListener(new CollectSecondTabListener(this));
    }

    /**
     * 改变TabBar的选中状态
     */
    final void selectTab(int position) {

        // Position 0 highlights the goods tab and position 1 highlights the shop tab; any other
        // value leaves both tabs unchanged.
        if (position == 0) {
            goodsBar.setTextColor(getResources().getColor(R.color.supply_color_sort_item_select));
            goodsBar.setChecked(true);
            shopBar.setTextColor(getResources().getColor(R.color.unusual_balck));
            shopBar.setChecked(false);
        } else if (1 == position) {
            goodsBar.setTextColor(getResources().getColor(R.color.unusual_balck));
            goodsBar.setChecked(false);
            shopBar.setTextColor(getResources().getColor(R.color.supply_color_sort_item_select));
            shopBar.setChecked(true);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The category is reloaded on restart so it is fresh when the user comes back to this
        // screen.
        CartManager.getInstance().loadCategory(-1);
    }

    @Override
    protected void onDestroy() {
        // goodsView is released before the base class teardown runs.
        goodsView.release();
        super.onDestroy();
    }
}
