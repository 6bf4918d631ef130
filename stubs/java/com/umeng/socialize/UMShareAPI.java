// Stand-in for the UMeng sign-in entry: no platform can be reached from here, so getPlatformInfo
// completes with an identity of this device, the same every time: "uid" (made once per platform and
// kept in the shared preferences "umeng_identity"), "name", "gender" and "iconurl" (both empty).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {

    private static UMShareAPI instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private UMShareAPI(Context context) {
        this.context = context;
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    /** Reports, on the main thread, the identity of this device on the platform. */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        SharedPreferences identities = context.getSharedPreferences("umeng_identity", Context.MODE_PRIVATE);
        String key = platform.name().toLowerCase();
        String uid = identities.getString(key, null);
        if (uid == null) {
            uid = "local-" + UUID.randomUUID().toString().replace("-", "");
            identities.edit().putString(key, uid).apply();
        }
        final Map<String, String> data = new HashMap<String, String>();
        data.put("uid", uid);
        data.put("name", "用户" + uid.substring(6, 12));
        data.put("gender", "");
        data.put("iconurl", "");
        listener.onStart(platform);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, 0, data);
            }
        });
    }

    /** A sign-in cut off by the activity being recreated; none is ever in flight here. */
    public void fetchAuthResultWithBundle(Activity activity, Bundle savedInstanceState, UMAuthListener listener) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void release() {
    }
}
