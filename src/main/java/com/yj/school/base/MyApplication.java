/*
 * Stores the application context in the static mcontext in onCreate; it is null until then.
 */
package com.yj.school.base;

import android.app.Application;
import android.content.Context;

public class MyApplication extends Application {

    /**
     * Application context, set in onCreate.
     */
    public static Context mcontext;

    @Override
    public void onCreate() {
        super.onCreate();
        mcontext = getApplicationContext();
    }
}
