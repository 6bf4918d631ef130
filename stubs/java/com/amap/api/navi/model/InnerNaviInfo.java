// Stand-in for the AMap navigation info of the current step: a route-less info, nothing left to go
// and no road ahead.
package com.amap.api.navi.model;

public class InnerNaviInfo {

    /** Metres left in the current step. */
    public int getCurStepRetainDistance() {
        return 0;
    }

    public String getNextRoadName() {
        return "";
    }

    /** Seconds left on the route. */
    public int getPathRetainTime() {
        return 0;
    }

    /** Metres left on the route. */
    public int getPathRetainDistance() {
        return 0;
    }

    /** The engine's own turn icon; null, so the panels use their icon for getIconType(). */
    public byte[] getIconData() {
        return null;
    }

    public int getIconType() {
        return 0;
    }
}
