/*
 * Loads paged supplier lists into NewHomeFragment. Page 1 clears providerAdapter, and hasNextPage
 * sets the no-more-data flag and advances pageNo. A non-empty page shows the list layout and
 * footer and hides the empty view; an empty page 1 does the reverse and marks the list empty.
 * Failures end loading and hide the empty view without any toast.
 */
package com.dorratro.wanwumarket.ui.fragment;

import android.view.View;

import com.dorratro.request.base.ResultCallback;
import com.dorratro.request.model.SmSuppliersModel;
import com.dorratro.request.response.SmGetSuppliersResponse;

import java.util.List;

class SupplierListCallback implements ResultCallback {

    final NewHomeFragment fragment;

    SupplierListCallback( NewHomeFragment fragment ) {

        this.fragment = fragment;

    }

    @Override
    public void onSuccess( Object result ) {

        handleSuppliers( (SmGetSuppliersResponse) result );

    }

    @Override
    public void onFailure( Throwable throwable ) {

        // On failure the loading state ends with true, the same flag that handleFailure sets.
        fragment.listView.setLoadComplete( true );

        fragment.emptyView.setVisibility( View.GONE );

    }

    @Override
    public void onFailure( Throwable throwable, Object errorResponse ) {

        handleFailure( throwable, (SmGetSuppliersResponse) errorResponse );

    }

    public void handleSuppliers( SmGetSuppliersResponse result ) {

        List<SmSuppliersModel> list = result.list;

        if ( result.thisPageNumber == 1 )
        // 如果是重新刷新界面
        {
            fragment.providerAdapter.clear();

        }

        if ( result.hasNextPage ) {

            fragment.listView.setNoMoreData( false );
            // pageNo moves only while more pages exist, for example from 1 to 2 after a first page
            // that has a next page.
            fragment.pageNo++;

        } else {

            fragment.listView.setNoMoreData( true );

        }

        if ( list != null && list.size() != 0 ) {

            fragment.emptyView.setVisibility( View.GONE );

            fragment.footView.setVisibility( View.VISIBLE );
            fragment.providerListLayout.setVisibility( View.VISIBLE );

            fragment.providerAdapter.addSuppliers( list );

        } else {

            // An empty later page keeps the current layout, since earlier suppliers are still
            // listed.
            if ( result.thisPageNumber == 1 ) {

                fragment.listView.setEmpty( true );
                fragment.providerListLayout.setVisibility( View.GONE );
                fragment.emptyView.setVisibility( View.VISIBLE );
                fragment.footView.setVisibility( View.GONE );

            }

            // addSuppliers receives the list here even when it is null or empty.
            fragment.providerAdapter.addSuppliers( list );

        }

        fragment.providerAdapter.notifyDataSetChanged();
        fragment.listView.onLoadComplete();

    }

    public void handleFailure( Throwable throwable, SmGetSuppliersResponse errorResponse ) {

        fragment.listView.setLoadComplete( true );

        fragment.emptyView.setVisibility( View.GONE );

    }

}
