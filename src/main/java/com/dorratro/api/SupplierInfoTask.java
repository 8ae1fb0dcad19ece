/*
 * Runs on a worker thread to fetch a supplier's details, using SupplierHttpCtrl's userModule and
 * showPAction with the supplier id. It then passes the reply and Handler to parseSupplierAuth.
 */
package com.dorratro.api;

import android.os.Handler;

import com.dorratro.tools.LogUtil;

import java.util.HashMap;
import java.util.Map;

class SupplierInfoTask implements Runnable
{
  final SupplierHttpCtrl owner;
  final String supplierId;
  final Handler handler;

  SupplierInfoTask(SupplierHttpCtrl owner, String supplierId, Handler handler)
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
      String result = HttpCtrl.sendRequestWithPath(this.owner.userModule, this.owner.showPAction, this.supplierId, params);
      LogUtil.log(this.owner.tag, this.owner.tag + " getSupplierInfo = " + result);
      this.owner.parseSupplierAuth(result, this.handler);
    }
    catch (Exception e)
    {
      // Failures are only printed to the stack trace; the handler receives no message, so the
      // caller cannot tell an error from a pending request.
      e.printStackTrace();
    }
  }
}
