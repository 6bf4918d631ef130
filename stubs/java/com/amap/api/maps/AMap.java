// Stand-in for the AMap map controller: keeps the camera (centre and zoom), hands out markers and
// reports a long press on its MapView as the point under the finger. It draws nothing.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

public class AMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng latLng);
    }

    private OnMarkerClickListener markerClickListener;
    private OnMapLongClickListener mapLongClickListener;
    private LatLng target = new LatLng(0, 0);
    private float zoom = 10;

    AMap() {
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        this.mapLongClickListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        return new Marker(options);
    }

    public void moveCamera(CameraUpdate update) {
        target = update.target;
        zoom = update.zoom;
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    /**
     * A long press dx, dy pixels from the middle of the map: the point there, with the world 256
     * pixels wide at zoom 0 and twice as wide for each zoom level.
     */
    void longPress(float dx, float dy) {
        if (mapLongClickListener == null) {
            return;
        }
        double degreesPerPixel = 360 / (256 * Math.pow(2, zoom));
        double latitude = Math.max(-85, Math.min(85, target.latitude - dy * degreesPerPixel));
        double longitude = target.longitude + dx * degreesPerPixel;
        mapLongClickListener.onMapLongClick(new LatLng(latitude, longitude));
    }
}
