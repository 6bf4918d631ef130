/*
 * Holds the logged-in user's fields as read from and written to JSON. Getters serve the whole
 * object. Setters exist only for the fields that change locally, and each change lasts only once
 * the object is saved again through ISystemConfig.setUserInfo.
 */
package com.yj.libbase.system.bean;

/**
 * 登录用户，登录接口返回后以 JSON 保存在 ISystemConfig 中
 */
public class User extends BaseBean {

    private String userid;
    private String token;
    private String nickname;
    private String avatar;
    /**
     * Read-only here; no setter exists, so it changes only when a new User is stored.
     */
    private int credit;
    /**
     * 1 表示会员
     */
    private int isVip;
    /**
     * Held as text, exactly as stored in the JSON.
     */
    private String endTimeVip;
    /**
     * 支付密码
     */
    private String passWord;
    /**
     * 1 表示简历已完善
     */
    private int jianli;
    /**
     * 认证状态，2 表示已认证
     */
    private int status;
    /**
     * Set only; this class offers no getter, so it is only read back through the JSON form.
     */
    private String timeselect;

    public String getUserid() {
        return userid;
    }

    public String getToken() {
        return token;
    }

    /**
     * Changes only this object; getUserInfo returns a new object parsed from storage, so call
     * setUserInfo to keep the new token.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getCredit() {
        return credit;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public String getEndTimeVip() {
        return endTimeVip;
    }

    public String getPassWord() {
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public int getJianli() {
        return jianli;
    }

    public void setJianli(int jianli) {
        this.jianli = jianli;
    }

    public int getStatus() {
        return status;
    }

    public void setTimeselect(String timeselect) {
        this.timeselect = timeselect;
    }
}
