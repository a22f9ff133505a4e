// Stand-in for an item drawn on a Baidu map (com.baidu.mapapi.map.Overlay).
package com.baidu.mapapi.map;

public abstract class Overlay {

    int zIndex;

    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
    }
}
