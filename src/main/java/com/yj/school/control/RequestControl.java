package com.yj.school.control;

import android.app.Activity;

import com.yj.school.base.IOnResponseListener;
import com.yj.school.utils.http.MyOkHttpRequest;

import java.util.Map;

/**
 * Sends a "fun" request to the api address; the listener gets the result with the fun value as
 * tag.
 */
public class RequestControl {

    public void RequestAction(Activity activity, Map<String, Object> param, IOnResponseListener listener) {
        new MyOkHttpRequest(activity, param, listener);
    }
}
