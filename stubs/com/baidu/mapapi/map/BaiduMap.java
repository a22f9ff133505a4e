// Stand-in for the Baidu map controller (com.baidu.mapapi.map.BaiduMap): keeps overlays, camera and location state in memory.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    private final List<Overlay> overlays = new ArrayList<>();
    private MapStatus mapStatus = new MapStatus.Builder().build();
    private boolean myLocationEnabled;
    private MyLocationConfiguration myLocationConfiguration;
    private MyLocationData myLocationData;
    private OnMarkerClickListener onMarkerClickListener;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public synchronized void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
    }

    public synchronized void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        this.myLocationConfiguration = configuration;
    }

    /** Ignored while the location layer is off, as on a map that does not show it. */
    public synchronized void setMyLocationData(MyLocationData data) {
        if (myLocationEnabled) {
            this.myLocationData = data;
        }
    }

    public synchronized void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.onMarkerClickListener = listener;
    }

    public synchronized Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.newOverlay();
        overlays.add(overlay);
        return overlay;
    }

    public synchronized void clear() {
        overlays.clear();
    }

    public synchronized void setMapStatus(MapStatusUpdate update) {
        mapStatus = update.apply(mapStatus);
    }

    /** No animation here: the camera moves at once. */
    public synchronized void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }
}
