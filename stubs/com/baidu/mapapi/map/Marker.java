// Stand-in for a Baidu map marker (com.baidu.mapapi.map.Marker).
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {

    LatLng position;
    BitmapDescriptor icon;
    Bundle extraInfo;

    public Bundle getExtraInfo() {
        return extraInfo;
    }
}
