// Stands in for com.otaliastudios.cameraview.VideoResult (the camera library, served but unable to run here; see
// CameraView): a recorded video; none is recorded here.
package com.otaliastudios.cameraview;

public class VideoResult {

    VideoResult() {
    }
}
