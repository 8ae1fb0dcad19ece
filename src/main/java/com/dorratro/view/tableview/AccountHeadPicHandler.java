/*
 * Handles results posted by HeadPicLoader on the handler's thread. A downloaded head picture is
 * cropped to a circle, shadowed, shown, and cached on the logged-in user so later refreshes skip
 * the download.
 */
package com.dorratro.view.tableview;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.dorratro.api.LoginCtrl;
import com.dorratro.tools.ViewUtils;

class AccountHeadPicHandler implements Handler.Callback {
	final AccountMainView mainView;
	
	AccountHeadPicHandler(AccountMainView theView){
		mainView = theView;
	}
	
	@Override
	public boolean handleMessage(Message mes) {
		// Only 512 is handled; the failure code 513 falls through and leaves the current image.
		switch (mes.arg1) {
		case 512:// 头像下载成功
			Bitmap headPic = (Bitmap) mes.obj;
			headPic = ViewUtils.toCircleBitmapCopy(headPic);
			headPic = ViewUtils.addShadow(headPic);
			mainView.userHeadPic.setImageBitmap(headPic);
			if(LoginCtrl.currentUser!=null){
				LoginCtrl.currentUser.setUserHeadPic(headPic);
			}
			break;
		}
		return false;
	}

}
