/*
 * Stores each ISystemConfig value under its own key in one private SharedPreferences file. The
 * User and the location array are turned into JSON with Gson, and the other values are stored as
 * plain preference types. Every getter reads from the preferences on each call, and every setter
 * writes with commit.
 */
package com.yj.libbase.system.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.yj.libbase.system.bean.User;

/**
 * ISystemConfig kept in the SharedPreferences file "system_config"; the user is stored as Gson JSON.
 */
class SystemConfig implements ISystemConfig {

    private static final String PREFS_NAME = "system_config";
    private static final String KEY_USER = "user_info";
    private static final String KEY_FIRST_LOGIN = "first_login";
    private static final String KEY_DEVICE_STATUS = "device_status";
    private static final String KEY_RESERVE_MOBILE = "reserve_mobile";
    private static final String KEY_LOCATION = "location";
    private static final String KEY_LOGIN_STATUS = "login_status";
    private static final String KEY_ACCOUNT_ID = "account_id";
    private static final String KEY_FIRST_ENTER = "first_enter";
    private static final String KEY_THIRD_UID = "third_uid";

    /**
     * Opened in the constructor with MODE_PRIVATE, so only this app can read the file.
     */
    private SharedPreferences preferences;
    /**
     * One Gson serves both the User and the double[] location.
     */
    private Gson gson = new Gson();

    SystemConfig(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public User getUserInfo() {
        // When nothing is stored, an empty User is returned, not null, so UserId and Token then
        // give null instead of throwing.
        String json = preferences.getString(KEY_USER, null);
        if (json == null) {
            return new User();
        }
        return gson.fromJson(json, User.class);
    }

    @Override
    public void setUserInfo(User user) {
        // commit writes synchronously on the calling thread; its boolean result is ignored here.
        preferences.edit().putString(KEY_USER, gson.toJson(user)).commit();
    }

    @Override
    public String UserId() {
        // Each call parses the stored JSON again; hold on to getUserInfo's result when several
        // fields are needed.
        return getUserInfo().getUserid();
    }

    @Override
    public String Token() {
        return getUserInfo().getToken();
    }

    @Override
    public boolean FirstLogin() {
        // Defaults to false when no value has been stored.
        return preferences.getBoolean(KEY_FIRST_LOGIN, false);
    }

    /**
     * 1 when this device is bound to the account (the default), 0 when it is not.
     */
    @Override
    public int getDeviceStatus() {
        return preferences.getInt(KEY_DEVICE_STATUS, 1);
    }

    @Override
    public String getReserveMobile() {
        // Defaults to "" when no value has been stored.
        return preferences.getString(KEY_RESERVE_MOBILE, "");
    }

    /**
     * {latitude, longitude}; {0, 0} until a location is saved.
     */
    @Override
    public double[] getLocation() {
        String json = preferences.getString(KEY_LOCATION, null);
        if (json == null) {
            return new double[]{0.0, 0.0};
        }
        // The array has the same length as the one saved, so callers that index [0] and [1] depend
        // on a two-element array being saved.
        return gson.fromJson(json, double[].class);
    }

    @Override
    public void setLocation(double[] location) {
        // For example, {31.2, 121.5} is stored as the text [31.2,121.5].
        preferences.edit().putString(KEY_LOCATION, gson.toJson(location)).commit();
    }

    @Override
    public int getLoginStatus() {
        // Defaults to 0 when no status has been stored.
        return preferences.getInt(KEY_LOGIN_STATUS, 0);
    }

    @Override
    public void setLoginStatus(int status) {
        preferences.edit().putInt(KEY_LOGIN_STATUS, status).commit();
    }

    @Override
    public String getAccountId() {
        // Defaults to "" when no account id has been stored.
        return preferences.getString(KEY_ACCOUNT_ID, "");
    }

    @Override
    public void setAccountId(String accountId) {
        preferences.edit().putString(KEY_ACCOUNT_ID, accountId).commit();
    }

    /**
     * True until setFirstEnter(false) is saved.
     */
    @Override
    public boolean getFirstEnter() {
        return preferences.getBoolean(KEY_FIRST_ENTER, true);
    }

    @Override
    public void setFirstEnter(boolean isFirst) {
        preferences.edit().putBoolean(KEY_FIRST_ENTER, isFirst).commit();
    }

    @Override
    public void setThirdUId(String thirdUId) {
        // Write-only through this interface; no getter reads the value back.
        preferences.edit().putString(KEY_THIRD_UID, thirdUId).commit();
    }
}
