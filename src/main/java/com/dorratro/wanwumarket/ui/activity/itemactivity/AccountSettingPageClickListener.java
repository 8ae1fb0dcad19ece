/*
 * Serves as the single click listener for the account settings screen and dispatches on the
 * clicked view's id to the owning activity. The actions are closing the screen, the photo menu,
 * nickname edit, password change, invitation codes, logout and the choice of photo source. A row
 * and the views inside it share one action, so tapping any part of the row behaves the same. Ids
 * not listed here do nothing.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.view.View;

import com.dorratro.api.LoginCtrl;
import com.dorratro.tools.ImagePicker;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.activity.MainActivity;
import com.dorratro.wanwumarket.ui.activity.smactivity.SmInvitationCodeListActivity;

class AccountSettingPageClickListener implements View.OnClickListener {
   final AccountSettingActivity activity;

   AccountSettingPageClickListener(AccountSettingActivity accountSettingActivity) {
      activity = accountSettingActivity;
   }

   @Override
   public void onClick(View view) {
      switch (view.getId()) {
         case R.id.account_setting_back_btn:
            activity.finish();
            break;

         case R.id.account_setting_user_layout:
            activity.showPhotoMenu();
            break;

         case R.id.account_setting_user_pic:
            activity.showPhotoMenu();
            break;

         case R.id.account_setting_nick_name_layout:
            // The same argument, 0, is passed from all three nickname views.
            activity.openNickNameEdit(0);
            break;

         case R.id.account_setting_nick_name_text:
            activity.openNickNameEdit(0);
            break;

         case R.id.account_setting_nick_name_go:
            activity.openNickNameEdit(0);
            break;

         case R.id.account_change_password_layout:
            activity.openChangePassword();
            break;

         case R.id.account_setting_password_go:
            activity.openChangePassword();
            break;

         case R.id.account_setting_invite_layout:
            // Without any invitation codes yet, scan one first
            if (activity.recommendCodes == null || activity.recommendCodes.size() == 0)
               QRCodeScanActivity.start(activity);
            else
               SmInvitationCodeListActivity.start(activity);
            break;

         case R.id.exit_login:
            // The logout steps run in order: the flag is set before the login screen is launched,
            // and this screen finishes last.
            LoginCtrl.logout();
            MainActivity.isUpdating = true;
            LoginDetilActivity.launch(activity);
            activity.finish();
            break;

         case R.id.setting_photo_cancle_btn:
            activity.hidePhotoMenu();
            break;

         case R.id.account_takephoto_from_photos:
            // The picked image comes back to the activity's onActivityResult under request code
            // 101, so that handler has to check this same number.
            activity.startActivityForResult(ImagePicker.createPickIntent(), 101);
            break;

         case R.id.account_takephoto_bycamera:
            activity.takePhoto();
            break;
      }
   }
}
