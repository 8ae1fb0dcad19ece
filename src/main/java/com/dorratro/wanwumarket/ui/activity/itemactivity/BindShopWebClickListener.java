/*
 * Closes the bind-shop web screen when its back control is clicked; clicks from any other view are
 * ignored.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.view.View;

import com.dorratro.wanwumarket.R;

class BindShopWebClickListener
    implements android.view.View.OnClickListener
{

    final BindShopWebActivity activity;

    BindShopWebClickListener(BindShopWebActivity bindshopwebactivity)
    {
        activity = bindshopwebactivity;
    }

    @Override
    public void onClick(View view)
    {
        // Only the back id reaches the finish call below; every other id returns from the default
        // branch.
        switch (view.getId())
        {
        default:
            return;

        case R.id.activity_bind_shop_web_back: 
            break;
        }
        activity.finish();
    }
}
