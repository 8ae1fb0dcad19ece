/*
 * Handles the server's reply to a cart delete posted to deleteHandler. On arg1 0 it removes
 * pendingDeleteGoods from its provider group and from goodsList, reports that goods to CartManager
 * with cart count 0, sends change codes and resyncs the remaining cart through loadHandler; any
 * other code except -2 shows a failure toast.
 */
package com.dorratro.view.adapter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.dorratro.request.model.SmGoodsDetilsModel;
import com.dorratro.tools.LogUtil;
import com.dorratro.wanwumarket.cart.CartManager;

import java.util.ArrayList;
import java.util.List;

class DeleteCartCallback implements Handler.Callback {

    final ShoppingCartAdapter adapter;

    DeleteCartCallback(ShoppingCartAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean handleMessage(Message msg) {
        boolean result = false;
        if (msg.arg1 == 0) {
            // pendingDeleteGoods is set by DeleteDialogButtonListener before the request is sent;
            // if it is null the reply is ignored.
            if (adapter.groups != null && adapter.pendingDeleteGoods != null) {
                if (adapter.groups.size() != 0) {

                    adapter.deletedCount = adapter.groups.size();
                    for (int i = 0; i < adapter.groups.size(); i++) {
                        // remove uses equals, so only the group holding this goods returns true,
                        // and the loop stops at that group.
                        result = adapter.groups.get(i).goods.remove(adapter.pendingDeleteGoods);
                        if (result == true) {
                            adapter.goodsList.remove(adapter.pendingDeleteGoods);

                            List<SmGoodsDetilsModel> list = new ArrayList<>();
                            SmGoodsDetilsModel model = new SmGoodsDetilsModel();
                            // The goods id string is parsed as an int; a non-numeric id throws
                            // NumberFormatException.
                            model.setGoodsId(Integer.parseInt(adapter.pendingDeleteGoods.getGoodsId()));
                            model.setCartNum(0);
                            model.setGoodsRemind(-1);
                            model.setGoodsNumber(adapter.pendingDeleteGoods.getGoodsNumber());
                            list.add(model);

                            CartManager.getInstance().setCartGoods(list);
                            Toast.makeText(adapter.context, "删除成功", Toast.LENGTH_SHORT).show();
                            adapter.pendingDeleteGoods = null;

                            //如果删除的是在其中某个商家下的部分商品，如果商品全部删除完之后，需要删除该商家
                            if(adapter.groups.get(i).goods.size() <= 1) {
                                // The footer stays last in each group's list, so a size of 1 or
                                // less means only the footer is left and the whole group is
                                // dropped.
                                adapter.groups.remove(adapter.groups.get(i));
                            }
                            break;
                        }
                    } //结束for循环

                //panduanshifouquanshanchu

                }

                // Code 101 is sent only when no group remains; code 100 is sent in both cases.
                if (adapter.groups.size() == 0) {
                    LogUtil.log("ShoppingItemAdapter", "ShoppingItemAdapter change -->del");
                    adapter.notifyChange(100);

                    adapter.notifyChange(101);
                }
                else
                {
                    LogUtil.log("ShoppingItemAdapter", "ShoppingItemAdapter change -->del2");
                    adapter.notifyChange(100);
                }


                // The sync runs even if nothing matched; its reply dismisses the dialog and
                // rebuilds the groups in LoadCartCallback.
                adapter.loadingDialog.show();
                adapter.cartSyncer.updateCartGoodsList(adapter.goodsList, adapter.loadHandler);
                adapter.notifyDataSetChanged();
            }
        } else if (msg.arg1 != -2) {

            Toast.makeText(adapter.context, "删除失败", Toast.LENGTH_SHORT).show();
        }
        return false;
    }
}
