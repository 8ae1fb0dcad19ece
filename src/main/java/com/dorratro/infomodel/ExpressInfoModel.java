package com.dorratro.infomodel;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Logistics of one parcel (order.expressInfos), filled by OrderShowCtrl; providerId tells which
 * provider sent it. contextList holds the tracking steps as maps with the keys time, ftime and
 * context. Passed on under "intent_express_tag".
 */
public class ExpressInfoModel implements Serializable {
    private static final long serialVersionUID = 1L;
    private String expressCode;
    private int expressId;
    private int expressInfoId;
    private String number;
    private String status;
    private String message;
    private int providerId;
    private List<Map<String, String>> contextList;

    public void setExpressCode(String expressCode) {
        this.expressCode = expressCode;
    }

    public int getExpressId() {
        return expressId;
    }

    public void setExpressId(int expressId) {
        this.expressId = expressId;
    }

    public void setExpressInfoId(int expressInfoId) {
        this.expressInfoId = expressInfoId;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Boxed, so that callers can compare it with the int provider id of an order goods.
     */
    public Integer getProviderId() {
        return providerId;
    }

    /**
     * The reply sends the id as text; text that is not a number gives 0.
     */
    public void setProviderId(String providerId) {
        try {
            this.providerId = Integer.parseInt(providerId.trim());
        } catch (RuntimeException e) {
            this.providerId = 0;
        }
    }

    public List<Map<String, String>> getContextList() {
        return contextList;
    }

    public void setContextList(List<Map<String, String>> contextList) {
        this.contextList = contextList;
    }
}
