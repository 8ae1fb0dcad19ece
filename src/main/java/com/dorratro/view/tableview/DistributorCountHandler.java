/*
 * Receives the order-count reply on the handler's thread. arg1 0 carries a DistributorCountModel
 * for setShow, and arg1 -1 carries error text shown as a short toast.
 */
package com.dorratro.view.tableview;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.dorratro.infomodel.DistributorCountModel;

class DistributorCountHandler implements Handler.Callback {
	final AccountMainView mainView;
	
	DistributorCountHandler(AccountMainView theView){
		mainView = theView;
	}
	
	@Override
	public boolean handleMessage(Message mes) {
		// Other arg1 values are ignored.
		switch (mes.arg1) {
		case 0:
			DistributorCountModel _data = (DistributorCountModel) mes.obj;
			mainView.setShow(_data);
			break;
		case -1:
			int errorCode = mes.arg2;
			String msg = (String) mes.obj;
			Toast.makeText(mainView.context, msg, Toast.LENGTH_SHORT).show();
			break;
		}
		return false;
	}

}
