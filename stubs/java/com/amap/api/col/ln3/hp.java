// Stand-in for the navigation SDK's debug log: writes to the Android log.
package com.amap.api.col.ln3;

import android.util.Log;

public class hp {

    public static void a(String tag, String message) {
        Log.d(tag, message);
    }
}
