// Stand-in for the navigation SDK's error report: logs the error with the class and method it came
// from.
package com.amap.api.col.ln3;

import android.util.Log;

public class ji {

    public static void b(Throwable throwable, String className, String methodName) {
        Log.e(className, methodName, throwable);
    }
}
