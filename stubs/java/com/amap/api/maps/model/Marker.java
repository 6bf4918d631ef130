// Stand-in for an AMap marker: the stand-in map draws nothing, so taking a marker off changes
// nothing on screen.
package com.amap.api.maps.model;

public class Marker {

    private final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    /** The marker's title; the app sets none. */
    public String getTitle() {
        return null;
    }

    public void remove() {
    }

    public void destroy() {
    }
}
