/*
 * Defines local storage for the logged-in user and for several app flags. Each getter has a
 * matching setter or a fixed default in its implementation.
 */
package com.yj.libbase.system.config;

import com.yj.libbase.system.bean.User;

/**
 * 本地保存的用户信息与应用标志
 */
public interface ISystemConfig {

    /**
     * 已保存的用户，未保存时为空的 User
     */
    User getUserInfo();

    /**
     * Replaces the whole stored user; fields not set on the given object are not merged from the
     * old one.
     */
    void setUserInfo(User user);

    /**
     * 已保存用户的 userid
     */
    String UserId();

    /**
     * 已保存用户的 token
     */
    String Token();

    /**
     * Read only; the interface gives no setter for it.
     */
    boolean FirstLogin();

    int getDeviceStatus();

    String getReserveMobile();

    double[] getLocation();

    void setLocation(double[] location);

    int getLoginStatus();

    void setLoginStatus(int status);

    String getAccountId();

    void setAccountId(String accountId);

    boolean getFirstEnter();

    void setFirstEnter(boolean isFirst);

    void setThirdUId(String thirdUId);
}
