/*
 * Supplier home page with three swipeable sub-pages (goods, brands, authentication) held in a
 * ViewPager under three tab bars. onCreate copies the supplier id, name and logo URL from the
 * intent into supplierInfo, and initPage then finds the views, hands the id to each fragment,
 * attaches the pager adapter and highlights tab 0. Tab and back clicks go to
 * SupplierInfoClickListener and page swipes to SupplierInfoPageChangeListener, both built with
 * this activity; updateTabHighlight marks one tab given its page index.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorratro.infomodel.SupplierInfoModel;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.activity.base.WWBaseActivity;
import com.dorratro.wanwumarket.ui.fragment.SupplierAuthenticationFragment;
import com.dorratro.wanwumarket.ui.fragment.SupplierBrandFragment;
import com.dorratro.wanwumarket.ui.fragment.SupplierGoodsFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 供应商主页,包含供货，品牌和认证三个子页面
 */

public class SupplierInfoMainActivity extends WWBaseActivity {
    private ImageView backBtn;
    private TextView titleText;
    ViewPager viewPager;
    private LinearLayout goodsTab;
    private LinearLayout brandTab;
    private LinearLayout authTab;

    /**
     * 子页面集合
     */
    List<Fragment> fragments;

    /**
     * 供货页面索引
     */
    private final int goodsTabIndex = 0;

    /**
     * 品牌页面索引
     */
    private final int brandTabIndex = 1;

    /**
     * 认证页面索引
     */
    private final int authTabIndex = 2;

    /**
     * 供应商对象
     */
    public SupplierInfoModel supplierInfo = new SupplierInfoModel();

    /**
     * 供货fragment
     */
    private SupplierGoodsFragment goodsFragment = new SupplierGoodsFragment();

    /**
     * 品牌fragment
     */
    private SupplierBrandFragment brandFragment = new SupplierBrandFragment();

    /**
     * 认证fragment
     */
    private SupplierAuthenticationFragment authFragment = new SupplierAuthenticationFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_supplier_info_main);

        // 获取传入的供应商基本信息
        supplierInfo.setId(this.getIntent().getStringExtra("INTENT_KEY_FOR_SUPPLIER_ID"));
        // getStringExtra gives null for an absent key, so any of these values may be null when it
        // reaches the fragments and the title.
        supplierInfo.setName(this.getIntent().getStringExtra("INTENT_KEY_FOR_SUPPLIER_NAME"));
        supplierInfo.setLogoUrl(this.getIntent().getStringExtra("INTENT_KEY_FOR_SUPPLIER_LOGO_URL"));
        initPage();
    }

    /**
     * 创建并绑定子页面数据
     */
    private void setupPages() {

        // Fragments are added in the order 0 goods, 1 brand, 2 authentication, matching the tab
        // index constants that updateTabHighlight switches on.
        this.fragments = new ArrayList<>();

        // Ids are set on the fragments before the adapter is attached, so each fragment already
        // holds its supplier id when the pager first uses it.
        this.goodsFragment.setProviderId(supplierInfo.getId());

        this.brandFragment.setProviderId(supplierInfo.getId());

        this.authFragment.setSupplierId(supplierInfo.getId());

        this.fragments.add(this.goodsFragment);
        this.fragments.add(this.brandFragment);
        this.fragments.add(this.authFragment);

        // A limit of 3 keeps up to three pages on either side alive; with only three pages, all of
        // them stay loaded.
        this.viewPager.setOffscreenPageLimit(3);
        // Uses the platform FragmentManager because the fragments are android.app.Fragment
        // instances.
        this.viewPager.setAdapter(new SupplierInfoPagerAdapter(this, this.getFragmentManager()));

        // 监听ViewPager滑动
        this.viewPager.setOnPageChangeListener(new SupplierInfoPageChangeListener(this));
    }

    private void initPage() {
        findViews();

        // 创建并绑定子页面数据
        setupPages();

        // Page 0 is the pager's first page, so tab 0 is highlighted to match.
        updateTabHighlight(0);

        // 绑定供应商数据
        titleText.setText(supplierInfo.getName());

        // The authentication fragment also gets the supplier name, after setupPages has already
        // given it the id.
        authFragment.setDisplayName(supplierInfo.getName());
    }

    private void findViews() {
        backBtn = (ImageView) findViewById(R.id.supplier_info_main_back);
        titleText = (TextView) findViewById(R.id.supplier_info_main_title);
        viewPager = (ViewPager) findViewById(R.id.supplier_info_viewpager);
        goodsTab = (LinearLayout) findViewById(R.id.supplier_info_goods_tab_layout);
        brandTab = (LinearLayout) findViewById(R.id.supplier_info_brand_tab_layout);
        authTab = (LinearLayout) findViewById(R.id.supplier_info_authentication_tab_layout);

        // One listener object is shared by the back button and all three tabs.
        backBtn.setOnClickListener(tabClickListener);
        goodsTab.setOnClickListener(tabClickListener);
        brandTab.setOnClickListener(tabClickListener);
        authTab.setOnClickListener(tabClickListener);
    }

    /**
     * 返回按钮和Tab点击事件监听
     */
    private View.OnClickListener tabClickListener = new SupplierInfoClickListener(this);

    /**
     * Resets all three tabs to the plain underline, then gives the matching one the tab underline;
     * an index outside 0 to 2 leaves every tab plain. The index fields can serve as case labels
     * because they are final ints initialised with constants.
     */
    final void updateTabHighlight(int index) {
        goodsTab.setBackgroundResource(R.drawable.layer_list_downline);
        brandTab.setBackgroundResource(R.drawable.layer_list_downline);
        authTab.setBackgroundResource(R.drawable.layer_list_downline);

        switch (index) {
            case goodsTabIndex:
                goodsTab.setBackgroundResource(R.drawable.layer_list_tab_downline);
                break;

            case brandTabIndex:
                brandTab.setBackgroundResource(R.drawable.layer_list_tab_downline);
                break;

            case authTabIndex:
                authTab.setBackgroundResource(R.drawable.layer_list_tab_downline);
                break;

            default:
                break;
        }
    }
}
