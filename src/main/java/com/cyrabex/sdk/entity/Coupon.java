/*
 * Carries one coupon as a plain data object whose fields are filled through setters. Only amount,
 * title, coupon code and the expiry date can be read back. toString prints every field under short
 * snake_case labels.
 */
package com.cyrabex.sdk.entity;

/**
 * 优惠券
 * 
 */
public class Coupon{
    
    
    private int amount;
    private String title;
    
    private String merchantName;
    private String useRule;
    private String couponId;
    private String couponCode;
    private int status;
    private int appCode;
    private int type;
    private String startTime;       //开始使用时间
    private String content;
    private String createTime;     //优惠券创建时间
    private String expireTime;      //优惠券过期时间
    
    
    
    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setUseRule(String useRule) {
        this.useRule = useRule;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }
    
    
    public void setType(int type) {
        this.type = type;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    

    public void setStatus(int status) {
        this.status = status;
    }


    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
    
    /**
     * Returns the text before the first space of expireTime: a value of "A B" gives "A", and a
     * value with no space is returned whole. This throws NullPointerException if setExpireTime was
     * never called.
     */
    public String getExpireDate(){
        return expireTime.split(" ")[0];
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }
    
    

    /**
     * Concatenates every field; unset strings print as null and unset numbers as 0.
     */
    @Override
    public String toString() {
        return "Coupon [amt=" + amount + ", title=" + title + ", mchnt_name="
                + merchantName + ", use_rule=" + useRule + ", id=" + couponId
                + ", coupon_code=" + couponCode + ", status=" + status
                + ", app_code=" + appCode + ", type=" + type + ", start_time="
                + startTime + ", content=" + content + ", create_time="
                + createTime + ", expire_time=" + expireTime + "]";
    }



}
