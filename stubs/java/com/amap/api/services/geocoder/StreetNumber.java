// Stand-in for the street-number part of an AMap address: the stand-in geocoder knows no streets,
// so all parts are empty and the point is the one asked about.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class StreetNumber {

    private final LatLonPoint point;

    StreetNumber(LatLonPoint point) {
        this.point = point;
    }

    public String getDirection() {
        return "";
    }

    public String getNumber() {
        return "";
    }

    public String getStreet() {
        return "";
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }
}
