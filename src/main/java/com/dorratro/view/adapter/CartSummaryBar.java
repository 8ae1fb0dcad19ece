/*
 * Drives a provider group's checkout footer. It shows the group total, the checked count and any
 * minimum order from the provider's sale rule, and it greys out the button and stops it taking
 * clicks while the total is below that minimum. Checkout runs as a chain: validateAndSubmit
 * collects the checked goods, confirmOrder asks the server to confirm them through
 * ConfirmOrderCallback, and submitOrderGoods then requests order activity info through
 * OrderSubmitCallback. The loading dialog lives on the shared ShoppingCartAdapter so those
 * callbacks can dismiss it. setCartData must be called before refresh, or refresh does nothing.
 */
package com.dorratro.view.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorratro.infomodel.SaleGoodsModel;
import com.dorratro.request.ConfirmOrderRequest;
import com.dorratro.request.GetOrderActiveMsgRequest;
import com.dorratro.request.model.ConfirmOrderCartModel;
import com.dorratro.request.model.SmProvideSaleRuleModel;
import com.dorratro.tools.CommonUtils;
import com.dorratro.tools.ToastUtils;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

class CartSummaryBar {

    final ShoppingCartAdapter cart;

    LinearLayout sumView;
    CartData cartData;
    TextView sumPriceText;
    TextView lowMoneyText;
    LinearLayout lowMoneyView;
    TextView clearingButton;

    CartSummaryBar(ShoppingCartAdapter parent) {
        this.cart = parent;
    }

    public void setCartData(CartData cartData) {
        this.cartData = cartData;
    }

    public void bindViews(View layout) {
        sumPriceText = (TextView) layout.findViewById(R.id.cart_sum_price);
        lowMoneyText = (TextView) layout.findViewById(R.id.low_money);
        clearingButton = (TextView) layout.findViewById(R.id.clearing_btn);
        sumView = (LinearLayout) layout.findViewById(R.id.sum_view);
        lowMoneyView = (LinearLayout) layout.findViewById(R.id.low_money_view);
    }

    /**
     * Starts from the enabled red checkout button, then overrides it when the provider's delivery
     * minimum is not met.
     */
    public void updateSummary(CartData data) {

        sumPriceText.setText("¥"+ CommonUtils.decimalFormat.format(data.totalPrice));

        clearingButton.setText("结算(" + data.checkedCount + ")");
        clearingButton.setClickable(true);
        clearingButton.setBackgroundResource(R.drawable.shape_rectangle_red);

        SmProvideSaleRuleModel sr = cart.findSaleRule(data.providerId);
        if (null != sr) {
            // A zero minimum hides the minimum-order line; any other value shows it.
            if (Float.parseFloat(sr.deliverPrice) != 0) {
                lowMoneyView.setVisibility(View.VISIBLE);
                lowMoneyText.setText("单笔订单需满¥" + sr.deliverPrice);
            }else{
                lowMoneyView.setVisibility(View.GONE);
            }

            // Worked example: a minimum of "30" and a total of 25.5 show a shortfall of 30 - 25.5
            // = 4.5, formatted by CommonUtils.decimalFormat, and the button stops taking clicks.
            if (data.totalPrice < Float.parseFloat(sr.deliverPrice)) {
                String diff = CommonUtils.decimalFormat.format(Float.parseFloat(sr.deliverPrice) - data.totalPrice);
                clearingButton.setText("差¥" + diff + "起送");
                clearingButton.setClickable(false);
                clearingButton.setBackgroundResource(R.drawable.shape_rectangle_bcbcbc);
            }
        } else {
            // With no sale rule for the provider there is no minimum, so the line is hidden and
            // the button stays enabled.
            lowMoneyView.setVisibility(View.GONE);
            clearingButton.setText("结算(" + data.checkedCount + ")");
            clearingButton.setClickable(true);
            clearingButton.setBackgroundResource(R.drawable.shape_rectangle_red);
        }
    }

    public void refresh(){
        validateAndSubmit();
    }

    /**
     * Collects only SaleGoodsModel entries whose isChecked equals 1 and skips other list entries.
     * An empty goods list returns silently, and no checked item shows a toast. Any checked item
     * with quantity 0 blocks the order with a toast; otherwise the checked items go to
     * confirmOrder.
     */
    private void validateAndSubmit() {
        boolean hasChecked=false;
        boolean isZeroNum=false;
        List<SaleGoodsModel> model = new ArrayList();
        if (cartData != null) {
            if (null == cartData.goods || 0 == cartData.goods.size()) {
                return;
            } else {
                for (int n = 0; n < cartData.goods.size(); ++n) {
                    if (cartData.goods.get(n) instanceof SaleGoodsModel){
                        SaleGoodsModel item = (SaleGoodsModel) cartData.goods.get(n);
                        if (item.getIsChecked()==1){
                            model.add((SaleGoodsModel) cartData.goods.get(n));
                            hasChecked=true;
                            if (((SaleGoodsModel) cartData.goods.get(n)).getGoodsNumber() == 0) {
                                isZeroNum = true;
                            }
                        }
                    }
                }
                if (!hasChecked){
                    ToastUtils.showToast("购物车商品无货，请重新添加");
                } else {
                    if (isZeroNum) {
                        ToastUtils.showToast("购买商品数不能为0");
                    } else {
                        confirmOrder(model);
                    }
                }
            }
        }
    }

    /**
     * The dialog is created once and reused; ConfirmOrderCallback dismisses it on each of its
     * outcomes.
     */
    private void confirmOrder(List<SaleGoodsModel> model) {
        if (cart.loadingDialog==null) {
            cart.loadingDialog = new LoadingDialog(cart.context, false, R.string.string_loading);
        }
        cart.loadingDialog.show();
        ConfirmOrderRequest request = new ConfirmOrderRequest();
        request.setSaleGoods(model);
        request.execute(new ConfirmOrderCallback(this, model));
    }

    /**
     * Sends only the cart ids of the confirmed goods; OrderSubmitCallback keeps the goods list so
     * it can map cart ids back onto the returned order lines.
     */
    void submitOrderGoods(final List<SaleGoodsModel> confirmedGoods) {
        List<String> cartIds = new ArrayList<String>();
        for (SaleGoodsModel g : confirmedGoods) {
            cartIds.add(g.getCartId());
        }
        GetOrderActiveMsgRequest actRequest = new GetOrderActiveMsgRequest(1, cartIds);
        actRequest.execute(new OrderSubmitCallback(this, confirmedGoods));
    }

    /**
     * Removes from fullList, in place, the first entry whose cart id matches each exclude item,
     * and returns the same list object. For example, goods with cart ids a, b and c, with exclude
     * b, give [a, c]. A null or empty exclude list returns fullList unchanged.
     */
    final List<SaleGoodsModel> excludeGoods(final List<SaleGoodsModel> fullList,
                                     List<ConfirmOrderCartModel> excludeItems) {
        if (null != excludeItems && excludeItems.size()>0) {
            for(int j=0;j<excludeItems.size();j++){
                for(int i=0;i<fullList.size();i++){
                    if(excludeItems.get(j).getCartId().equals(fullList.get(i).getCartId())){
                        fullList.remove(i);
                        // Breaking after a removal stops the index loop from running over shifted
                        // entries, so each exclude item removes at most one entry.
                        break;
                    }
                }
            }
        }

        return fullList;
    }
}
