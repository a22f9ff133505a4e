// Stands in for com.otaliastudios.cameraview.CameraOptions (the camera library, served but unable to run here; see
// CameraView): what the opened camera offers.
package com.otaliastudios.cameraview;

public class CameraOptions {

    CameraOptions() {
    }
}
