// Stand-in for the AMap navigation engine: no route is ever calculated here, so no navigation runs.
package com.amap.api.navi;

import android.content.Context;

public class AMapNavi {

    private static AMapNavi instance;

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) {
            instance = new AMapNavi();
        }
        return instance;
    }

    /** The type of the navigation that runs; -1 as none runs. */
    public int getNaviType() {
        return -1;
    }
}
