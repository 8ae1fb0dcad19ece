/*
 * Applies paged financial-detail results to FinancialDetailsActivity by switching on arg1. A
 * non-empty page either creates the adapter on the first load or appends to or replaces its items,
 * depending on the activity's loadingMore flag. A null or empty page swaps the list for the empty
 * layout. The handler shares adapter, page and loadingMore with the activity, so loadingMore must
 * still describe the request being answered when the message arrives.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.dorratro.infomodel.FinancialDetailsModel;
import com.dorratro.view.adapter.FinancialDetailAdapter;

import java.util.ArrayList;

class FinancialDetailsHandler implements Handler.Callback {//Handle listener
    final FinancialDetailsActivity activity;

    FinancialDetailsHandler(FinancialDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.arg1) {
            case 0:
                ArrayList<FinancialDetailsModel> financialDetailsModelArrayList = (ArrayList<FinancialDetailsModel>) msg.obj;
                if (financialDetailsModelArrayList != null
                        && financialDetailsModelArrayList.size() != 0) {
                    activity.listView.setVisibility(View.VISIBLE);
                    activity.emptyLayout.setVisibility(View.GONE);
                    // The first non-empty page builds and attaches the adapter; loadingMore is not
                    // consulted here because there is nothing yet to append to.
                    if (activity.adapter == null) {
                        activity.adapter = new FinancialDetailAdapter(financialDetailsModelArrayList, activity);
                        activity.listView.setAdapter(activity.adapter);
                    } else {
                        if (activity.loadingMore) {
                            activity.adapter.appendItems(financialDetailsModelArrayList);
                        } else {
                            activity.adapter.setItems(financialDetailsModelArrayList);
                        }
                        activity.adapter.notifyDataSetChanged();
                    }

                    // Runs for both a new and an updated adapter, so the list's loading state is
                    // cleared after each non-empty page.
                    activity.listView.onLoadComplete();

                } else {
                    // A null or empty result hides the list whatever loadingMore is, and
                    // onLoadComplete is not called on this path.
                    activity.emptyLayout.setVisibility(View.VISIBLE);
                    activity.listView.setVisibility(View.GONE);
                }

                break;
            // 503 marks the end of the data and stops the loading indicator; -2 flags a failed
            // load and, for a load-more, steps page back; -1 shows the error text from obj.
            case 503:
                activity.listView.setNoMoreData(true);
                activity.listView.onLoadComplete();
                break;
            case -2:
                // Example: if the activity had advanced page to 3 for a load-more that then
                // failed, this puts it back to 2, so the next attempt asks for page 3 again.
                if (activity.loadingMore) activity.page--;
                activity.listView.setLoadComplete(true);
                break;
            case -1:
                int resultStatus = msg.arg2;
                String resultInfo = (String) msg.obj;
                Toast.makeText(activity, resultInfo, Toast.LENGTH_SHORT).show();
                break;
        }
        return false;
    }
}
