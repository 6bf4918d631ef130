package com.yj.libbase.system.config;

import android.content.Context;

/**
 * SystemConfigFactory.getInstance(context).getSystemConfig()
 */
public class SystemConfigFactory {

    private static volatile SystemConfigFactory factory;

    private ISystemConfig systemConfig;

    private SystemConfigFactory(Context context) {
        systemConfig = new SystemConfig(context.getApplicationContext());
    }

    public static SystemConfigFactory getInstance(Context context) {
        if (factory == null) {
            synchronized (SystemConfigFactory.class) {
                if (factory == null) {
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
