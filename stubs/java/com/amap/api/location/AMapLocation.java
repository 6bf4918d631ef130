// Stand-in for the AMap location fix: an android.location.Location with an error code and the
// address parts.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    int errorCode;
    String address = "";
    String province = "";
    String city = "";
    String district = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    /** 0 for a usable fix. */
    public int getErrorCode() {
        return errorCode;
    }

    public String getAddress() {
        return address;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }
}
