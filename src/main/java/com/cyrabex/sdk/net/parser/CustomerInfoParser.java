/*
 * Builds one CustomerInfo from the data object of a successful response and stores it in resultMap
 * under customer_info, which ResponseHandler passes to onSuccess. point and balance are read as
 * ints. Each element of coupons becomes a Coupon whose fields are copied only when their keys
 * exist. Any JSONException, such as a non-numeric point or a coupons value that is not an array of
 * objects, propagates to ApiCallback.parseBundle, which then reports the whole response as
 * json_return -1.
 */
package com.cyrabex.sdk.net.parser;

import android.os.Handler;

import com.cyrabex.sdk.net.base.ApiCallback;
import com.cyrabex.sdk.entity.Coupon;
import com.cyrabex.sdk.entity.CustomerInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析用户响应json, 参数解析类
 */
public class CustomerInfoParser extends ApiCallback {
    public CustomerInfoParser(Handler handler) {
        super(handler);
    }

    @Override
    protected void parseData(String jsonStr) throws JSONException {
        // resultMap always ends up holding customer_info, even when data has none of the known
        // keys.
        resultMap = new HashMap<String, Object>();
        CustomerInfo customerInfo = new CustomerInfo();
        JSONObject jsonObj = new JSONObject(jsonStr);

        if (jsonObj.has("point")) {
            customerInfo.setPoint(jsonObj.getInt("point"));
        }
        if (jsonObj.has("coupons")) {
            List<Coupon> couponlist = new ArrayList<Coupon>();
            // The array is looked up again on every pass, and coupon order in the list follows the
            // JSON array.
            for (int i = 0; i < jsonObj.getJSONArray("coupons").length(); i++) {
                Coupon coupon = new Coupon();
                JSONObject jsonCoupon = jsonObj.getJSONArray("coupons").getJSONObject(i);
                if (jsonCoupon.has("amt")) {
                    // getInt accepts numbers and numeric strings, so "5" and 5 both give 5;
                    // anything else throws and fails the whole parse.
                    coupon.setAmount(jsonCoupon.getInt("amt"));
                }
                if (jsonCoupon.has("title")) {
                    coupon.setTitle(jsonCoupon.getString("title"));
                }
                if (jsonCoupon.has("mchnt_name")) {
                    coupon.setMerchantName(jsonCoupon.getString("mchnt_name"));
                }
                if (jsonCoupon.has("use_rule")) {
                    coupon.setUseRule(jsonCoupon.getString("use_rule"));
                }
                if (jsonCoupon.has("coupon_code")) {
                    coupon.setCouponCode(jsonCoupon.getString("coupon_code"));
                }
                if (jsonCoupon.has("type")) {
                    coupon.setType(jsonCoupon.getInt("type"));
                }
                if (jsonCoupon.has("id")) {
                    coupon.setCouponId(jsonCoupon.getString("id"));
                }
                if (jsonCoupon.has("status")) {
                    coupon.setStatus(jsonCoupon.getInt("status"));
                }
                if (jsonCoupon.has("start_time")) {
                    coupon.setStartTime(jsonCoupon.getString("start_time"));
                }
                if (jsonCoupon.has("content")) {
                    coupon.setContent(jsonCoupon.getString("content"));
                }
                if (jsonCoupon.has("create_time")) {
                    coupon.setCreateTime(jsonCoupon.getString("create_time"));
                }
                if (jsonCoupon.has("expire_time")) {
                    coupon.setExpireTime(jsonCoupon.getString("expire_time"));
                }
                couponlist.add(coupon);
            }
            // Without a coupons key, no list is set on customerInfo.
            customerInfo.setCoupons(couponlist);
        }
        if (jsonObj.has("balance")) {
            customerInfo.setBalance(jsonObj.getInt("balance"));
        }
        resultMap.put("customer_info", customerInfo);
    }
}
