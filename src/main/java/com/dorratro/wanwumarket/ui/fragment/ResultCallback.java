/*
 * A one-method callback that takes a String result, separate from
 * com.dorratro.request.base.ResultCallback.
 */
package com.dorratro.wanwumarket.ui.fragment;

public interface ResultCallback {

    public void onResult( String result );

}
