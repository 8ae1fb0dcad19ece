/*
 * Holds one token string behind a getter and setter.
 */
package com.dorratro.request.model;

/**
 * The cashier user token (sm/cyrabex/back/token).
 */
public class SmQFTokenModel {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
