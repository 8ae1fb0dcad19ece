/*
 * Applies shipping fee data to OrderSubmitActivity. If arg1 is 0, the list in obj is stored, given
 * to the adapter, and each entry is passed to applyShipFree in order. updateTotalPrice runs for
 * every message, including ones whose arg1 is not 0.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.os.Handler;
import android.os.Message;

import com.dorratro.infomodel.ShipFreeModel;

import java.util.List;

class ShipStateHandlerCallback implements Handler.Callback {
   final OrderSubmitActivity activity;

   ShipStateHandlerCallback(OrderSubmitActivity orderSubmitActivity) {
      activity = orderSubmitActivity;
   }

   @Override
   public boolean handleMessage(Message msg) {
      if (msg.arg1 == 0) {
         activity.shipFreeList = (List)msg.obj;
         activity.adapter.setShipFreeList(activity.shipFreeList);
         // A null list is still stored and handed to the adapter; only the applyShipFree loop is
         // skipped.
         if (activity.shipFreeList != null && activity.shipFreeList.size() > 0) {
            for (int i = 0; i < activity.shipFreeList.size(); i++) {
               activity.applyShipFree((ShipFreeModel)activity.shipFreeList.get(i));
            }

         }
      }
      activity.updateTotalPrice();
      return false;
   }
}
