/*
 * Invitation-code record tying a user to a provider; isValid and rating are plain ints and the
 * strings start null.
 */
package com.dorratro.request.model;

public class SmReCommendCodeModel {
    public int id;
    public int isValid;
    public String companyName;//供应商公司名称
    public String invitationCode;//邀请码
    public String addTime;//日期
    public int providerId;//供应商id
    public int rating;
    public String useTime;//供应商领取奖励时间
    public int userId;//用户id
}
