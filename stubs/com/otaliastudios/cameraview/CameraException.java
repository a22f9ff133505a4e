// Stands in for com.otaliastudios.cameraview.CameraException (the camera library, served but unable to run here; see
// CameraView): a camera failure.
package com.otaliastudios.cameraview;

public class CameraException extends RuntimeException {
}
