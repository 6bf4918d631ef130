/*
 * Keeps one SystemConfigFactory tied to the current application context and hands out its
 * ISystemConfig. getInstance rebuilds the factory when it sees a different application context, so
 * callers get a config bound to the live application.
 */
package com.yj.libbase.system.config;

import android.content.Context;

/**
 * SystemConfigFactory.getInstance(context).getSystemConfig()
 */
public class SystemConfigFactory {

    private static volatile SystemConfigFactory factory;

    private ISystemConfig systemConfig;
    /** The application whose settings these are: one per process, one per test under Robolectric. */
    private final Context application;

    private SystemConfigFactory(Context context) {
        // Only the application context is kept, so passing an Activity does not keep that Activity
        // alive.
        application = context.getApplicationContext();
        systemConfig = new SystemConfig(application);
    }

    public static SystemConfigFactory getInstance(Context context) {
        // Both checks compare by reference; the second one, made under the lock, stops two threads
        // from both building a factory.
        if (factory == null || factory.application != context.getApplicationContext()) {
            synchronized (SystemConfigFactory.class) {
                if (factory == null || factory.application != context.getApplicationContext()) {
                    factory = new SystemConfigFactory(context);
                }
            }
        }
        return factory;
    }

    public ISystemConfig getSystemConfig() {
        return systemConfig;
    }
}
