/*
 * Pages through the goods of one topic. Each load builds a request from the topic, sort, page
 * number and page size. Its callback turns each reply into a Message with arg1 1792 and a status
 * in arg2. The handler then closes the loading dialog, ends the pull state and passes lists to
 * showData. The flags isReshData and isAddGoodsToHead are set by whichever load method started the
 * request, and they decide in showData whether a reply replaces, prepends or appends items.
 * currentNum tracks the last requested page and is stepped back when a next-page load fails.
 */
package com.dorratro.view.itemview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.dorratro.api.GoodsHttpController;
import com.dorratro.request.ListGoodsRequestBuilder;
import com.dorratro.request.base.ResultCallback;
import com.dorratro.request.model.SmGoodsModel;
import com.dorratro.request.response.SmListGoodsResponse;
import com.dorratro.tools.ToastUtils;
import com.dorratro.view.adapter.SupplyGoodsAdapter;
import com.dorratro.view.defineview.PullRefreshListView;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class SupplyGoodListView extends LinearLayout {
    private LinearLayout mainLinearLayout;
    PullRefreshListView listView;
    private SupplyGoodsAdapter goodsItemAdapter;
    private Context mContext;
    private LinearLayout supply_goods_layout_no_goods;
    /**
     * Set by initShowListView and cleared by finished; while it is null, result messages leave the
     * loading dialog open.
     */
    static SupplyGoodListView supplyInstance = null;
    private GoodsHttpController goodsBySupplyHttpCtrl;
    private List<SmGoodsModel> mgoodsInfos = new ArrayList<SmGoodsModel>();

    /**
     * Becomes true only after the first non-empty list builds the adapter, so until then
     * initShowListView keeps making a first load.
     */
    private boolean isShow = false;

    LoadingDialog shadeView = null;

    /**
     * When true and isReshData is false, showData inserts the reply above the current items
     * instead of appending it.
     */
    private boolean isAddGoodsToHead = false;
    private int catID = 1;
    private int sortID = 1;
    private int currentNum = 1;//当前页码

    /**
     * True for refresh-style loads, whose reply replaces the adapter's items; it also lets a reply
     * that reports no next page still arrive as data.
     */
    boolean isReshData = false;
    /**
     * Only the callback changes this, lowering it once a reply reports no next page.
     */
    boolean hasNextPage = true;

    /**
     * Given to the adapter when the adapter is created, so set it before the first data arrives;
     * later changes do not reach an existing adapter.
     */
    private Handler outMessageHander = null;

    public SupplyGoodListView(Context context, AttributeSet attrs, int topicID) {
        super(context, attrs);
        mContext = context;
        // This topic is used for every request this view makes.
        catID = topicID;
        goodsBySupplyHttpCtrl = new GoodsHttpController();
        mainLinearLayout = (LinearLayout) inflate(context, R.layout.supply_listview, this);
        supply_goods_layout_no_goods = (LinearLayout) mainLinearLayout.findViewById(R.id.supply_goods_layout_no_goods);
        listView = (PullRefreshListView) mainLinearLayout.findViewById(R.id.supply_goods_listView);
        listView.setDivider(null);
        shadeView = new LoadingDialog(context, true, R.string.string_loading);
        // handler is a field initializer, so it already exists here even though it is declared
        // further down, because initializers run before the constructor body.
        listView.setMessageHandler(handler);
        listView.setEnablePull(true);
    }

    public static SupplyGoodListView getSupplyInstance() {
        return supplyInstance;
    }

    public void setLoadShadeView(View view) {

    }

    public void initShowListView(int supID) {
        // Publishes this view through getSupplyInstance on every call.
        supplyInstance = this;
        // The first call shows the loading dialog and requests page 1 with 10 items. Once data is
        // shown, a call reloads only when the sort differs: sort 1 then 2 triggers refreshData(2),
        // while 2 again does nothing.
        if (!isShow) {
            if (null != shadeView)
                shadeView.show();

            sortID = supID;
            loadNewInterData(catID, sortID, 10, 1);

        } else {
            if (supID != sortID) {
                sortID = supID;
                refreshData(sortID);
            }
        }
    }


    /**
     * Stops the adapter's change receiver and unpublishes this view; after this, result messages
     * no longer dismiss the loading dialog.
     */
    public void finished() {
        if (goodsItemAdapter != null) {
            goodsItemAdapter.unregisterChangeReceiver();
        }
        supplyInstance = null;
    }

    /**
     * Callback for every list request; it only builds Messages and posts them, so view updates run
     * on the handler's thread.
     */
    private ResultCallback<SmListGoodsResponse> smListGoodsResponseListener = new ResultCallback<SmListGoodsResponse>() {

        @Override
        public void onSuccess(SmListGoodsResponse data) {
            Message mes = new Message();
            mes.arg1 = 1792;

            // A null reply is reported as a failure without text, so the toast shows an empty
            // string.
            if (data == null) {
                mes.arg2 = -2;
                handler.sendMessage(mes);
                return;
            }

            // 如果没有下页数据
            if (!hasNextPage && !data.hasNextPage && !isReshData) {
                // Reached on a load-more after an earlier reply already lowered hasNextPage. For
                // example, page 3 arrives as the last page and is shown, and then pulling for page
                // 4 gets this status.
                mes.arg2 = 503;
                handler.sendMessage(mes);
                return;
            }

            // 多种有数据情况
            mes.arg2 = 0;
            mes.obj = data.list;
            handler.sendMessage(mes);

            // 是否还有下一页
            if (!data.hasNextPage) {
                // Lowered only after posting, so the reply that first reports the end is still
                // shown as data.
                hasNextPage = data.hasNextPage;
            }
        }

        @Override
        public void onFailure(Throwable throwable) {
            // Failures use the same status as a null reply, carrying the exception message for the
            // toast.
            Message mes = new Message();
            mes.arg1 = 1792;
            mes.arg2 = -2;
            mes.obj = throwable.getMessage();
            handler.sendMessage(mes);
        }

        @Override
        public void onFailure(Throwable throwable, SmListGoodsResponse data) {

        }
    };

    // 加载列表数据
    private void loadNewInterData(int tpId, int sort, int pagesize, int pagenu) {
        // The results come back only through smListGoodsResponseListener and then handler.
        new ListGoodsRequestBuilder().setTopicId(tpId).setSort(sort).setPageNumber(pagenu).setPageSize(pagesize).build().execute(smListGoodsResponseListener);
    }

    /**
     * Reloads from page 1 with 10 items in replace mode and resets the page counter.
     */
    public void refreshData() {
        listView.setRefreshing();
        isReshData = true;
        isAddGoodsToHead = false;
        currentNum = 1;
        loadNewInterData(catID, sortID, 10, currentNum);
    }

    /**
     * Reloads everything loaded so far in one request without moving currentNum. With currentNum 3
     * it asks for page 1 with 30 items, and the reply replaces the adapter contents.
     */
    public void restartRefreshData() {
        listView.setRefreshing();
        isReshData = true;
        isAddGoodsToHead = false;

        loadNewInterData(catID, sortID, 10 * currentNum, 1);
    }

    public void notifyDataChange() {
        if (null != goodsItemAdapter) {
            goodsItemAdapter.notifyDataSetChanged();
        }
    }

    public void restartRefresh() {
        restartRefreshData();
    }

    /**
     * Passes the item to the adapter's cart update only when the adapter exists and holds rows.
     */
    public void changeDataItem(SmGoodsModel yigou) {
        if (null != goodsItemAdapter && goodsItemAdapter.getCount() != 0) {
            goodsItemAdapter.updateCartNum(yigou);
        }
    }

    /**
     * Same as refreshData, but it also stores the new sort so later page loads use it.
     */
    public void refreshData(int sort) {
        isReshData = true;
        isAddGoodsToHead = false;
        listView.setRefreshing();
        sortID = sort;
        currentNum = 1;
        loadNewInterData(catID, sort, 10, currentNum);
    }

    // 底部上拉加载更多
    public void upLoadNewData() {
        // The page is advanced before the request; a failed reply steps it back in the handler, so
        // a retry asks for the same page again.
        currentNum += 1;
        isReshData = false;
        isAddGoodsToHead = false;
        listView.setRefreshing();
        loadNewInterData(catID, sortID, 10, currentNum);
    }

    /**
     * Same paging as upLoadNewData, but the reply is inserted above the current items.
     */
    public void upLoadNewDataByHead() {
        currentNum += 1;
        isReshData = false;
        isAddGoodsToHead = true;
        listView.setRefreshing();
        loadNewInterData(catID, sortID, 10, currentNum);
    }

    /**
     * Created without a Looper, so it runs on the thread that built this view; each branch returns
     * false.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            switch (msg.arg1) {
                // arg1 0 and 1 start a next-page load and a full reload; 258 is ignored.
                case 0:
                    upLoadNewData();// 拉取下一页数据
                    return false;
                case 1:
                    restartRefreshData();
                    return false;
                case 258:
                    break;
                case 1792:// 请求结果
                    // Skipped once finished has cleared supplyInstance.
                    if (null != shadeView && supplyInstance != null) {
                        shadeView.dismiss();
                    }
                    switch (msg.arg2) {
                        case 0:
                            listView.onLoadComplete();
                            // showData handles a null or empty list itself.
                            List<SmGoodsModel> mylist = (List<SmGoodsModel>) msg.obj;
                            showData(mylist);
                            break;
                        case 503:// 没有更多数据
                            listView.setNoMoreData(true);
                            listView.onLoadComplete();
                            break;
                        case -2:
                            listView.setLoadComplete(true);
                            // Undoes the page step of a failed load-more, for example currentNum 3
                            // back to 2; refreshes and page 1 are left as they are.
                            if (!isReshData && currentNum > 1) {
                                currentNum -= 1;
                            }
                            ToastUtils.showToast(null != msg.obj ? (String) msg.obj : "");
                            break;
                        case -1:
                            listView.setLoadComplete(true);
                            break;
                        default:
                            listView.setLoadComplete(true);
                            break;
                    }
                    break;
                // Other arg1 values only close the loading dialog.
                default:
                    if (null != shadeView && supplyInstance != null) {
                        shadeView.dismiss();
                    }
                    break;
            }
            return false;
        }
    });

    /**
     * Builds the adapter from the first non-empty list; after that, isReshData and
     * isAddGoodsToHead choose between replace, insert at top and append.
     */
    public void showData(List<SmGoodsModel> mylist) {
        if (!isShow) {// 首次获取数据，初始化adapter
            if (mylist != null && mylist.size() != 0) {
                goodsItemAdapter = new SupplyGoodsAdapter(mylist, mContext);
                goodsItemAdapter.setCallbackHandler(outMessageHander);
                listView.setAdapter(goodsItemAdapter);
                supply_goods_layout_no_goods.setVisibility(View.GONE);
                isShow = true;
            } else {
                supply_goods_layout_no_goods.setVisibility(View.VISIBLE);
            }

        } else {
            // In each mode an empty reply shows the no-goods placeholder and returns without
            // touching the adapter.
            if (isReshData) {
                if (null != mylist && mylist.size() != 0) {
                    goodsItemAdapter.replaceGoods(mylist);
                } else {
                    supply_goods_layout_no_goods.setVisibility(View.VISIBLE);
                    return;
                }
            } else {
                if (isAddGoodsToHead) {
                    if (null != mylist && mylist.size() != 0) {
                        goodsItemAdapter.insertGoodsAtTop(mylist);
                    } else {
                        supply_goods_layout_no_goods.setVisibility(View.VISIBLE);
                        return;
                    }
                } else {
                    if (null != mylist && mylist.size() != 0) {
                        goodsItemAdapter.addGoods(mylist);
                    } else {
                        supply_goods_layout_no_goods.setVisibility(View.VISIBLE);
                        return;
                    }
                }
            }

            // Only non-empty lists get here, so this hides the placeholder.
            if (null != mylist && mylist.size() != 0) {
                supply_goods_layout_no_goods.setVisibility(View.GONE);
            } else {
                supply_goods_layout_no_goods.setVisibility(View.VISIBLE);
            }

        }

    }

    public Handler getOutMessageHander() {
        return outMessageHander;
    }

    public void setOutMessageHander(Handler outMessageHander) {
        this.outMessageHander = outMessageHander;
    }

}
