// Stand-in for the answer to an AMap geocoding query (address to point): the app asks none, so it
// carries nothing.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
