/*
 * Shows a topic's goods in a waterfall list. The topic id and provider id come from fragment
 * arguments, or from layout attributes when the fragment is inflated from XML. Once the view is
 * created, it builds the adapter and requests a page. Pull-to-refresh resets the page index to 1
 * before requesting, while load-more requests with the current index. Tapping an item opens its
 * detail screen for result. The host activity is held as a ResultCallback between attach and
 * detach, and the adapter's receiver is unregistered when the view is destroyed.
 */
package com.dorratro.wanwumarket.ui.fragment;

import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.dorratro.request.ListGoodsRequestBuilder;
import com.dorratro.request.model.SmGoodsModel;
import com.dorratro.view.adapter.GoodsListAdapter;
import com.dorratro.view.defineview.WaterfallFlowListener;
import com.dorratro.view.defineview.WaterfallFlowView;
import com.dorratro.wanwumarket.AppStyleables;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.activity.base.WWBaseAppFragment;
import com.dorratro.wanwumarket.ui.activity.itemactivity.GoodsInfoActivity;

/**
 * 商品专题
 */
public class GoodsTopicFragment extends WWBaseAppFragment implements WaterfallFlowListener {

    /**
     * These argument keys are written by newInstance and read back in onCreate.
     */
    private static final String ARG_TOPIC_ID = "topic_id";
    private static final String ARG_PROVIDER_ID = "provider_id";

    /**
     * Both stay 0 when neither arguments nor XML attributes supply them.
     */
    private int topicId;
    private int providerId;

    WaterfallFlowView waterfallView;
    GoodsListAdapter adapter;
    ImageView headerImage;

    /**
     * Creates the fragment for a topic and provider. The values are stored as arguments so they
     * are restored when the system recreates the fragment.
     */
    public static GoodsTopicFragment newInstance(int topicId, int providerId) {
        GoodsTopicFragment fragment = new GoodsTopicFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TOPIC_ID, topicId);
        args.putInt(ARG_PROVIDER_ID, providerId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, as when the fragment is declared in a layout, the values already set
        // by onInflate, which runs before onCreate, are kept.
        if (getArguments() != null) {
            topicId = getArguments().getInt(ARG_TOPIC_ID);
            providerId = getArguments().getInt(ARG_PROVIDER_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_goods_topic, container, false);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        waterfallView = (WaterfallFlowView) view.findViewById(R.id.water_list);
        // The fragment is the event listener, so refresh, load-more and item clicks come back to
        // the methods below.
        waterfallView.setEventListener(this);
        adapter = new GoodsListAdapter(getActivity());
        waterfallView.setAdapter(adapter);

        // loadGoods uses waterfallView, so it can only run after the view is bound above.
        loadGoods();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This pairs with the adapter created in onViewCreated; each new view gets a new adapter.
        adapter.unregisterReceiver();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement ResultCallback, or attaching throws
        // ClassCastException.
        callback = (ResultCallback) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

    @Override
    public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(activity, attrs, savedInstanceState);

        TypedArray ta = activity.obtainStyledAttributes(attrs,AppStyleables.GoodsTopicFragment);
        // Indexes 0 and 1 are positions in the AppStyleables.GoodsTopicFragment array. The current
        // field values serve as defaults when an attribute is absent.
        topicId = ta.getInt(0, topicId);
        providerId = ta.getInt(1, providerId);

        // The TypedArray must not be read after it is recycled.
        ta.recycle();

    }

    /**
     * Set in onAttach and cleared in onDetach, so it is null while the fragment is detached.
     */
    ResultCallback callback;

    /**
     * Page number sent with each request; it starts at 1 and is reset to 1 on refresh.
     */
    int pageIndex = 1;

    private void loadGoods() {
        // The refresh indicator is shown before the request. GoodsTopicCallback handles the
        // result.
        waterfallView.setRefreshing();
        // Each call builds a new request from the current topicId, providerId and pageIndex.
        ListGoodsRequestBuilder listGoodsRequestBuilder = new ListGoodsRequestBuilder();
        listGoodsRequestBuilder.setTopicId(topicId)
                .setProviderId(providerId)
                .setPageNumber(pageIndex)
                .build().execute(new GoodsTopicCallback(this));

    }

    @Override
    public void onWaterfallFlowScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount, int searchType) {

    }

    @Override
    public void onWaterfallFlowLoad() {
        // A refresh always restarts from the first page.
        pageIndex = 1;
        loadGoods();
    }

    @Override
    public void onWaterfallFlowLoadMore() {
        loadGoods();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The item comes from the adapter through the parent view. A null item is ignored, and any
        // other type fails the cast.
        SmGoodsModel goodsModel = (SmGoodsModel) parent.getItemAtPosition(position);
        if (goodsModel != null) {
            // The goods id and goods number are turned into strings by concatenation with an empty
            // string.
            GoodsInfoActivity.launchForResult(getActivity(), "" + goodsModel.getGoodsId(), 4, "" + goodsModel.getGoodsNumber());
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returning false leaves long clicks unhandled.
        return false;
    }

}
