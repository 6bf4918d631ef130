package com.yj.school.views.main.bigpic;

import android.os.Environment;

public class CommonUtil {

    /**
     * Returns the SD card root path, without a trailing slash.
     */
    public static String getSDCardRootPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
