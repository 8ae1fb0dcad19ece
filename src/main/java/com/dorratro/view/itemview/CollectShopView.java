/*
 * Shows the user's favourite shops as a pull-to-refresh list filled page by page from
 * GetFavouriteShopRequest into a SupplierListAdapter, with an empty-state layout shown when there
 * are none or loading fails. The loaders share pageNumber: the first load and load-more ask for
 * pageNumber+1 and advance it on success, and pull-down refresh asks for page 1 and resets it.
 * Selection state lives in the adapter, and cancleCollectShops joins the selected provider ids,
 * asks for confirmation and sends one cancel request. An EditAllShopListener receives the
 * all-selected state and the outcome of a successful cancel.
 */
package com.dorratro.view.itemview;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorratro.request.CancelFavoriteShopRequest;
import com.dorratro.request.GetFavouriteShopRequest;
import com.dorratro.request.base.BaseResponse;
import com.dorratro.request.base.ResultCallback;
import com.dorratro.request.model.SmSuppliersModel;
import com.dorratro.request.response.SmV3GetFavouriteRespone;
import com.dorratro.tools.ToastUtils;
import com.dorratro.view.adapter.EditAllListener;
import com.dorratro.view.adapter.SupplierListAdapter;
import com.dorratro.view.defineview.PullRefreshListView;
import com.dorratro.view.defineview.PullRefreshListener;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.activity.itemactivity.LoginDetilActivity;
import com.dorratro.wanwumarket.ui.dialog.InfoDialog;
import com.dorratro.wanwumarket.ui.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Inflates collect_item_shop_view into itself and is its own list's refresh listener, so gestures
 * arrive at onPullDownRefresh and onLoadingMore.
 */
public class CollectShopView extends LinearLayout implements PullRefreshListener {
    Context mContext;
    LoadingDialog progressDialog;
    SupplierListAdapter providerItemAdapter;
    /**
     * Last page loaded successfully; starts at 0 so the first request is for page 1.
     */
    int pageNumber = 0;
    private TextView empty_view_text;
    PullRefreshListView pullRefreshListView;
    /**
     * Null until setEditAllShopListener; each use is guarded by a null check.
     */
    EditAllShopListener editAllShopListener = null;
    LinearLayout collect_no_goods_layout;

    public CollectShopView(Context context) {
        super(context);
        this.mContext = context;
        // Created here but not shown by the constructor; it first appears when a removal is
        // confirmed.
        progressDialog = new LoadingDialog(this.mContext, true, R.string.string_loading);
        // With this view as root, inflate attaches the layout and returns the root, so rootLayout
        // is this view.
        rootLayout = (LinearLayout) inflate(context, R.layout.collect_item_shop_view, this);
        empty_view_text = (TextView) rootLayout.findViewById(R.id.empty_view_text);
        empty_view_text.setText("抱歉，还没有收藏商铺！");
        collect_no_goods_layout = (LinearLayout) rootLayout.findViewById(R.id.collect_no_goods_layout);
        providerItemAdapter = new SupplierListAdapter(mContext);
        pullRefreshListView = (PullRefreshListView) rootLayout.findViewById(R.id.collect_list_view);
        pullRefreshListView.setAdapter(providerItemAdapter);
        pullRefreshListView.setOnRefreshListener(this);
        pullRefreshListView.setNoMoreItemTips(" ");
        pullRefreshListView.setDivider(null);
        // Starts the first page request.
        initShowData();
        initSelectListener();
    }

    /**
     * Forwards each all-selected change reported by the adapter to editAllShopListener when one is
     * set.
     */
    void initSelectListener() {
        providerItemAdapter.setEditListener(new EditAllListener() {
            @Override
            public void isEditAllGoods(boolean isEditAll) {
                if (editAllShopListener != null) {
                    editAllShopListener.isEditAll(isEditAll);
                }
            }
        });
    }

    private void initShowData() {
        new GetFavouriteShopRequest(pageNumber+1).execute(new ResultCallback<SmV3GetFavouriteRespone>() {
            @Override
            public void onSuccess(SmV3GetFavouriteRespone smV3GetFavouriteRespone) {
                // setSuppliers runs before the emptiness check, so an empty or null list also
                // reaches the adapter.
                providerItemAdapter.setSuppliers(smV3GetFavouriteRespone.list);
                pageNumber++;
                pullRefreshListView.onLoadComplete();
                if (smV3GetFavouriteRespone.list != null && smV3GetFavouriteRespone.list.size() != 0) {
                    collect_no_goods_layout.setVisibility(View.GONE);
                } else {
                    collect_no_goods_layout.setVisibility(View.VISIBLE);
                }
                pullRefreshListView.animateBackTop(false);
            }

            @Override
            public void onFailure(Throwable e) {
                // This failure path shows the empty-state layout and also toasts the error
                // message, unlike the overload that takes a response.
                pullRefreshListView.onLoadComplete();
                collect_no_goods_layout.setVisibility(View.VISIBLE);
                ToastUtils.showToast(e.getMessage());
            }

            @Override
            public void onFailure(Throwable e, SmV3GetFavouriteRespone smV3GetFavouriteRespone) {
                pullRefreshListView.onLoadComplete();
                collect_no_goods_layout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Collects the shops the adapter reports as selected and, if there are any, asks before
     * removing them from favourites.
     */
    public void cancleCollectShops() {
        List<SmSuppliersModel> suppliersCollect = new ArrayList<>();
        // comma-separated ids of the shops marked for removal
        String wildelGoodString = "";
        // Bounded by getSupplierCount() while items come from getSuppliers(), so the two must
        // agree in size.
        for (int i = 0; i < providerItemAdapter.getSupplierCount(); i++) {
            SmSuppliersModel smSuppliersModel = (SmSuppliersModel) providerItemAdapter.getSuppliers().get(i);
            if (smSuppliersModel.isSelected()) {
                suppliersCollect.add(smSuppliersModel);
                // Example: selected provider ids 7 then 15 give "7" and then "7,15", with no comma
                // before the first id.
                if (TextUtils.isEmpty(wildelGoodString)) {
                    wildelGoodString += smSuppliersModel.getProviderId();
                } else {
                    wildelGoodString += ("," + smSuppliersModel.getProviderId());
                }
            }
        }
        // suppliersCollect serves only as this count; with nothing selected no dialog appears.
        if (suppliersCollect.size() != 0) {
            // Final copy so the anonymous listener can capture the joined ids.
            final String finalWildelGoodString = wildelGoodString;
            InfoDialog dialog = new InfoDialog(mContext);
            dialog.setMessage("是否删除收藏店铺");
            dialog.setTitleGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
            dialog.setCancelText("取消");
            dialog.setConfirmText("删除");
            dialog.setOnButtonClickListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        // Only confirmation sends the request; other buttons fall to default and
                        // do nothing more.
                        case DialogInterface.BUTTON_POSITIVE:
                            if (progressDialog == null) {
                                progressDialog = new LoadingDialog(mContext, true, R.string.string_loading);
                            }
                            progressDialog.show();
                            // One request cancels all selected shops through the comma-joined id
                            // string.
                            new CancelFavoriteShopRequest(finalWildelGoodString).execute(new ResultCallback<BaseResponse>() {
                                @Override
                                public void onSuccess(BaseResponse baseResponse) {
                                    if (progressDialog != null) {
                                        progressDialog.dismiss();
                                    }
                                    // On success the list's onFinished runs and the outside
                                    // listener is called with true.
                                    pullRefreshListView.onFinished();
                                    if (editAllShopListener != null) {
                                        editAllShopListener.isCancledCollectShops(true);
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
                                        // An error code of 401 opens the login screen after the
                                        // message is shown.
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

    public void setHideShopCart(boolean hideShopCart) {
    }

    /**
     * Selects or clears every shop in the adapter; cancleCollectShops reads the result through
     * isSelected.
     */
    public void selectAll(boolean isSelect) {
        providerItemAdapter.setAllSelected(isSelect);
    }


    /**
     * Passes the edit flag to the adapter's setEditAll.
     */
    public void editCollectGoods(boolean isEditAll) {
        setHideShopCart(isEditAll);
        providerItemAdapter.setEditAll(isEditAll);
    }

    /**
     * Reports whether the adapter has every shop selected.
     */
    public boolean isEditAll() {
        return providerItemAdapter.isAllSelected();
    }

    @Override
    public void onPullDownRefresh() {
        // Always requests page 1 and on success resets pageNumber, discarding pages added by
        // load-more.
        new GetFavouriteShopRequest(1).execute(new ResultCallback<SmV3GetFavouriteRespone>() {
            @Override
            public void onSuccess(SmV3GetFavouriteRespone smV3GetFavouriteRespone) {
                providerItemAdapter.setSuppliers(smV3GetFavouriteRespone.list);
                pageNumber = 1;
                pullRefreshListView.onLoadComplete();
                // A replaced list can change the all-selected state, so the current value is
                // reported.
                if (editAllShopListener != null) {
                    editAllShopListener.isEditAll(providerItemAdapter.isAllSelected());
                }
                if (smV3GetFavouriteRespone.list != null && smV3GetFavouriteRespone.list.size() != 0) {
                    collect_no_goods_layout.setVisibility(View.GONE);
                } else {
                    collect_no_goods_layout.setVisibility(View.VISIBLE);
                }
                pullRefreshListView.animateBackTop(false);
            }

            @Override
            public void onFailure(Throwable e) {
                // On failure the list and pageNumber are kept; only the indicator stops and the
                // message is shown.
                pullRefreshListView.onLoadComplete();
                ToastUtils.showToast(e.getMessage());
            }

            @Override
            public void onFailure(Throwable e, SmV3GetFavouriteRespone smV3GetFavouriteRespone) {
                pullRefreshListView.onLoadComplete();
            }
        });
    }

    @Override
    public void onLoadingMore() {
        // Requests the page after the last one loaded.
        new GetFavouriteShopRequest(pageNumber+1).execute(new ResultCallback<SmV3GetFavouriteRespone>() {
            @Override
            public void onSuccess(SmV3GetFavouriteRespone smV3GetFavouriteRespone) {
                // Example: pageNumber 2 with lastPageNumber 2 means page 3 is past the end, so
                // nothing is appended, pageNumber stays 2 and the list is flagged as having no
                // more data.
                if (pageNumber+1 > smV3GetFavouriteRespone.lastPageNumber) {
                    pullRefreshListView.setNoMoreData(true);
                } else {
                    providerItemAdapter.addSuppliers(smV3GetFavouriteRespone.list);
                    pageNumber++;
                }
                pullRefreshListView.onLoadComplete();
                // Added shops may change whether all are selected, so the state is reported again.
                if (editAllShopListener != null) {
                    editAllShopListener.isEditAll(providerItemAdapter.isAllSelected());
                }
            }

            @Override
            public void onFailure(Throwable e) {
                pullRefreshListView.onLoadComplete();
                ToastUtils.showToast(e.getMessage());
            }

            @Override
            public void onFailure(Throwable e, SmV3GetFavouriteRespone smV3GetFavouriteRespone) {
                pullRefreshListView.onLoadComplete();
            }
        });
    }

    public EditAllShopListener getEditAllShopListener() {
        return editAllShopListener;
    }

    public void setEditAllShopListener(EditAllShopListener editAllShopListener) {
        this.editAllShopListener = editAllShopListener;
    }

    /**
     * isEditAll carries the adapter's all-selected state; isCancledCollectShops is called with
     * true after a successful cancel.
     */
    public interface EditAllShopListener {
        public void isEditAll(boolean isEditAll);

        public void isCancledCollectShops(boolean isNoneEditing);
    }

    /**
     * Assigned in the constructor from inflate and used to find child views.
     */
    private LinearLayout rootLayout;
}
