/*
 * Runs on a worker thread to fetch a supplier's brand data, using SupplierHttpCtrl's brandModule
 * and showAction with the supplier id. It then passes the reply and Handler to parseSupplierBrand.
 */
package com.dorratro.api;

import android.os.Handler;

import com.dorratro.tools.LogUtil;

import java.util.HashMap;
import java.util.Map;

class SupplierBrandTask implements Runnable
{
  final SupplierHttpCtrl owner;
  final String supplierId;
  final Handler handler;

  SupplierBrandTask(SupplierHttpCtrl owner, String supplierId, Handler handler)
  {
    this.owner = owner;
    this.supplierId = supplierId;
    this.handler = handler;
  }

  public void run()
  {
    Map params = new HashMap();
    try
    {
      String result = HttpCtrl.sendRequestWithPath(this.owner.brandModule, this.owner.showAction, this.supplierId, params);
      LogUtil.log(this.owner.tag, this.owner.tag + " getSupplierBrandInfo = " + result);
      this.owner.parseSupplierBrand(result, this.handler);
    }
    catch (Exception e)
    {
      // Failures are only printed to the stack trace; nothing is sent to the handler, so the
      // caller receives no message on error.
      e.printStackTrace();
    }
  }
}
