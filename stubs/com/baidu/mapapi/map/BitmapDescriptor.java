// Stand-in for a Baidu map icon (com.baidu.mapapi.map.BitmapDescriptor): the bitmap an overlay is drawn with.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
