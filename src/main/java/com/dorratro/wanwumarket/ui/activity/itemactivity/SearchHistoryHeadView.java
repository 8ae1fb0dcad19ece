/*
 * LinearLayout that inflates the search_history_head layout into itself when it is built.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.content.Context;
import android.widget.LinearLayout;

import com.dorratro.wanwumarket.R;

public class SearchHistoryHeadView extends LinearLayout
{

    private Context context;
    private LinearLayout headLayout;

    public SearchHistoryHeadView(Context context)
    {
        super(context);
        this.context = context;
        // Passing this as the root attaches the inflated content to it. inflate then returns that
        // root, so headLayout refers to this view itself.
        headLayout = (LinearLayout) inflate(this.context, R.layout.search_history_head, this);
    }

}
