// Stand-in for a Baidu map camera change (com.baidu.mapapi.map.MapStatusUpdate).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdate {

    private final MapStatus status;
    private final LatLng target;

    MapStatusUpdate(MapStatus status, LatLng target) {
        this.status = status;
        this.target = target;
    }

    /** A whole new status replaces the current one; a bare target keeps the current zoom. */
    MapStatus apply(MapStatus current) {
        if (status != null) {
            return status;
        }
        if (target == null) {
            return current;
        }
        return new MapStatus(target, current.zoom);
    }
}
