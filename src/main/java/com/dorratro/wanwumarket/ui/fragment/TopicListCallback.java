/*
 * Loads paged topics into SupplierBrandFragment. A zero error_no replaces the adapter's topics on
 * page 1 or appends them on later pages, sets no-more-data when hasNextPage is false, and advances
 * pageNumber. A nonzero error_no ends loading with true and toasts error_desc. Thrown failures
 * mark the list empty while pageNumber is still 1.
 */
package com.dorratro.wanwumarket.ui.fragment;

import com.dorratro.request.base.ResultCallback;
import com.dorratro.request.model.SmTopicListModel;
import com.dorratro.request.response.SmGetTopicListResponse;
import com.dorratro.tools.LogUtil;
import com.dorratro.tools.ToastUtils;

import java.util.ArrayList;
import java.util.List;

class TopicListCallback implements ResultCallback {

    final SupplierBrandFragment fragment;

    TopicListCallback( SupplierBrandFragment fragment ) {

        this.fragment = fragment;

    }

    @Override
    public void onSuccess( Object result ) {

        handleTopicList( (SmGetTopicListResponse) result );

    }

    @Override
    public void onFailure( Throwable throwable ) {

        // The empty state is shown only while pageNumber is still 1; once a page has been
        // accepted, the existing topics stay visible.
        if ( 1 == fragment.pageNumber ) {

            fragment.listView.setEmpty( true );

        }

        fragment.listView.setLoadComplete( false );

    }

    @Override
    public void onFailure( Throwable throwable, Object errorResponse ) {

        handleFailure( throwable, (SmGetTopicListResponse) errorResponse );

    }

    public void handleTopicList( SmGetTopicListResponse response ) {

        LogUtil.debug( "getTopicList", "onSuccess" );

        // error_no is parsed with Integer.valueOf, so a null or non-numeric value throws
        // NumberFormatException before any branch runs.
        if ( Integer.valueOf( response.error_no ).intValue() == 0 ) {

            List<SmTopicListModel> infoModels = response.list;

            // Page 1 goes through setTopics and later pages through addTopics. An empty first page
            // clears the list and shows the empty state.
            if ( 1 == response.thisPageNumber ) {

                if ( infoModels != null && infoModels.size() != 0 ) {

                    fragment.adapter.setTopics( infoModels );

                } else {

                    fragment.adapter.setTopics( new ArrayList<SmTopicListModel>() );
                    fragment.listView.setEmpty( true );

                }

            } else {

                // Later pages are passed to addTopics as they arrive, even when null or empty.
                fragment.adapter.addTopics( infoModels );

            }

            if ( !response.hasNextPage ) {

                fragment.listView.setNoMoreData( true );

            }

            fragment.listView.setLoadComplete( false );
            // pageNumber grows after each accepted page, for example from 1 to 2 after the first,
            // and onFailure compares this value with 1.
            fragment.pageNumber++;

        } else {

            fragment.listView.setLoadComplete( true );
            ToastUtils.showToast( response.error_desc );

        }

    }

    public void handleFailure( Throwable throwable, SmGetTopicListResponse errorResponse ) {

    }

}
