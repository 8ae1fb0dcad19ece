/*
 * Fills SupplierGoodsFragment's waterfall view with paged goods. Page 1 clears the adapter before
 * adding, and later pages append. pageNumber advances only while the server reports a next page.
 * Thrown failures end loading with finishLoading(true), and a successful page ends it with false.
 */
package com.dorratro.wanwumarket.ui.fragment;

import com.dorratro.request.base.ResultCallback;
import com.dorratro.request.response.SmListGoodsResponse;

class SupplierGoodsCallback implements ResultCallback {

    final SupplierGoodsFragment fragment;

    SupplierGoodsCallback( SupplierGoodsFragment fragment ) {

        this.fragment = fragment;

    }

    @Override
    public void onSuccess( Object result ) {

        handleGoodsList( (SmListGoodsResponse) result );

    }

    @Override
    public void onFailure( Throwable throwable ) {

        fragment.waterfallView.finishLoading( true );

    }

    @Override
    public void onFailure( Throwable throwable, Object errorResponse ) {

        handleFailure( throwable, (SmListGoodsResponse) errorResponse );

    }

    public void handleGoodsList( SmListGoodsResponse response ) {

        // The adapter is cleared whenever page 1 arrives, so an empty refresh shows no goods.
        if ( response.thisPageNumber == 1 ) {

            fragment.adapter.clear();
            fragment.adapter.notifyDataSetChanged();

        }

        // A null or empty list adds nothing, so an empty later page leaves the earlier goods in
        // place.
        if ( response.list != null && response.list.size() > 0 ) {

            fragment.adapter.addGoods( response.list );

        }

        if ( response.hasNextPage ) {

            fragment.waterfallView.setNoMoreData( false );
            // For example, if pageNumber is 2 and hasNextPage is true, it becomes 3; the last page
            // leaves it unchanged.
            fragment.pageNumber++;

        } else {

            fragment.waterfallView.setNoMoreData( true );

        }

        fragment.waterfallView.finishLoading( false );

    }

    public void handleFailure( Throwable throwable, SmListGoodsResponse errorResponse ) {

    }

}
