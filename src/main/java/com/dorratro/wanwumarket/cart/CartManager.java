/*
 * Keeps the shopping cart's item count and total price in the logged-in user's own
 * SharedPreferences file and announces changes with broadcasts. init creates the instance, whose
 * constructor registers LoginReceiver for the login broadcast. On login or a category change it
 * asks CartFeeRequest for totals, which CartTotalCallback writes back through saveCart. With no
 * user logged in nothing is stored and reads return 0, but a cart-changed broadcast is still sent
 * so listeners refresh. The static categoryId and cartGoods are shared across the app.
 */
package com.dorratro.wanwumarket.cart;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;

import com.dorratro.api.LoginCtrl;
import com.dorratro.request.CartFeeRequest;
import com.dorratro.request.model.SmGoodsDetilsModel;
import com.dorratro.request.model.SmGoodsModel;

import java.util.ArrayList;
import java.util.List;

public class CartManager
{
    /**
     * Created by init; getInstance returns null until init has run with a non-null context.
     */
    private static CartManager instance;

    /**
     * The last category passed to loadCategory; it is -1 until one is loaded and is reused when a
     * login broadcast arrives.
     */
    public static int categoryId = -1;
    /**
     * Rebuilt by setCartGoods, holding only the goods id, cart number, remind and goods number of
     * each item.
     */
    public static List<SmGoodsModel> cartGoods = new ArrayList<>();

    private Context context;
    private BroadcastReceiver loginReceiver = new LoginReceiver(this);

    public CartManager(Context context)
    {
        this.context = context;
        // Registration happens in the constructor, so calling the public constructor directly
        // registers another receiver alongside the one from init.
        this.context.registerReceiver(loginReceiver, new IntentFilter("user_login_broadcast"));
    }

    /**
     * Ignores a null context and any call after the first, so at most one instance comes from
     * here.
     */
    public static void init(Context context)
    {
        if (context != null && instance == null)
            instance = new CartManager(context);
    }

    /**
     * Called by LoginReceiver. When logged out it only signals listeners, which then read 0. When
     * logged in it fetches totals for the current categoryId.
     */
    public void onLoginBroadcast()
    {
        if (!isLoggedIn())
            sendCartChangedBroadcast();
        else
            new CartFeeRequest(categoryId).execute(new CartTotalCallback(this));
    }

    public void loadCategory(int cid)
    {
        categoryId = cid;

        if (!isLoggedIn())
            sendCartChangedBroadcast();
        else
            new CartFeeRequest(cid).execute(new CartTotalCallback(this));
    }

    /**
     * When logged out, the values are dropped and only the broadcast is sent.
     */
    public void updateCart(int number, float cartPrice)
    {
        if (!isLoggedIn())
            sendCartChangedBroadcast();
        else
            saveCart(number, cartPrice);
    }

    public static CartManager getInstance()
    {
        return instance;
    }

    /**
     * Reads the count from the user's file, giving 0 when logged out or never saved.
     */
    public int getCartNumber(int postID)
    {
        int result = 0;

        if (getPreferences() != null)
        {
            SharedPreferences preferences = getPreferences();
            result = preferences.getInt("shopping_cart_number", 0);
        }

        return result;
    }

    public float getCartPrice()
    {
        float result = 0;

        if (getPreferences() != null)
        {
            SharedPreferences preferences = getPreferences();
            result = preferences.getFloat("shopping_cart_price", 0);
        }

        return result;
    }

    public void setHasShop(boolean isHaveShop)
    {
        SharedPreferences preferences = getPreferences();
        if (preferences != null)
        {
            preferences.edit().putBoolean("is_have_shop", isHaveShop).apply();
        }
    }

    /**
     * Package-private so CartTotalCallback can call it. Price and count are written before the
     * broadcast, and apply() updates the in-memory values at once, so receivers read the fresh
     * totals.
     */
    final void saveCart(int number, float cartPrice)
    {
        saveCartPrice(cartPrice);
        saveCartNumber(number);
        sendCartChangedBroadcast();
    }

    private void saveCartNumber(int number)
    {
        SharedPreferences preferences = getPreferences();
        if (preferences != null)
        {
            // Negative counts are stored as 0; for example, -3 is saved as 0. saveCartPrice clamps
            // prices the same way.
            if (number < 0)
                number = 0;
            preferences.edit().putInt("shopping_cart_number", number).apply();
        }
    }

    private void sendCartChangedBroadcast()
    {
        Intent intent = new Intent("shopping_cart_change_broadcast");
        context.sendBroadcast(intent);
    }

    private void sendGoodsChangedBroadcast()
    {
        Intent intent = new Intent("goods_item_change_broadcast");
        context.sendBroadcast(intent);
    }

    private void saveCartPrice(float price)
    {
        SharedPreferences preferences = getPreferences();
        if (preferences != null)
        {
            if (price < 0)
                price = 0;
            preferences.edit().putFloat("shopping_cart_price", price).apply();
        }
    }

    /**
     * Each user gets a preferences file named after the user id, so user 42 reads and writes file
     * "42" and carts never mix between accounts. Mode 0 is Context.MODE_PRIVATE.
     */
    private SharedPreferences getPreferences()
    {
        if (!isLoggedIn())
            return null;
        else
            return context.getSharedPreferences(String.valueOf(LoginCtrl.currentUser.getUserID()), 0);
    }

    private boolean isLoggedIn()
    {
        return LoginCtrl.currentUser != null;
    }

    /**
     * A null or empty list leaves the previous cartGoods in place and sends no broadcast.
     */
    public void setCartGoods(List<SmGoodsDetilsModel> datas) {
        if (datas == null || datas.size() == 0) return;
        cartGoods.clear();
        for (SmGoodsDetilsModel item : datas) {
            SmGoodsModel goodsModel = new SmGoodsModel();
            goodsModel.setGoodsId(item.getGoodsId());
            goodsModel.setCartNum((item.getCartNum()));
            goodsModel.setGoodsRemind((item.getGoodsRemind()));
            goodsModel.setGoodsNumber((item.getGoodsNumber()));
            cartGoods.add(goodsModel);
        }
        sendGoodsChangedBroadcast();
    }
}
