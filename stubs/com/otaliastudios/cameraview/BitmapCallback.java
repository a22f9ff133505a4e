// Stands in for com.otaliastudios.cameraview.BitmapCallback (the camera library, served but unable to run here; see
// CameraView).
package com.otaliastudios.cameraview;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onBitmapReady(Bitmap bitmap);
}
