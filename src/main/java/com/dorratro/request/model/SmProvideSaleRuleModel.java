/*
 * Per-provider delivery rule; providerId starts 0, both strings start null.
 */
package com.dorratro.request.model;

public class SmProvideSaleRuleModel {
    public int providerId = 0;
    public String deliverPrice;//供应商起送价格
    public String deliverDesc;//不足起送价说明
}
