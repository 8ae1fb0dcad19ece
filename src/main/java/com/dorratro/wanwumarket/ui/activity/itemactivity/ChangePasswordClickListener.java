/*
 * Routes clicks on the change-password screen: back closes the activity, save calls
 * submitPassword(), and any other view does nothing.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.view.View;

import com.dorratro.wanwumarket.R;

class ChangePasswordClickListener
    implements android.view.View.OnClickListener
{

    final ChangePasswordActivity activity;

    ChangePasswordClickListener(ChangePasswordActivity changepasswordactivity)
    {
        activity = changepasswordactivity;
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
        default:
            return;

        case R.id.change_password_back: 
            activity.finish();
            return;

        // The save case breaks out of the switch rather than returning, so control falls through
        // to submitPassword() below.
        case R.id.change_password_save: 
            break;
        }
        activity.submitPassword();
    }
}
