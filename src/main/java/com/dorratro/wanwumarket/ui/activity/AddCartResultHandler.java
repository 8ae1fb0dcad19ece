/*
 * Receives add-to-cart results through a Handler. When message.what is 0 and obj holds a
 * SmAddGoodsCartBackModel, it pushes that model's item count and total fee into the CartManager
 * singleton.
 */
package com.dorratro.wanwumarket.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.dorratro.request.model.SmAddGoodsCartBackModel;
import com.dorratro.wanwumarket.cart.CartManager;

class AddCartResultHandler implements Handler.Callback {
	final SearchResultActivity activity;

	AddCartResultHandler(final SearchResultActivity activity){
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(Message message) {
		if (message.what == 0 && message.obj != null) {
			SmAddGoodsCartBackModel model = (SmAddGoodsCartBackModel) message.obj;
			CartManager.getInstance().updateCart(model.getCount(),
					(float) model.getTotalFee());
		}

		// Returning false means the message is not marked as handled, so the Handler's own
		// handleMessage still runs after this callback.
		return false;
	}
}
