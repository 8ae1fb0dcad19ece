/*
 * Shows cart data from GetCartListRequest in a pull-to-refresh list backed by
 * ShoppingProviderAdapter. onCreate builds the adapter and header, binds the list, then requests
 * page 1. Pull-down refresh and each onRestart request page 1 again, while load-more requests the
 * page held in page, and only while hasMore is true. The request callbacks, the handler and the
 * click listener are separate classes given this activity, and updateEmptyState swaps the empty
 * view in or out from the adapter's count.
 */
package com.dorratro.wanwumarket.ui.activity.smactivity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorratro.request.GetCartListRequest;
import com.dorratro.view.adapter.ShoppingProviderAdapter;
import com.dorratro.view.defineview.PullRefreshListView;
import com.dorratro.view.defineview.PullRefreshListener;
import com.dorratro.view.defineview.RoundCornerTextView;
import com.dorratro.wanwumarket.R;

import java.util.Timer;

/**
 * 供应商购物车页
 */
public class SmShoppingCartProviderActivity extends Activity implements
        PullRefreshListener {




    PullRefreshListView listView;
    LinearLayout actTitleLayout;
    ShoppingProviderAdapter adapter;
    TextView marqueeText;
    RoundCornerTextView actTag;


    private ImageView backButton;
    private TextView goToSupplyText;


    // 底部空视图
    private LinearLayout emptyView;

    private View headerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_provider_list);

        initViews();
        setupList();

        //加载数据
        loadProviders();
    }

    /**
     * 初始化视图
     */
    void initViews() {

        // The adapter is created here so that setupList, which runs next, can attach it.
        adapter = new ShoppingProviderAdapter(this);

        headerView = LayoutInflater.from(this)
                .inflate(R.layout.shopping_cat_titel, null);

        backButton = (ImageView) findViewById(R.id.shopping_cart_provider_back_btn);
        listView = (PullRefreshListView) findViewById(R.id.shopping_cart_provider_listView);
        listView.addHeaderView(headerView);

        // These are looked up in the inflated header, not in the activity layout.
        actTitleLayout = (LinearLayout) headerView.findViewById(R.id.shopping_cart_act_title_layout);
        marqueeText = (TextView) headerView.findViewById(R.id.marquee_text);
        actTag = (RoundCornerTextView) headerView.findViewById(R.id.shopping_cart_act_tag);


    }



    /**
     * 设置列表
     */
    void setupList() {

        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        // A single space makes the end-of-list tip show as blank.
        listView.setNoMoreItemTips(" ");
        backButton.setOnClickListener(clickListener);
    }

    private View.OnClickListener clickListener = new
            ShoppingCartProviderClickListener(this);


    /**
     * 更新底部空视图
     */
    final void updateEmptyState() {

        // A null adapter is treated as not empty.
        if (adapter != null && adapter.getCount() == 0) {
            showEmptyView(true);

        } else {
            showEmptyView(false);
        }
    }


    /**
     * 底部空视图显示状态
     */
    private void showEmptyView(boolean emptyViewShow) {


        if (emptyViewShow) {
            // emptyView is non-null exactly while it is attached as a header, so it is inflated
            // and added at most once per empty spell.
            if (emptyView == null) {
                emptyView = (LinearLayout) LayoutInflater.from(this).inflate(R
                        .layout.shopping_cart_empty_view, null);

                goToSupplyText = (TextView) emptyView.findViewById(R.id
                        .shopping_cart_go_to_supply);
                goToSupplyText.setOnClickListener(clickListener);

                // Detaching and re-setting the adapter lets the header be added after the list is
                // already bound.
                if (listView.getAdapter() != null) {
                    //空布局重新铺
                    listView.setAdapter(null);
                }


                listView.addHeaderView(emptyView);
                listView.setAdapter(adapter);

            }
        } else {
            if (emptyView != null) {
                listView.removeHeaderView(emptyView);
                emptyView = null;
            }
        }
    }




    /**
     * 加载供应商
     */
    void loadProviders() {

        // Always page 1 with the first-page callback; this is used for the initial load, pull-down
        // refresh and onRestart.
        new GetCartListRequest(1).execute(new ProviderInfoFirstPageCallback(this));


    }


    int page = 1;
    boolean hasMore = true;
    int pageCount = 0;
    /**
     * 刷新所有供应商
     */
    @Override
    public void onPullDownRefresh() {

        loadProviders();
    }


    /**
     * 加载更多供应商
     */
    @Override
    public void onLoadingMore() {
        // Once hasMore is false, load-more sends nothing. The page number sent is whatever page
        // holds, starting at 1.
        if (hasMore) {

            new GetCartListRequest(page).execute(new ProviderInfoNextPageCallback(this));

        }
    }


    private Timer timer = null;



    private Handler handler = new Handler(new ProviderActBannerHandler(this));


    @Override
    protected void onRestart() {
        super.onRestart();
        loadProviders();
    }

    @Override
    public void finish() {
        // A timer that has been set is cancelled when the page finishes, so its tasks stop with
        // it.
        if (timer != null) {
            timer.cancel();
        }
        super.finish();
    }


}
