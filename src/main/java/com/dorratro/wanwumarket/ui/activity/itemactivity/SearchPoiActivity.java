/*
 * Searches points of interest by keyword and shows them in a pull-to-refresh list. Typed text
 * reaches a keyword watcher. search() picks a city from LbsManager, trying the current address
 * first, then the last location, then a fixed default. It then runs a SearchPoiRequest whose
 * callback is given this activity and the keyword. Pull-down resets page to 1 before searching
 * again with the stored keyword. Load-more searches with page as it currently stands.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorratro.location.LbsManager;
import com.dorratro.request.SearchPoiRequest;
import com.dorratro.view.adapter.SearchPoiAdapter;
import com.dorratro.view.defineview.PullRefreshListView;
import com.dorratro.view.defineview.PullRefreshListener;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.activity.base.WWBaseActivity;

public class SearchPoiActivity extends WWBaseActivity implements PullRefreshListener {
    private ImageView backImage;
    private EditText searchEdit;
    private LinearLayout listLayout;
    PullRefreshListView poiList;
    /**
     * Starts empty, so a refresh before anything is typed sends no request, because search ignores
     * empty keywords.
     */
    String keyword = "";
    SearchPoiAdapter adapter;
    /**
     * One-based page sent with each request. Only onPullDownRefresh resets it here.
     */
    int page = 1;

    private View.OnClickListener backClickListener = new SearchPoiClickListener(this);
    private TextWatcher searchWatcher = new SearchPoiKeywordWatcher(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_poi);
        findViews();
        initList();
    }

    private void initList() {
        // The adapter is created and set before the listeners, so the refresh and scroll callbacks
        // always find a list backed by an adapter.
        adapter = new SearchPoiAdapter(this);
        poiList.setAdapter(adapter);
        poiList.setDivider(null);
        poiList.setNoMoreItemTips("暂无更多搜索结果");
        poiList.setEmptyTips("暂无更多搜索结果");
        poiList.setOnRefreshListener(this);
        poiList.setOnItemClickListener(new SearchPoiItemClickListener(this));
        poiList.setOnScrollListener(new SearchPoiScrollListener(this));
    }

    private void findViews() {
        backImage = (ImageView) findViewById(R.id.poi_back);
        searchEdit = (EditText) findViewById(R.id.poi_search);
        listLayout = (LinearLayout) findViewById(R.id.poi_list_layout);
        // findViews also attaches the back click and keyword watcher, so it must run after
        // setContentView.
        poiList = (PullRefreshListView) findViewById(R.id.poi_list);

        backImage.setOnClickListener(backClickListener);
        searchEdit.addTextChangedListener(searchWatcher);
    }

    /**
     * 根据keyword搜索Poi
     */
    final void search(String keyword) {
        // An empty or null keyword returns without a request and without changing the list.
        if (!TextUtils.isEmpty(keyword)) {
            // Used only when LbsManager has neither an address nor a last location.
            String city = "成都市";
            if (LbsManager.getAddress() != null) {
                city = LbsManager.getAddress().getCityName();
            } else if (LbsManager.getLastLocation() != null) {
                city = LbsManager.getLastLocation().getCity();
            }
            // The keyword is handed to the callback along with the request, so results can be
            // matched to the search that asked for them.
            new SearchPoiRequest(page, city, keyword).execute(new SearchPoiCallback(this, keyword));
        }
    }

    @Override
    public void onPullDownRefresh() {
        // Resetting to the first page before searching means a refresh always starts over from
        // page 1.
        page = 1;
        search(keyword);
    }

    @Override
    public void onLoadingMore() {
        // Reuses the current page value unchanged. Whatever advances page has to do so before this
        // runs.
        search(keyword);
    }
}
