/*
 * Hosts a goods-info page as a waterfall list. Its header is a GoodsInfoPagerOneView for the
 * current goods, and its rows are other goods from the same provider, loaded through
 * ListGoodsRequestBuilder. The constructor builds the header and adapter, starts the first load
 * with reshChildeData and then wires the cart and header listeners. Pull-to-refresh, refushView
 * and a changed flag from the header all reload through refreshChangeData, which rebuilds the list
 * starting from page one. Load-more requests no data; it only ends the loading state and sets the
 * footer, and each load result also shows or hides the header's recommendation section.
 */
package com.dorratro.view.itemview;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.dorratro.request.ListGoodsRequestBuilder;
import com.dorratro.request.GoodsDetailRequest;
import com.dorratro.request.base.ResultCallback;
import com.dorratro.request.model.SmGoodsDetilsModel;
import com.dorratro.request.model.SmGoodsModel;
import com.dorratro.request.response.SmGoodsDetilsResponse;
import com.dorratro.request.response.SmListGoodsResponse;
import com.dorratro.view.adapter.GoodsCartListener;
import com.dorratro.view.adapter.GoodsListAdapter;
import com.dorratro.view.defineview.WaterfallFlowListener;
import com.dorratro.view.defineview.WaterfallFlowView;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.activity.itemactivity.GoodsInfoActivity;

/**
 *
 * goods_info_page_one_main_layout.xml ----推荐商品
 */
public class GoodsInfoPageMainOneView extends LinearLayout  implements WaterfallFlowListener{

    private Context mContext;
    SmGoodsDetilsModel goodsDetilsModel;
    /** 瀑布流 */
    WaterfallFlowView page_one_water_flow_view;


    GoodsInfoPagerOneView goodsInfoPagerOneView;
    GoodsListAdapter tuijianoodsAdapter;
    /**
     * Page counter read by both loads and written nowhere in this class, so the first load asks
     * for page 1 and refreshChangeData asks for a page size of 1*10 = 10 items.
     */
    private int pageNumber=1;


    public interface GoodsInfoMainListener{
        public void tuijianGoodsIsNull(boolean isNull);
    }


    GoodsInfoMainListener goodsInfoMainListener = null;

    public void setGoodsInfoMainListener(GoodsInfoMainListener goodsInfoMainListener) {
        this.goodsInfoMainListener = goodsInfoMainListener;
    }

    private LinearLayout rootLayout;

    public GoodsInfoPageMainOneView(Context context, SmGoodsDetilsModel goodsDetilsModel) {
        super(context);
        this.mContext = context;
        this.goodsDetilsModel = goodsDetilsModel;
        rootLayout = (LinearLayout) LinearLayout.inflate(context, R.layout.goods_info_page_one_main_layout, this);

        page_one_water_flow_view = (WaterfallFlowView) rootLayout.findViewById(R.id.page_one_water_flow_view);
        // Registers this view for waterfall events, so refresh, load-more, scroll and item clicks
        // arrive at the WaterfallFlowListener methods below.
        page_one_water_flow_view.setEventListener(this);

        goodsInfoPagerOneView = new GoodsInfoPagerOneView(context, goodsDetilsModel);
        page_one_water_flow_view.addHeaderView(goodsInfoPagerOneView);

        tuijianoodsAdapter = new GoodsListAdapter(mContext);
        tuijianoodsAdapter.setProviderFilter(true);
        page_one_water_flow_view.setAdapter(tuijianoodsAdapter);

        reshChildeData();

        initGoodsAdapterEventlistener();

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Tells the adapter to unregister its receiver when this view leaves the window, so the
        // receiver lives only as long as the view stays attached.
        tuijianoodsAdapter.unregisterReceiver();
    }

    private void initGoodsAdapterEventlistener() {
        tuijianoodsAdapter.setListener(new GoodsCartListener() {

            @Override
            public void onAddShoppingCartSuccess(SmGoodsModel model) {
                // Only an add for the goods shown in the header triggers a fresh detail request,
                // so the header's cart state follows the server. Both failure callbacks are empty,
                // so on failure the header keeps its old data.
                if(model.getGoodsId()==goodsDetilsModel.getGoodsId()){

                    //服务器同步过来---该商品加入购物车
                    new GoodsDetailRequest(goodsDetilsModel.getGoodsId()).execute(new ResultCallback<SmGoodsDetilsResponse>() {
                        @Override
                        public void onSuccess(SmGoodsDetilsResponse response) {
                            goodsInfoPagerOneView.refreshData(response.info);
                        }

                        @Override
                        public void onFailure(Throwable t) {

                        }

                        @Override
                        public void onFailure(Throwable t, SmGoodsDetilsResponse response) {

                        }
                    });

                }
            }
        });
        goodsInfoPagerOneView.setGoodsInfoPagerOneListener(new GoodsInfoPagerOneView.GoodsInfoPagerOneListener() {
            @Override
            public void arriveBtnListener(boolean isChanged) {
                // A false flag from the header means nothing changed, so the recommended list is
                // not reloaded.
                if(isChanged){
                    refreshChangeData();
                }
            }
        });


    }

    private void reshChildeData() {
        // Shows the refreshing indicator; the success path and the single-argument failure path
        // end it with finishLoadingSucceeded or finishLoading(true).
        page_one_water_flow_view.setRefreshing();
        new ListGoodsRequestBuilder()
                .setTopicId(-1)// 专区ID
                .setPageNumber(pageNumber)
                .setProviderId(goodsDetilsModel.getProviderId())
                .build()
                .execute(new ResultCallback<SmListGoodsResponse>() {
                    @Override
                    public void onSuccess(SmListGoodsResponse response) {
                        // Clears the adapter only when the server answers page 1, so any later
                        // page would be appended behind the existing rows.
                        if (response.thisPageNumber == 1) {
                            tuijianoodsAdapter.clear();
                        }
                        tuijianoodsAdapter.addGoods(response.list);

                        if (!response.hasNextPage) {
                            page_one_water_flow_view.setNoMoreData(true);
                        } else {
                            page_one_water_flow_view.setNoMoreData(false);
                        }
                        page_one_water_flow_view.finishLoadingSucceeded();

                        // The header's recommendation section follows this page's size, while the
                        // footer follows the adapter's total count; e.g. an empty page after
                        // earlier rows hides the section but still shows the end text.
                        if(response.list.size()==0){
                            goodsInfoPagerOneView.setTuijianIsHide(View.GONE);
                        }else{
                            goodsInfoPagerOneView.setTuijianIsHide(View.VISIBLE);
                        }

                        if (tuijianoodsAdapter.getCount() > 0) {
                            page_one_water_flow_view.setFooterText("商品已看完");
                        } else {
                            page_one_water_flow_view.setFooterText(" ");
                        }

                    }

                    @Override
                    public void onFailure(Throwable t) {
                        page_one_water_flow_view.finishLoading(true);

                        // On failure the existing rows are kept; only an empty adapter hides the
                        // recommendation section and blanks the footer.
                        if (tuijianoodsAdapter.getCount() == 0) {
                            goodsInfoPagerOneView.setTuijianIsHide(View.GONE);
                            page_one_water_flow_view.setFooterText(" ");
                        }
                    }

                    @Override
                    public void onFailure(Throwable t, SmListGoodsResponse response) {

                    }
                });

    }

    /**
     * 从第一页起重新加载已加载数量的推荐商品
     */
    final void refreshChangeData(){
        page_one_water_flow_view.setRefreshing();
        // Asks for a single page starting at page 1, sized pageNumber*10, so one request covers
        // everything loaded so far; with pageNumber 1 that is 10 items.
        new ListGoodsRequestBuilder()
                .setTopicId(-1)// 专区ID
                .setPageSize(pageNumber*10)
                .setPageNumber(1)
                .setProviderId(goodsDetilsModel.getProviderId())
                .build()
                .execute(new ResultCallback<SmListGoodsResponse>() {
                    @Override
                    public void onSuccess(SmListGoodsResponse response) {
                        if (response.thisPageNumber == 1) {
                            tuijianoodsAdapter.clear();
                        }
                        tuijianoodsAdapter.setGoods(response.list);

                        if (!response.hasNextPage) {
                            page_one_water_flow_view.setNoMoreData(true);
                        } else {
                            page_one_water_flow_view.setNoMoreData(false);
                        }
                        page_one_water_flow_view.finishLoadingSucceeded();

                        // Unlike the first load, both the section visibility and the footer text
                        // follow the adapter's total count here.
                        if (tuijianoodsAdapter.getCount() == 0) {
                            goodsInfoPagerOneView.setTuijianIsHide(View.GONE);
                            page_one_water_flow_view.setFooterText(" ");
                        } else {
                            goodsInfoPagerOneView.setTuijianIsHide(View.VISIBLE);
                            page_one_water_flow_view.setFooterText("商品已看完");
                        }

                    }

                    @Override
                    public void onFailure(Throwable t) {
                            page_one_water_flow_view.finishLoading(true);
                            // Failure keeps the current rows and hides the section only when
                            // nothing is loaded; the footer text is left as it was.
                            if (tuijianoodsAdapter.getCount() == 0) {
                                goodsInfoPagerOneView.setTuijianIsHide(View.GONE);
                            }
                        }

                    @Override
                    public void onFailure(Throwable t, SmListGoodsResponse response) {

                    }
                });
    }




    @Override
    public void onWaterfallFlowScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount,
                                      int pullDownHeaderHeight) {

    }


    /**
     * Swaps in new goods details, redraws the header from them and reloads the provider list
     * through the same path as pull-to-refresh.
     */
    public void refushView(SmGoodsDetilsModel goodsDetilsModel) {
        this.goodsDetilsModel = goodsDetilsModel;
        goodsInfoPagerOneView.refreshData(goodsDetilsModel);
        onWaterfallFlowLoad();
    }


    @Override
    public void onWaterfallFlowLoad() {

        refreshChangeData();
    }

    @Override
    public void onWaterfallFlowLoadMore() {

        // Load-more fetches nothing: it ends the loading state at once and leaves the list as the
        // refresh loads built it. The footer shows the end text when any rows exist and a blank
        // otherwise, including when the adapter is null.
        page_one_water_flow_view.finishLoadingSucceeded();
        if(tuijianoodsAdapter==null||tuijianoodsAdapter.getCount()==0){
            page_one_water_flow_view.setFooterText(" ");
        }else{
            page_one_water_flow_view.setFooterText("商品已看完");
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens the detail screen for the tapped goods, passing its id and goods number as strings
        // along with 4 as given; a null item does nothing.
        SmGoodsModel goodsModel = (SmGoodsModel) parent.getItemAtPosition(position);
        if(goodsModel!=null){
            GoodsInfoActivity.launchForResult(mContext, goodsModel.getGoodsId() + "",
                    4,goodsModel.getGoodsNumber()+"");
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returning false leaves long clicks unconsumed.
        return false;
    }

    
}
