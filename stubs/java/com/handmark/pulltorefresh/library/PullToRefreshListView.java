// Stand-in for handmark's com.handmark.pulltorefresh.library.PullToRefreshListView (Android-PullToRefresh is served
// only as an apklib of sources): a PullToRefreshBase around a ListView.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        // As in the library, the list carries the pull header as its first row, so item positions count from 1.
        ListView list = new ListView(context);
        list.addHeaderView(new FrameLayout(context), null, false);
        return list;
    }
}
