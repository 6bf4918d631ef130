// Stand-in for an AMap reverse-geocoded address: the stand-in geocoder has no address data, so the
// formatted address is the point itself ("30.274100, 120.155100") and the named parts are empty.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

import java.util.Locale;

public class RegeocodeAddress {

    private final LatLonPoint point;

    RegeocodeAddress(LatLonPoint point) {
        this.point = point;
    }

    public String getFormatAddress() {
        return String.format(Locale.US, "%.6f, %.6f", point.getLatitude(), point.getLongitude());
    }

    public String getProvince() {
        return "";
    }

    public String getCity() {
        return "";
    }

    public String getDistrict() {
        return "";
    }

    public String getTownship() {
        return "";
    }

    public String getNeighborhood() {
        return "";
    }

    public String getBuilding() {
        return "";
    }

    public StreetNumber getStreetNumber() {
        return new StreetNumber(point);
    }
}
