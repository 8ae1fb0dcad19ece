/*
 * A mutable holder of the logged-in user's account fields, changed only through setters. The
 * request tasks read getUserID and getToken on every call and send them as userId and token, so
 * both must be set before any request runs.
 */
package com.dorratro.infomodel;

import android.graphics.Bitmap;

/**
 * The logged-in user (LoginCtrl.currentUser). Filled by LoginCtrl.parseLoginUser and kept in
 * Table_User by DBCtrl; userHeadPic is held in memory only.
 */
public class LoginUserModel {
    /**
     * The default is 0 until setUserID runs; a task sending it then posts "0" as userId.
     */
    private int userID;
    private String userName;
    private String userPassword;
    private String phoneNumber;
    private String userAddressId;
    /**
     * If the token is null, the tasks' String.valueOf sends the text "null" as the token.
     */
    private String token;
    private String nickName;
    private String userInviteCode;
    private String userPic;
    /**
     * The bitmap is stored by reference, so the model and the caller share the same Bitmap object.
     */
    private Bitmap userHeadPic;

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPassword() {
        return userPassword;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getUserAddressId() {
        return userAddressId;
    }

    public void setUserAddressId(String userAddressId) {
        this.userAddressId = userAddressId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserInviteCode() {
        return userInviteCode;
    }

    public void setUserInviteCode(String userInviteCode) {
        this.userInviteCode = userInviteCode;
    }

    public String getUserPic() {
        return userPic;
    }

    public void setUserPic(String userPic) {
        this.userPic = userPic;
    }

    public Bitmap getUserHeadPic() {
        return userHeadPic;
    }

    public void setUserHeadPic(Bitmap userHeadPic) {
        this.userHeadPic = userHeadPic;
    }
}
