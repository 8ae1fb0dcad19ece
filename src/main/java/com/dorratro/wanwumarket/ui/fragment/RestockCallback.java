/*
 * Loads paged replenishment goods into SmRestockFragment. Every outcome dismisses the loading
 * dialog, ends the list load and refreshes the empty view. Success stores the page in goodsList,
 * clears the adapter on page 1, appends non-empty pages, and advances pageNumber only while more
 * pages exist. Failures toast a ResponseException's message or a generic connection error.
 */
package com.dorratro.wanwumarket.ui.fragment;

import com.dorratro.request.base.BaseResponse.ResponseException;
import com.dorratro.request.base.ResultCallback;
import com.dorratro.request.response.SmGetReplenishmentResponse;
import com.dorratro.tools.ToastUtils;

class RestockCallback implements ResultCallback {

    final SmRestockFragment fragment;

    RestockCallback( SmRestockFragment fragment ) {

        this.fragment = fragment;

    }

    @Override
    public void onSuccess( Object result ) {

        handleReplenishment( (SmGetReplenishmentResponse) result );

    }

    @Override
    public void onFailure( Throwable throwable ) {

        // loadingDialog is used without a null check, so the fragment must have created it before
        // any response arrives.
        fragment.loadingDialog.dismiss();
        fragment.listView.onLoadComplete();
        fragment.updateEmptyView();

        if ( throwable instanceof ResponseException ) {

            ResponseException exception = (ResponseException) throwable;
            ToastUtils.showToast( exception.getMessage() );

        } else {

            ToastUtils.showToast( "连接错误" );

        }

    }

    @Override
    public void onFailure( Throwable throwable, Object errorResponse ) {

        handleFailure( throwable, (SmGetReplenishmentResponse) errorResponse );

    }

    public void handleReplenishment( SmGetReplenishmentResponse response ) {

        fragment.loadingDialog.dismiss();

        // goodsList holds only the latest page, not the accumulated list.
        fragment.goodsList = response.list;

        if ( response.thisPageNumber == 1 ) {

            fragment.adapter.clearGoods();

        }

        if ( response.hasNextPage ) {

            fragment.listView.setNoMoreData( false );
            // pageNumber moves only when another page exists, for example from 1 to 2, so after
            // the last page it keeps that page's number.
            fragment.pageNumber++;

        } else {

            fragment.listView.setNoMoreData( true );

        }

        if ( fragment.goodsList != null && fragment.goodsList.size() != 0 ) {

            fragment.adapter.addGoods( fragment.goodsList );

        } else {

            // After the increment above, pageNumber is still 1 only when page 1 reported no next
            // page, so an empty single-page result shows the empty state, while an empty page 1
            // with hasNextPage true does not.
            if ( fragment.pageNumber == 1 ) {

                fragment.listView.setEmpty( true );

            }

        }

        fragment.adapter.notifyDataSetChanged();
        fragment.listView.onLoadComplete();

        fragment.updateEmptyView();

    }

    public void handleFailure( Throwable throwable, SmGetReplenishmentResponse errorResponse ) {

        fragment.loadingDialog.dismiss();
        fragment.listView.onLoadComplete();
        fragment.updateEmptyView();

        if ( throwable instanceof ResponseException ) {

            ResponseException exception = (ResponseException) throwable;
            ToastUtils.showToast( exception.getMessage() );

        } else {

            ToastUtils.showToast( "连接错误" );

        }

    }

}
