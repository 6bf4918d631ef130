// Stand-in for the AMap location client: the device has no location service here, so the client
// delivers the one location set in the shared preferences "amap_location" (strings "lat", "lon",
// "address"), or nothing when none is set.
package com.amap.api.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            SharedPreferences setting = context.getSharedPreferences("amap_location", Context.MODE_PRIVATE);
            if (listener == null || !setting.contains("lat") || !setting.contains("lon")) {
                return;
            }
            AMapLocation location = new AMapLocation("amap");
            location.setLatitude(Double.parseDouble(setting.getString("lat", "0")));
            location.setLongitude(Double.parseDouble(setting.getString("lon", "0")));
            location.setTime(System.currentTimeMillis());
            location.address = setting.getString("address", "");
            listener.onLocationChanged(location);
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    /** Delivers the set location once, on the main thread. */
    public void startLocation() {
        handler.removeCallbacks(deliver);
        handler.post(deliver);
    }

    public void stopLocation() {
        handler.removeCallbacks(deliver);
    }

    public void onDestroy() {
        handler.removeCallbacks(deliver);
        listener = null;
    }
}
