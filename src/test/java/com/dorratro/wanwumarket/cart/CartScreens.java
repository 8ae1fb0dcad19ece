package com.dorratro.wanwumarket.cart;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.Screens;
import com.dorratro.wanwumarket.ui.activity.itemactivity.OrderSubmitActivity;
import com.dorratro.wanwumarket.ui.activity.smactivity.SmShoppingCartDetilsActivity;
import com.dorratro.wanwumarket.ui.activity.smactivity.SmShoppingCartProviderActivity;

import org.robolectric.shadows.ShadowDialog;

/** Helpers of the cart tests: open one supplier's cart, answer the app's InfoDialog. */
final class CartScreens {
    private CartScreens() {
    }

    /** Opens one supplier's cart from the cart overview, as a user does, and lets it load. */
    static SmShoppingCartDetilsActivity supplierCart(String name) {
        SmShoppingCartProviderActivity list = Screens.launch(SmShoppingCartProviderActivity.class);
        Screens.run(1000);
        clickTextIn(list.getWindow().getDecorView(), name, R.id.shopping_cart_provider_header_view);
        Intent intent = Screens.nextStarted();
        SmShoppingCartDetilsActivity cart = Screens.launch(SmShoppingCartDetilsActivity.class, intent);
        Screens.run(1500);
        return cart;
    }

    /** Checks one supplier's cart out and opens the order submission screen it goes on to. */
    static OrderSubmitActivity checkout(String name) {
        SmShoppingCartDetilsActivity cart = supplierCart(name);
        cart.findViewById(R.id.clearing_order_btn).performClick();
        Screens.run(1500);
        OrderSubmitActivity submit = Screens.launch(OrderSubmitActivity.class, Screens.nextStarted());
        Screens.run(1500);
        return submit;
    }

    /** Clicks the view with the given id that holds the text view showing text. */
    static boolean clickTextIn(View view, String text, int id) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.getId() == id) {
                    return v.performClick();
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickTextIn(((ViewGroup) view).getChildAt(i), text, id)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The message of the dialog on top. */
    static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? null : ((TextView) d.findViewById(R.id.tv_title)).getText().toString();
    }

    /** Presses the confirm button of the InfoDialog on top. */
    static void confirmDialog() {
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
    }
}
