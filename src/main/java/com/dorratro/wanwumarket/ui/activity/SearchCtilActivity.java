/*
 * Search screen whose mode comes from the SEARCH_STATUS extra: 0 searches goods, 2 lists
 * providers, 3 opens one provider using the text as its id. onCreate binds the views and then
 * shows recommendation tags from the local database. It fills the history list from the database
 * in reverse order and asks SearchTagsHttp for fresh tags, whose result arrives through the
 * handler. Every search path ends in doSearch, which records the history entry, opens the target
 * screen and finishes this one when the text is not empty. Separate listener classes take this
 * activity as an argument and handle clicks, editor actions, touches and the type popup.
 */
package com.dorratro.wanwumarket.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.dorratro.api.SearchTagsHttp;
import com.dorratro.config.AppInitializer;
import com.dorratro.infomodel.SearchHistoryModel;
import com.dorratro.tools.CommonUtils;
import com.dorratro.view.adapter.SearchHistoryAdapter;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.activity.base.WWBaseActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.ProviderV3Activity;
import com.dorratro.wanwumarket.ui.activity.smactivity.SmProviderListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索的控制Activity。
 * 此Activity接口有两个标志：
 * <li>标志1：{@link #SEARCH_STATUS}为标记目标搜索模块的参数。
 * <li>标志2：{@link #search_keyword_key}目标搜索的关键字。
 */
public class SearchCtilActivity extends WWBaseActivity implements OnClickListener {

    LinearLayout rootLayout;
    private LinearLayout contentLayout;
    private ScrollView scrollView;
    LinearLayout tagsLayout;
    LinearLayout historyTitleLayout;
    ListView historyListView;
    EditText contentEditText;
    private TextView cancelButton;
    TextView clearHistoryButton;
    TextView typeNameView;
    private ImageView typeIcon;

    /**
     * The nine tag views, in order 1 to 9. A list index matches both the position passed to
     * onRecommendClick and the loop index in showRecommendTags.
     */
    private List<TextView> recommendViews;

    InputMethodManager inputMethodManager;

    PopupWindow popupWindow;

    /**
     * 当前DB查询所缓存下来的搜索历史记录。
     */
    List<SearchHistoryModel> historyList = new ArrayList<SearchHistoryModel>();

    // 启动参数的key
	public static String SEARCH_STATUS = "SEARCH_STATUS";
	/**
	 * Extra keys shared by start() and onCreate. Any caller that builds the Intent by hand must
	 * use the same strings.
	 */
	public static String search_keyword_key = "SEARCH_KEY";
	
	/**
	 * When the extra is absent, mode 0 applies. Values other than 0, 2 and 3 make doSearch record
	 * the history entry without navigating.
	 */
	int searchType = 0;
    SearchHistoryAdapter adapter;

    /**
     * 最近一次点击推荐词生成的搜索记录
     */
    private SearchHistoryModel currentHistory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_ctrl_layout);

		searchType = getIntent().getIntExtra(SEARCH_STATUS, 0);
		String keyword = getIntent().getStringExtra(search_keyword_key);

        // bindViews must come first because every later step touches views. initAdapter must come
        // before refreshHistory, which uses the adapter. The network fetch comes last so its
        // result replaces the locally loaded tags.
        bindViews();
        loadLocalSearchKeys();
        initAdapter();
        refreshHistory();
		updateHintAndType();
		fillKeyword(keyword);
        fetchRecommendTags();
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
	}

    public static void start(Context context,int searchStatus,String key){
        Intent intent=new Intent(context,SearchCtilActivity.class);
        intent.putExtra(SEARCH_STATUS,searchStatus);
        intent.putExtra(search_keyword_key,key);
        context.startActivity(intent);
    }

	private void fillKeyword(String keyword) {
        if (keyword != null) {
            contentEditText.setText(keyword);
            // Places the cursor after the prefilled keyword.
            contentEditText.setSelection(keyword.length());
        }
	}

	private void initAdapter() {
		adapter = new SearchHistoryAdapter(historyList, this);
		historyListView.setAdapter(adapter);
		// The height is recomputed again in refreshHistory each time the data changes.
		CommonUtils.setListViewHeight(historyListView);
		historyListView.setOnItemClickListener(new SearchHistoryItemClickListener(this));
	}

	void doSearch(String searchStr) {
        // The entry is written before the dispatch, even for empty text. The goto methods ignore
        // empty text, so in that case the screen stays open.
        AppInitializer.dbCtrl.insertSearchHistroy(new SearchHistoryModel(searchType, searchStr));
        switch (searchType) {
            case 0:
                gotoSearchResult(searchStr);
                break;
            case 2:
                gotoProviderList(searchStr);
                break;
            case 3:
                gotoProvider(searchStr);
                break;
            default:
                break;
        }
    }

    private void gotoProvider(String providerId) {
        if (!TextUtils.isEmpty(providerId)) {
            ProviderV3Activity.start(this, providerId);
            // Finishing here means the back key from the target screen skips this search screen.
            finish();
        }
    }

    private void gotoSearchResult(String keyword) {
        if (!TextUtils.isEmpty(keyword)) {
            SearchResultActivity.start(this, keyword, 0, true);
            finish();
        }
    }

    private void gotoProviderList(String keyword) {
        if (!TextUtils.isEmpty(keyword)) {
            SmProviderListActivity.start(this,keyword);
            finish();
        }
    }

    /**
     * 接收推荐标签请求结果的handler
     */
    private Handler handler = new Handler(new SearchMessageHandler(this));

    /**
     * Serves the cancel, clear-history, type-name and type-icon views. The tag views use this
     * activity's own onClick instead.
     */
    private OnClickListener onClickListener = new SearchControlClickListener(this);

    /**
     * 搜索输入框的事件监听
     */
    private OnEditorActionListener editorActionListener = new SearchEditorActionListener(this);

    /**
     * 请求当前搜索类型的推荐标签。
     */
    final void fetchRecommendTags() {
        String type = getSearchTypeCode();
        // The result comes back on the main thread through handler, which is driven by
        // SearchMessageHandler.
        new SearchTagsHttp(type).requestSearchTags(handler);
    }

    /**
     * Modes 0 and 3, and any unknown mode, map to "0". Mode 2 maps to "1". This code is sent with
     * the tag request and compared with the index in showRecommendTags.
     */
    private String getSearchTypeCode() {
        String type = null;
        switch (searchType) {
            case 0:
            case 3:
                type = "0";
                break;
            case 2:
                type = "1";
                break;
            default:
                type = "0";
                break;
        }
        return type;
    }

    /**
     * Stores fetched keys in the database. Modes 0 and 3 share the goods keys and mode 2 uses the
     * provider keys.
     */
    void updateSearchKeys(ArrayList<String> searchKeys) {
        switch (searchType) {
            case 0:
                AppInitializer.dbCtrl.updateSearchKey(searchKeys);
                break;
            case 2:
                AppInitializer.dbCtrl.updateProviderSearchKey(searchKeys);
                break;
            case 3:
                AppInitializer.dbCtrl.updateSearchKey(searchKeys);
                break;
            default:
                break;
        }
    }

    ArrayList<String> goodsSearchKeys;
    ArrayList<String> providerSearchKeys;

    /**
     * 将推荐词依次展示到推荐标签上，index为-1或与当前搜索类型一致时才刷新界面。
     */
    final void showRecommendTags(ArrayList<String> keys, int index) {
        // The keys are cached for the current mode even when the index below does not match, and
        // even when they are null.
        switch (searchType) {
            case 0:
            case 3:
                goodsSearchKeys = keys;
                break;
            case 2:
                providerSearchKeys = keys;
                break;
            default:
                break;
        }
        String type = getSearchTypeCode();
        // Index -1 always shows the keys. Otherwise the index must equal the mode code; for
        // example, in mode 2 the code is "1", so a result tagged 0 is not displayed.
        if (-1 == index || Integer.parseInt(type) == index) {
            if (null == keys || 0 >= keys.size()) {
                tagsLayout.setVisibility(View.GONE);
            } else {
                tagsLayout.setVisibility(View.VISIBLE);
                // Exactly nine slots exist, so keys beyond the ninth are not shown. INVISIBLE
                // keeps the spacing of an unused slot.
                for (int i=0; i<9; i++) {
                    TextView textView = recommendViews.get(i);
                    if (i < keys.size()) {
                        textView.setVisibility(View.VISIBLE);
                        textView.setText(keys.get(i));
                    } else {
                        textView.setVisibility(View.INVISIBLE);
                    }
                }
                updateTagLayouts(keys.size());
            }
        }
    }

    private void updateTagLayouts(int size) {
        LinearLayout layoutOne = (LinearLayout) findViewById(R.id.search_tags_layout_one);
        LinearLayout layoutTwo = (LinearLayout) findViewById(R.id.search_tags_layout_two);
        LinearLayout layoutThree = (LinearLayout) findViewById(R.id.search_tags_layout_three);

        // All three rows are reset to visible first, so a shorter list after a longer one hides
        // the correct rows.
        layoutOne.setVisibility(View.VISIBLE);
        layoutTwo.setVisibility(View.VISIBLE);
        layoutThree.setVisibility(View.VISIBLE);
        // 按标签数量逐级隐藏多余的行（有意贯穿）
        switch (size) {
            case 0:
                layoutOne.setVisibility(View.GONE);
            case 1:
            case 2:
            case 3:
                layoutTwo.setVisibility(View.GONE);
            case 4:
            case 5:
            case 6:
                layoutThree.setVisibility(View.GONE);
            case 7:
            case 8:
            default:
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads history when the user comes back to this screen.
        refreshHistory();
    }

    void refreshHistory() {
        // The database query is filtered by the current mode.
        setHistoryList(AppInitializer.dbCtrl.getSearchHistoryInfos(searchType));
        for (int i=0; i<recommendViews.size(); i++) {
            recommendViews.get(i).setOnClickListener(this);
        }
        // The title uses INVISIBLE, which keeps its space, while the button and list use GONE,
        // which removes theirs.
        if (historyList.size() > 0) {
            historyTitleLayout.setVisibility(View.VISIBLE);
            clearHistoryButton.setVisibility(View.VISIBLE);
            historyListView.setVisibility(View.VISIBLE);
        } else {
            historyTitleLayout.setVisibility(View.INVISIBLE);
            clearHistoryButton.setVisibility(View.GONE);
            historyListView.setVisibility(View.GONE);
        }
        // The adapter receives the same historyList object, which setHistoryList fills in place
        // rather than replacing.
        adapter.setHistory(historyList);
        CommonUtils.setListViewHeight(historyListView);
        adapter.notifyDataSetChanged();
    }

    void bindViews() {
        rootLayout = (LinearLayout) findViewById(R.id.search_ctrl_root_layout);
        contentLayout = (LinearLayout) findViewById(R.id.search_ctrl_layout);
        scrollView = (ScrollView) findViewById(R.id.search_ctrl_scroll_view_layout);
        tagsLayout = (LinearLayout) findViewById(R.id.search_tags_layout);
        // Tags stay hidden until showRecommendTags receives a non-empty list for a matching index.
        tagsLayout.setVisibility(View.GONE);
        historyTitleLayout = (LinearLayout) findViewById(R.id.search_histroy_list_title_layout);
        historyListView = (ListView) findViewById(R.id.search_histroy_list_view);
        contentEditText = (EditText) findViewById(R.id.search_content_edittext);
        cancelButton = (TextView) findViewById(R.id.search_cancle_btn);
        clearHistoryButton = (TextView) findViewById(R.id.search_clear_history_btn);
        typeNameView = (TextView) findViewById(R.id.search_type_name);
        typeIcon = (ImageView) findViewById(R.id.search_type_icon);
        recommendViews = new ArrayList<TextView>();
        recommendViews.add((TextView) findViewById(R.id.search_tuijian_1));
        recommendViews.add((TextView) findViewById(R.id.search_tuijian_2));
        recommendViews.add((TextView) findViewById(R.id.search_tuijian_3));
        recommendViews.add((TextView) findViewById(R.id.search_tuijian_4));
        recommendViews.add((TextView) findViewById(R.id.search_tuijian_5));
        recommendViews.add((TextView) findViewById(R.id.search_tuijian_6));
        recommendViews.add((TextView) findViewById(R.id.search_tuijian_7));
        recommendViews.add((TextView) findViewById(R.id.search_tuijian_8));
        recommendViews.add((TextView) findViewById(R.id.search_tuijian_9));

        historyListView.setOnTouchListener(new EmptyTouchListener(this));

        contentEditText.setFocusable(true);
        contentEditText.setOnEditorActionListener(editorActionListener);

        cancelButton.setOnClickListener(onClickListener);
        clearHistoryButton.setOnClickListener(onClickListener);
        typeNameView.setOnClickListener(onClickListener);
        typeIcon.setOnClickListener(onClickListener);

        scrollView.setOnTouchListener(new SearchHideKeyboardTouchListener(this));
    }

	/**
	 * 按倒序填充搜索历史列表。
	 */
	void setHistoryList(List<SearchHistoryModel> listData){
        // Reverses the database order. For example, [a, b, c] is shown as c, b, a.
        List<SearchHistoryModel> list = new ArrayList<SearchHistoryModel>();
        //先清理上次数据
        historyList.clear();
        // The clear runs before this check, so null or empty data leaves the list empty.
        if(listData==null||listData.size()==0){
            clearHistoryButton.setVisibility(View.GONE);
            return;
        }
        clearHistoryButton.setVisibility(View.VISIBLE);
        for (int i = listData.size()-1; i >=0 ; i--) {
            list.add(listData.get(i));
        }
        historyList.addAll(list);
	}

    private void onRecommendClick(int position) {
        // Unused slots are INVISIBLE and receive no clicks, and empty text is ignored as well.
        String keyword = recommendViews.get(position).getText().toString();
        if (!TextUtils.isEmpty(keyword)) {
            currentHistory = new SearchHistoryModel(searchType, keyword);
            // The entry is appended to the in-memory list as it stands, without reordering.
            historyList.add(currentHistory);
            AppInitializer.dbCtrl.insertSearchHistroy(currentHistory);
            doSearch(keyword);
        }
    }

    @Override
    public void onClick(View v) {
        // Ids not listed here are ignored.
        switch (v.getId()) {
            case R.id.search_tuijian_1:
                onRecommendClick(0);
                break;
            case R.id.search_tuijian_2:
                onRecommendClick(1);
                break;
            case R.id.search_tuijian_3:
                onRecommendClick(2);
                break;
            case R.id.search_tuijian_4:
                onRecommendClick(3);
                break;
            case R.id.search_tuijian_5:
                onRecommendClick(4);
                break;
            case R.id.search_tuijian_6:
                onRecommendClick(5);
                break;
            case R.id.search_tuijian_7:
                onRecommendClick(6);
                break;
            case R.id.search_tuijian_8:
                onRecommendClick(7);
                break;
            case R.id.search_tuijian_9:
                onRecommendClick(8);
                break;
        }
    }

    /**
     * 搜索类型选择的点击事件监听
     */
    private OnClickListener popupClickListener = new SearchTypeClickListener(this);

    void showTypePopup(View view) {
        // The popup is built on the first call and then reused. Later calls toggle it between
        // shown and dismissed.
        if (null == popupWindow) {
            LayoutInflater layoutInflater = LayoutInflater.from(this);
            View popupLayout = layoutInflater.inflate(R.layout.popupwindow_choose_search_type, null);
            LinearLayout goodsType = (LinearLayout) popupLayout.findViewById(R.id.search_type_goods);
            LinearLayout providersType = (LinearLayout) popupLayout.findViewById(R.id.search_type_provider);
            goodsType.setOnClickListener(popupClickListener);
            providersType.setOnClickListener(popupClickListener);
            popupWindow = new PopupWindow(popupLayout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
            popupWindow.setTouchable(true);
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            // Positions the popup at the view's left edge, just below its bottom edge in screen
            // coordinates.
            popupWindow.showAtLocation(view, Gravity.TOP | Gravity.LEFT, location[0], location[1] + view.getHeight());
            popupWindow.showAsDropDown(view);
            popupLayout.setOnTouchListener(new SearchDismissPopupTouchListener(this));
        } else {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {
                // The offset is half the layout-params width, not half the measured width.
                popupWindow.showAsDropDown(view, view.getLayoutParams().width/2, 0);
            }
        }
    }

    /**
     * Modes 0 and 3 both show 商品, and all three modes share the same hint. An unknown mode keeps
     * the layout's own text.
     */
    final void updateHintAndType() {
        switch (searchType) {
            case 0:
                typeNameView.setText("商品");
                contentEditText.setHint("搜索商品或商铺");
                break;
            case 2:
                typeNameView.setText("商铺");
                contentEditText.setHint("搜索商品或商铺");
                break;
            case 3:
                typeNameView.setText("商品");
                contentEditText.setHint("搜索商品或商铺");
                break;
            default:
                break;
        }
    }

    private void loadLocalSearchKeys() {
        // When dbCtrl is null no local tags are shown, but the later network result can still show
        // them.
        if (null != AppInitializer.dbCtrl) {
            ArrayList<String> keys = new ArrayList<String>();
            switch (searchType) {
                case 0:
                case 3:
                    keys = AppInitializer.dbCtrl.getSearchKey();
                    break;
                case 2:
                    keys = AppInitializer.dbCtrl.getProviderSearchKey();
                    break;
                default:
                    break;
            }
            // Index -1 makes the local keys display whatever the mode.
            showRecommendTags(keys, -1);
        }
    }

}
