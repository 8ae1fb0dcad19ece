/*
 * One ProviderListAdapter row: type 0 rows use provider, type 1 rows use goodsItem.
 */
package com.dorratro.view.adapter;

import com.dorratro.infomodel.V3ProviderModel;

class ListItem {
    final ProviderListAdapter adapter;
    public V3ProviderModel provider;
    public GoodsItem goodsItem;
    public int type;

    ListItem(ProviderListAdapter adapter) {
        this.adapter = adapter;
    }
}
