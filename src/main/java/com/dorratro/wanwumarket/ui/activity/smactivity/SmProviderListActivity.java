/*
 * Shows a paged list of providers, optionally filtered by a search key passed through the
 * "KEY_FOR_SEARCH_KEY_NAME" extra. onCreate binds the views, picks the normal or search title bar
 * by whether the key is null, and starts the first load. Each load sends GetProviderListRequest
 * with the current key and pageNumber, and ProviderListCallback handles the result. A pull-down
 * resets the list to page 1. A new intent with a different key rebuilds the list. The static
 * current field exposes the live instance to other code.
 */
package com.dorratro.wanwumarket.ui.activity.smactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorratro.request.GetProviderListRequest;
import com.dorratro.view.adapter.SmProviderListAdapter;
import com.dorratro.view.defineview.PullRefreshListView;
import com.dorratro.view.defineview.PullRefreshListener;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.activity.base.WWBaseActivity;

public class SmProviderListActivity extends WWBaseActivity implements PullRefreshListener {

    /**
     * Set in onCreate and cleared in onDestroy, so it holds the most recently created instance
     * until that instance is destroyed.
     */
    public static SmProviderListActivity current;
    String searchKey;
    private RelativeLayout searchTitleLayout, normalTitleLayout;
    private ImageView backButton, searchBackButton;
    private TextView searchKeyView, titleView;
    private LinearLayout searchLayout;
    PullRefreshListView listView;
    SmProviderListAdapter adapter;
    int pageNumber = 1;
    private View.OnClickListener clickListener = new ProviderListClickListener(this);

    public static void start(Context context, String keyName) {
        Intent intent = new Intent(context, SmProviderListActivity.class);
        intent.putExtra("KEY_FOR_SEARCH_KEY_NAME", keyName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_provider_result_layout);
        // Assigned before the first load begins, so the reference is set by the time
        // ProviderListCallback runs.
        current = this;
        searchKey = parseSearchKey(getIntent());
        initViews();
    }

    @Override
    protected void onDestroy() {
        current = null;
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String newKey = parseSearchKey(intent);
        // A null current key ignores any new key, and an equal key keeps the existing list. For
        // example, "a" followed by "b" replaces the key, refreshes the text and reloads from page
        // 1.
        if (searchKey != null && !searchKey.equals(newKey)) {
            searchKey = newKey;
            updateSearchKeyText();
            setupList();
        }
    }

    private String parseSearchKey(Intent intent) {
        return intent.getStringExtra("KEY_FOR_SEARCH_KEY_NAME");
    }

    private void initViews() {
        bindViews();
        updateTitleVisibility();
        updateSearchKeyText();
        setupList();
    }

    private void updateTitleVisibility() {
        if (searchKey != null) {
            normalTitleLayout.setVisibility(View.GONE);
            searchTitleLayout.setVisibility(View.VISIBLE);
        } else {
            normalTitleLayout.setVisibility(View.VISIBLE);
            searchTitleLayout.setVisibility(View.GONE);
        }
    }

    private void updateSearchKeyText() {
        searchKeyView.setText(searchKey);
    }

    private void setupList() {
        // A new adapter is created on every call, so rows from an earlier search do not stay in
        // the list.
        adapter = new SmProviderListAdapter(this);
        listView.setDivider(null);
        listView.setAdapter(adapter);
        listView.setNoMoreItemTips("暂无更多商铺");
        listView.setEmptyTips("暂无商铺");

        listView.setOnRefreshListener(this);
        // pageNumber is reset here so a rebuilt list always starts at page 1.
        pageNumber = 1;
        loadProviders();
    }

    private void loadProviders() {
        GetProviderListRequest r = new GetProviderListRequest(searchKey, pageNumber);
        // The refreshing indicator is shown before the request is sent.
        listView.setRefreshing();
        r.execute(new ProviderListCallback(this));
    }

    private void bindViews() {
        normalTitleLayout = (RelativeLayout) findViewById(R.id.provider_normal_title_layout);
        searchTitleLayout = (RelativeLayout) findViewById(R.id.provider_search_title_layout);
        backButton = (ImageView) findViewById(R.id.provider_page_back_img);
        searchBackButton = (ImageView) findViewById(R.id.provider_page_back_img_for_search);
        searchKeyView = (TextView) findViewById(R.id.provider_search_key_name);
        titleView = (TextView) findViewById(R.id.provider_page_title);
        searchLayout = (LinearLayout) findViewById(R.id.provider_search_layout);
        listView = (PullRefreshListView) findViewById(R.id.provider_list);
        backButton.setOnClickListener(clickListener);
        searchLayout.setOnClickListener(clickListener);
        searchBackButton.setOnClickListener(clickListener);
    }

    @Override
    public void onPullDownRefresh() {
        // A pull-down refresh always asks for page 1, whatever page was loaded last.
        pageNumber = 1;
        loadProviders();
    }

    @Override
    public void onLoadingMore() {
        // This method does not change pageNumber; the next page is requested only if pageNumber
        // has been advanced elsewhere.
        loadProviders();
    }
}
