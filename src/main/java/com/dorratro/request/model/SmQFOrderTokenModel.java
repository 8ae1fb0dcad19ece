/*
 * Holds an order token string together with an expires value and a total amount as a long, set
 * through the three-argument constructor or the snake_case setters.
 */
package com.dorratro.request.model;

public class SmQFOrderTokenModel{

    private String order_token = "";
    private int expires = 0;
    /**
     * A long, not a decimal string like the price fields in the other models; this class does not
     * fix its unit.
     */
    private long total_amt = 0;

    public SmQFOrderTokenModel() { }

    public SmQFOrderTokenModel(String order_token, int expires, long total_amt) {
        super();
        this.order_token = order_token;
        this.expires = expires;
        this.total_amt = total_amt;
    }

    public String getOrder_token() {
        return order_token;
    }

    public void setOrder_token(String order_token) {
        this.order_token = order_token;
    }

    public int getExpires() {
        return expires;
    }

    public void setExpires(int expires) {
        this.expires = expires;
    }

    public long getTotal_amt() {
        return total_amt;
    }

    public void setTotal_amt(long total_amt) {
        this.total_amt = total_amt;
    }

}
