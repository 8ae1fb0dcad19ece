/*
 * Shows the user's collected goods as a pull-to-refresh list, loading pages from
 * GetCollectGoodsRequest into a SupplyGoodsAdapter and switching between the list and an
 * empty-state layout. The fields pageNumber, progressDialog and editAllGoodsListener are shared by
 * the loaders and the cancel flow. The first load and load-more ask for pageNumber+1 and advance
 * it on success, while pull-down refresh fetches page 1 and resets it. In edit mode the adapter
 * marks goods, and cancleCollectGoods joins the marked ids, asks for confirmation and sends one
 * cancel request. An outside EditAllGoodsListener hears when the all-marked state may have changed
 * and when a cancel succeeds.
 */
package com.dorratro.view.itemview;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorratro.request.CancelFavoriteGoodsRequest;
import com.dorratro.request.GetCollectGoodsRequest;
import com.dorratro.request.base.BaseResponse;
import com.dorratro.request.base.ResultCallback;
import com.dorratro.request.model.SmGoodsModel;
import com.dorratro.request.response.SmGetCollectGoodsResponse;
import com.dorratro.tools.ToastUtils;
import com.dorratro.view.adapter.OnEditAllListener;
import com.dorratro.view.adapter.SupplyGoodsAdapter;
import com.dorratro.view.defineview.PullRefreshListView;
import com.dorratro.view.defineview.PullRefreshListener;
import com.dorratro.view.defineview.ShoppingCartLayout;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.activity.itemactivity.LoginDetilActivity;
import com.dorratro.wanwumarket.ui.dialog.InfoDialog;
import com.dorratro.wanwumarket.ui.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Inflates collect_item_view into itself and registers as its own list's refresh listener, so pull
 * and scroll gestures come back to onPullDownRefresh and onLoadingMore.
 */
public class CollectGoodsView extends LinearLayout implements PullRefreshListener{
    Context mContext;
    /**
     * Created and shown by the constructor and dismissed when the first page answers; the cancel
     * flow creates a new one only if this is null.
     */
    LoadingDialog progressDialog;
    PullRefreshListView pullRefreshListView;
    SupplyGoodsAdapter supplyGoodsItemAdapter;
    private ShoppingCartLayout collect_item_goods_shoppingcart_layout;
    /**
     * Last page loaded successfully; 0 until the first page arrives, so the first request asks for
     * page 1.
     */
    int pageNumber = 0;
    private TextView empty_view_text;
    LinearLayout collect_no_goods_layout;
    /**
     * Null until setEditAllGoodsListener is called, and every call site checks for null before
     * using it.
     */
    EditAllGoodsListener editAllGoodsListener = null;

    public CollectGoodsView(Context context) {
        super(context);
        this.mContext = context;
        // Shown before inflation so it covers the first network load started by initShowData,
        // whose callbacks dismiss it.
        progressDialog = new LoadingDialog(mContext, false, R.string.string_loading);
        progressDialog.show();
        // With this view passed as the root, inflate attaches the layout and returns the root, so
        // rootLayout refers to this view itself.
        rootLayout = (LinearLayout) inflate(context, R.layout.collect_item_view, this);
        empty_view_text = (TextView) rootLayout.findViewById(R.id.empty_view_text);
        empty_view_text.setText("抱歉，还没有收藏商品！");
        collect_no_goods_layout = (LinearLayout) rootLayout.findViewById(R.id.collect_no_goods_layout);
        collect_item_goods_shoppingcart_layout = (ShoppingCartLayout) rootLayout.findViewById(R.id.collect_item_goods_shoppingcart_layout);
        supplyGoodsItemAdapter = new SupplyGoodsAdapter(mContext);
        pullRefreshListView = (PullRefreshListView) rootLayout.findViewById(R.id.collect_list_view);
        pullRefreshListView.setOnRefreshListener(this);
        pullRefreshListView.setAdapter(supplyGoodsItemAdapter);
        pullRefreshListView.setDivider(null);
        initShowData();
        initEditListener();
    }

    /**
     * Wires the empty-state tap and forwards the adapter's all-marked notifications to the outside
     * listener.
     */
    private void initEditListener() {
        collect_no_goods_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the empty-state layout makes the same onFinished call on the list as a
                // successful cancel does.
                pullRefreshListView.onFinished();
            }
        });
        supplyGoodsItemAdapter.setEditListener(new OnEditAllListener() {
            @Override
            public void isEditAllGoods(boolean isEditAll) {
                // The adapter may report before any listener is set; in that case the event is
                // dropped.
                if (editAllGoodsListener != null) {
                    editAllGoodsListener.isEditAll(isEditAll);
                }
            }
        });
    }

    public void setHideShopCart(boolean hideShopCart) {
        collect_item_goods_shoppingcart_layout.setCartHidden(hideShopCart);
    }

    /**
     * Marks or unmarks every goods in the adapter; cancleCollectGoods later picks up whatever
     * isEditing reports for each item.
     */
    public void selectAll(boolean isSelect) {
        supplyGoodsItemAdapter.setAllEditing(isSelect);
    }

    /**
     * Builds the removal request from the goods the adapter reports as editing; with none marked
     * it returns without showing a dialog.
     */
    public void cancleCollectGoods() {
        List<SmGoodsModel> goodscollect = new ArrayList<>();
        // comma-separated ids of the goods marked for removal
        String wildelGoodString = "";
        // getGoods() is read on each pass, so the bound follows the adapter's current list.
        for (int i = 0; i < supplyGoodsItemAdapter.getGoods().size(); i++) {
            SmGoodsModel smGoodsModel = (SmGoodsModel) supplyGoodsItemAdapter.getGoods().get(i);
            if (smGoodsModel.isEditing()) {
                goodscollect.add(smGoodsModel);
                // Example: marked ids 12 then 30 build "12" and then "12,30"; the emptiness check
                // keeps a leading comma off the first id.
                if (TextUtils.isEmpty(wildelGoodString)) {
                    wildelGoodString += smGoodsModel.getGoodsId();
                } else {
                    wildelGoodString += ("," + smGoodsModel.getGoodsId());
                }
            }
        }
        // goodscollect serves only as this count, so no dialog or request happens when nothing is
        // marked.
        if (goodscollect.size() != 0) {
            // Copied into a final local so the anonymous dialog listener can capture it.
            final String finalWildelGoodString = wildelGoodString;
            InfoDialog dialog = new InfoDialog(mContext);
            dialog.setMessage("是否删除收藏品");
            dialog.setTitleGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
            dialog.setCancelText("取消");
            dialog.setConfirmText("删除");
            dialog.setOnButtonClickListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        // Only the confirm button sends the request; any other button reaches
                        // default and nothing further happens.
                        case DialogInterface.BUTTON_POSITIVE:
                            if (progressDialog == null) {
                                progressDialog = new LoadingDialog(mContext, true, R.string.string_loading);
                            }
                            progressDialog.show();
                            // A single request removes every marked goods at once through the
                            // comma-joined id string.
                            new CancelFavoriteGoodsRequest(finalWildelGoodString).execute(new ResultCallback<BaseResponse>() {
                                @Override
                                public void onSuccess(BaseResponse baseResponse) {
                                    if (progressDialog != null) {
                                        progressDialog.dismiss();
                                    }
                                    // After a successful cancel the list's onFinished runs and the
                                    // outside listener is told with true.
                                    pullRefreshListView.onFinished();
                                    if (editAllGoodsListener != null) {
                                        editAllGoodsListener.isCancledCollectGoods(true);
                                    }
                                    ToastUtils.showToast("已取消收藏");
                                }

                                @Override
                                public void onFailure(Throwable e) {
                                    if (progressDialog != null) {
                                        progressDialog.dismiss();
                                    }
                                    if (e instanceof BaseResponse.ResponseException) {
                                        ToastUtils.showToast(e.getMessage());
                                        // An error code of 401 also opens the login screen after
                                        // the message toast.
                                        if (((BaseResponse.ResponseException) e).getErrorCode() == 401) {
                                            LoginDetilActivity.launch(mContext);
                                        }
                                    } else {
                                        ToastUtils.showToast(e.getMessage());
                                    }
                                }

                                @Override
                                public void onFailure(Throwable e, BaseResponse baseResponse) {
                                    if (progressDialog != null) {
                                        progressDialog.dismiss();
                                    }
                                }
                            });
                            break;
                        default:
                            break;
                    }
                }
            });
            dialog.show();
        }
    }


    private void initShowData() {
        // First load: pageNumber is still 0 here, so page 1 is requested.
        new GetCollectGoodsRequest(pageNumber+1).execute(new ResultCallback<SmGetCollectGoodsResponse>() {
            @Override
            public void onSuccess(SmGetCollectGoodsResponse smGetCollectGoodsResponse) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // replaceGoods runs before the emptiness check, so a null or empty list is handed
                // to the adapter as well.
                supplyGoodsItemAdapter.replaceGoods(smGetCollectGoodsResponse.list);
                pageNumber++;
                pullRefreshListView.onLoadComplete();
                if (smGetCollectGoodsResponse.list != null && smGetCollectGoodsResponse.list.size() != 0) {
                    pullRefreshListView.setEmpty(false);
                    collect_no_goods_layout.setVisibility(View.GONE);
                    setHideShopCart(false);
                } else {
                    // pageNumber was just incremented, so on the first load this is 1 and the list
                    // is flagged empty.
                    if (pageNumber == 1) {
                        pullRefreshListView.setEmpty(true);
                    }
                    collect_no_goods_layout.setVisibility(View.VISIBLE);
                    setHideShopCart(true);
                }
                pullRefreshListView.animateBackTop(false);
            }

            @Override
            public void onFailure(Throwable e) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                pullRefreshListView.onLoadComplete();
                collect_no_goods_layout.setVisibility(View.VISIBLE);
                setHideShopCart(true);
            }

            @Override
            public void onFailure(Throwable e, SmGetCollectGoodsResponse smGetCollectGoodsResponse) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                pullRefreshListView.onLoadComplete();
                collect_no_goods_layout.setVisibility(View.VISIBLE);
                setHideShopCart(true);
            }
        });
    }

    /**
     * Hides the cart and disables item clicks in the adapter while editing; passing false restores
     * both.
     */
    public void editCollectGoods(boolean isEditAll) {
        setHideShopCart(isEditAll);
        supplyGoodsItemAdapter.setClickDisabled(isEditAll);
    }

    /**
     * Reports the adapter's isAllEditing() result: whether every goods is marked.
     */
    public boolean isEditAll() {
        return supplyGoodsItemAdapter.isAllEditing();
    }

    /**
     * Stops the adapter listening for cart changes. Call once when the owning screen is destroyed.
     */
    public void release() {
        supplyGoodsItemAdapter.unregisterChangeReceiver();
    }

    @Override
    public void onPullDownRefresh() {
        // Always fetches page 1 and on success resets pageNumber, dropping pages loaded by
        // onLoadingMore.
        new GetCollectGoodsRequest(1).execute(new ResultCallback<SmGetCollectGoodsResponse>() {
            @Override
            public void onSuccess(SmGetCollectGoodsResponse smGetCollectGoodsResponse) {
                supplyGoodsItemAdapter.replaceGoods(smGetCollectGoodsResponse.list);
                pageNumber = 1;
                pullRefreshListView.onLoadComplete();
                // Replacing the list can change whether every goods is marked, so the fresh state
                // is reported.
                if (editAllGoodsListener != null) {
                    editAllGoodsListener.isEditAll(supplyGoodsItemAdapter.isAllEditing());
                }
                if (smGetCollectGoodsResponse.list != null && smGetCollectGoodsResponse.list.size() != 0) {
                    pullRefreshListView.setEmpty(false);
                    collect_no_goods_layout.setVisibility(View.GONE);
                    setHideShopCart(false);
                } else {
                    if (pageNumber == 1) {
                        pullRefreshListView.setEmpty(true);
                    }
                    collect_no_goods_layout.setVisibility(View.VISIBLE);
                    setHideShopCart(true);
                }
                pullRefreshListView.animateBackTop(false);
                pullRefreshListView.animateBackTop(false);
            }

            @Override
            public void onFailure(Throwable e) {
                pullRefreshListView.onLoadComplete();
            }


            @Override
            public void onFailure(Throwable e, SmGetCollectGoodsResponse smGetCollectGoodsResponse) {
                pullRefreshListView.onLoadComplete();
            }
        });
    }


    @Override
    public void onLoadingMore() {
        // Requests the page after the last one loaded.
        new GetCollectGoodsRequest(pageNumber+1).execute(new ResultCallback<SmGetCollectGoodsResponse>() {
            @Override
            public void onSuccess(SmGetCollectGoodsResponse smGetCollectGoodsResponse) {
                // Example: with pageNumber 3 and lastPageNumber 3, page 4 is past the end, so its
                // list is not appended, pageNumber stays 3 and the list is told there is no more
                // data.
                if (pageNumber+1 > smGetCollectGoodsResponse.lastPageNumber) {
                    pullRefreshListView.setNoMoreData(true);
                } else {
                    supplyGoodsItemAdapter.addGoods(smGetCollectGoodsResponse.list);
                    pageNumber++;
                }
                pullRefreshListView.onLoadComplete();
                // Appended goods arrive unmarked or marked per the adapter, so the all-marked
                // state is reported again.
                if (editAllGoodsListener != null) {
                    editAllGoodsListener.isEditAll(supplyGoodsItemAdapter.isAllEditing());
                }
            }

            @Override
            public void onFailure(Throwable e) {
                pullRefreshListView.onLoadComplete();
            }

            @Override
            public void onFailure(Throwable e, SmGetCollectGoodsResponse smGetCollectGoodsResponse) {
                pullRefreshListView.onLoadComplete();
            }
        });
    }

    public void setEditAllGoodsListener(EditAllGoodsListener allGoodsListener) {
        this.editAllGoodsListener = allGoodsListener;
    }

    public EditAllGoodsListener getEditAllGoodsListener() {
        return editAllGoodsListener;
    }

    /**
     * isEditAll carries the adapter's all-marked state; isCancledCollectGoods is called with true
     * after a successful cancel.
     */
    public interface EditAllGoodsListener{
        public void isEditAll(boolean isEditAll);
        public void isCancledCollectGoods(boolean isNoneEditing);
    }
    /**
     * Assigned in the constructor from inflate; child views are looked up through it.
     */
    private LinearLayout rootLayout;
}
