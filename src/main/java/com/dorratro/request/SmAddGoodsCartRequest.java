/*
 * Adds goods to the cart or edits them for a logged-in user. Each instance holds one CartGoodsItem
 * and a CartAddType, which defaults to EDIT_TYPE. fillParams sends the item as JSON in strCarts
 * and the type's number in type. It sends providerId only after setProviderId has given it a
 * positive value. requiresLogin returns true for every instance.
 */
package com.dorratro.request;

import com.loopj.android.http.RequestParams;
import com.dorratro.request.base.ApiRequest;
import com.dorratro.request.response.SmAddGoodsCartBackResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SmAddGoodsCartRequest extends ApiRequest<SmAddGoodsCartBackResponse> {

    private CartAddType addType;
    private List<CartGoodsItem> cartItems = new ArrayList<>();
    /**
     * -1 means no provider; any value of 0 or below is left out of the request.
     */
    private int providerId = -1;

    public void setProviderId(int providerId) {
        this.providerId = providerId;
    }

    public SmAddGoodsCartRequest(CartGoodsItem model) {
        // The single-argument form edits an entry rather than adding one.
        this(model, CartAddType.EDIT_TYPE);
    }

    public SmAddGoodsCartRequest(CartGoodsItem model, CartAddType addType) {
        this.cartItems.add(model);
        this.addType = addType;
    }

    /**
     * Each constant carries the number sent as type: ADD_TYPE sends 2 and EDIT_TYPE sends 1. The
     * field initializer of 1 is replaced by the constructor argument.
     */
    public enum CartAddType {
        ADD_TYPE(2), EDIT_TYPE(1);
        int type = 1;

        CartAddType(int value) {
            type = value;
        }

    }

    @Override
    protected boolean requiresLogin() {
        return true;
    }

    @Override
    protected void fillParams(RequestParams paramsMap) {
        paramsMap.put("strCarts", buildCartsJson(cartItems));
        paramsMap.put("type", addType.type);
        if(providerId > 0){
            paramsMap.put("providerId", providerId);
        }
    }

    @Override
    protected String getUrl() {
        return "https://api.shop.example/sm/cart/adds";
    }

    @Override
    protected Class<SmAddGoodsCartBackResponse> getResponseClass() {
        return SmAddGoodsCartBackResponse.class;
    }

    /**
     * Writes each item's goodsId and goodsNumber into one JSONObject, then wraps that object in a
     * one-element JSONArray and returns its text. With the single item the constructors supply,
     * the result is an array holding one object with those two keys. Any exception leaves the
     * result null.
     */
    private String buildCartsJson(List<CartGoodsItem> items) {
        String result = null;
        try{
            JSONObject json = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            for (CartGoodsItem item : items) {
                json.put("goodsId", item.getGoodsId());
                json.put("goodsNumber", item.getCartNum());
            }
            jsonArray.put(json);
            result = jsonArray.toString();
        }
        catch (Exception e) {
        }

        return result;
    }
}
