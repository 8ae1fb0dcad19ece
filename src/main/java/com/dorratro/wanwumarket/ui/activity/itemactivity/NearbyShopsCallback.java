/*
 * Receives pages of nearby shops. Page 1 clears the adapter and sets the empty state; each page
 * then updates the no-more-data flag, advances pageIndex when more pages exist, rebuilds the
 * header and appends its shops. A plain failure marks the load complete, and a failure carrying a
 * response does nothing.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import com.dorratro.request.base.ResultCallback;
import com.dorratro.request.response.SmNearbyShopResponse;

class NearbyShopsCallback implements ResultCallback {

    final NearbyShopsActivity activity;
    NearbyShopsCallback(NearbyShopsActivity activity){
        this.activity = activity;
    }
    @Override
    public void onFailure(Throwable t, Object response) {
        onNearbyShopsFailure(t, (SmNearbyShopResponse) response);
    }

    @Override
    public void onSuccess(Object reponse) {
        showNearbyShops((SmNearbyShopResponse) reponse);
    }

    public void showNearbyShops(SmNearbyShopResponse response) {
        //更新列表
        if (response.thisPageNumber == 1) {
            activity.shopAdapter.clearShops();
            // response.list is read without a null check, here and at addShops, so every success
            // must carry a list.
            if(response.list.size() == 0){
                activity.shopListView.setEmpty(true);
            }else{
                activity.shopListView.setEmpty(false);
            }
        }
        //更新页码
        if (response.hasNextPage) {
            activity.shopListView.setNoMoreData(false);
            activity.pageIndex++;
        } else {
            activity.shopListView.setNoMoreData(true);
        }
        //更新头部
        activity.shopListView.removeHeaderView(activity.headView);
        if(response.totalList != null){
            activity.shopListView.addHeaderView(activity.headView);
            activity.showGoodsHeader(response.totalList.get(0));
        }
        activity.shopAdapter.addShops(response.list);
        activity.shopAdapter.notifyDataSetChanged();
        // onLoadComplete runs last, after the adapter has been given the new shops.
        activity.shopListView.onLoadComplete();
    }

    @Override
    public void onFailure(Throwable t) {
        activity.shopListView.setLoadComplete(true);
    }
    public void onNearbyShopsFailure(Throwable t, SmNearbyShopResponse response) {

    }

}
