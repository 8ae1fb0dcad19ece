/*
 * Routes every click on the order submit screen: the address rows open AddressEditActivity, the
 * two pay rows set payWay to 1 or 2, back finishes, and the submit button checks state before
 * sending the order. Submitting needs a chosen pay way and an address. A missing address opens the
 * address editor instead. A non-default address first asks for confirmation through
 * AddressConfirmDialogListener, which then runs the same send as the default branch here. Both
 * branches show submitDialog and send through shipFeeRequest, with orderSubmitHandler as the reply
 * target.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.dorratro.infomodel.SaleGoodsModel;
import com.dorratro.tools.ToastUtils;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.dialog.InfoDialog;

import java.util.List;

class OrderSubmitClickListener implements View.OnClickListener {
    final OrderSubmitActivity activity;

    OrderSubmitClickListener(OrderSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.add_new_goods_address_layout:
                //新增收货地址
                intent = new Intent(activity, AddressEditActivity.class);
                // The same IsFromOrderSubmit extra is set when submit finds no address, so both
                // ways into the editor pass the same flag.
                intent.putExtra("IsFromOrderSubmit", true);
                activity.startActivity(intent);
                break;
            case R.id.show_user_address_layout:
                AddressEditActivity.start(activity, true, false);
                break;
            case R.id.order_submit_head_pay_online:
                activity.setPayWay(1);
                break;
            case R.id.order_submit_head_pay_after:
                activity.setPayWay(2);
                break;
            case R.id.order_submit_back_img:
                activity.finish();
                break;
            case R.id.submit_order_and_pay:
                //判断是否选择了支付方式
                if (activity.payWay == 0) {
                    //没有选择支付，提示，阻断
                    ToastUtils.showToast("请先选择支付方式!");
                    activity.headView.order_submit_tip_select_pay_way.setVisibility(View.VISIBLE);
                    return;
                }

                //判断如果错误，调到增加地址的界面
                if (activity.address != null) {
                    //如果不是默认地址，提示是否继续提交
                    if (!activity.address.isDefult) {
                        InfoDialog dialog = new InfoDialog(activity);
                        dialog.setMessage("该地址不是默认地址，是否继续？");
                        dialog.setTitleGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                        dialog.setCancelText("取消");
                        dialog.setConfirmText("确认");
                        dialog.setOnButtonClickListener(new AddressConfirmDialogListener(this));
                        dialog.show();
                    } else {
                        activity.submitDialog.show();
                        if (activity.buyGoods) {
                            //直接购买
                            if (activity.groupedGoods != null && activity.groupedGoods.size() > 0) {
                                // A direct purchase sends only the first goods of the first group,
                                // and payWay is not passed on this path.
                                activity.shipFeeRequest.submitGoodsOrder((SaleGoodsModel) ((List) activity.groupedGoods.get(0)).get(0),
                                        activity.address, "", activity.orderSubmitHandler);
                            }
                        } else {
                            //购物车购买
                            //訂單提交
                            activity.shipFeeRequest.submitOrder(activity.payWay,
                                    activity.groupedGoods, activity.address, "",
                                    activity.orderSubmitHandler);
                        }
                    }
                } else {
                    // With no address yet, the editor opens and no order is sent.
                    intent = new Intent(activity, AddressEditActivity.class);
                    intent.putExtra("IsFromOrderSubmit", true);
                    activity.startActivity(intent);
                    return;
                }
                break;
        }
    }
}
