// Stand-in for the navigation SDK's resource helper: the resources its panels draw from and the
// inflation of their layouts. Here both are the app's own resources.
package com.amap.api.col.ln3;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ie {

    private static Resources resources;

    /**
     * The resources of the last context a layout was inflated with; the system resources before
     * that.
     */
    public static Resources a() {
        return resources != null ? resources : Resources.getSystem();
    }

    public static View a(Context context, int layout, ViewGroup root) {
        resources = context.getResources();
        return LayoutInflater.from(context).inflate(layout, root);
    }
}
